package core.external.io;

import core.external.ByteArray;

/**
 * Reads a value from the bytes (the author's naming: serialize reads).
 */
	public interface ISerializer
	{
		int serialize(ByteArray source);
		
		int getReadSize();
		
		int calculateReadSize();
		
		Object getValue();
		
		Boolean isStaticSize();
	}
