package core.external.io;

import core.external.ByteArray;

import java.nio.charset.StandardCharsets;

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
			return calculateWriteSize();
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			_value = source.readUTF();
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
			return 2 + ((String) _value).getBytes(StandardCharsets.UTF_8).length;
		}
	}
