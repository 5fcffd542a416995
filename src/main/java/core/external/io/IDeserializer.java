package core.external.io;

import core.external.ByteArray;

/**
 * Writes the value it was given to the bytes (the author's naming: deserialize writes).
 */
	public interface IDeserializer
	{
		int deserialize(ByteArray source);
		
		int getWriteSize();
		
		int calculateWriteSize();
		
		void setValue(Object value);
		
		Object getValue();
		
		Boolean isStaticSize();
	}
