/*
 * Reads and writes one String in writeUTF form: a two-byte length followed by the modified UTF-8
 * bytes. Its size depends on the text, so after a read _size holds the size of the string just
 * read, and getReadSize returns it.
 */
package core.external.io;

import core.external.ByteArray;

	public class UTFStringOperator implements ISerializer, IDeserializer
	{
		private Object _value;
		private int _size = 0;
		
		@Override
		public void setValue(Object value)
		{
			_value = value;
		}
		@Override
		public int deserialize(ByteArray source)
		{
			source.writeUTF((String) _value);
			// The count is worked out from the stored string; for example, "Laser" gives 2 + 5 =
			// 7.
			return calculateWriteSize();
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			_value = source.readUTF();
			// The size is measured from the decoded string, not from the bytes the read consumed.
			_size = calculateWriteSize();
			return _size;
		}
		
		@Override
		public Object getValue()
		{
			return _value;
		}
		@Override
		public Boolean isStaticSize()
		{
			return false;
		}
		
		@Override
		public String toString()
		{
			return "UTFStringOperator";
		}
		
		@Override
		public int getReadSize() 
		{
			return _size;
		}
		@Override
		public int calculateReadSize()
		{
			return _size;
		}
		
		@Override
		public int getWriteSize()
		{
			return calculateWriteSize();
		}
		
		@Override
		public int calculateWriteSize()
		{
			// writeUTF's modified UTF-8: NUL in two bytes, a character outside the basic plane as two of three bytes
			int size = 2;
			for (char c : ((String) _value).toCharArray())
				size += c >= 1 && c < 0x80 ? 1 : c < 0x800 ? 2 : 3;
			return size;
		}
	}
