/*
 * Moves one double between a ByteArray and its stored value: deserialize writes the value given to
 * setValue, and serialize reads one into it. Every size method reports 8, the width of a double in
 * network order.
 */
package core.external.io;

import core.external.ByteArray;

	public class DoubleOperator implements ISerializer, IDeserializer
	{
		private Object _value;
		private static final int _size = 8;
		
		@Override
		public void setValue(Object value)
		{
			_value = value;
		}
		@Override
		public int deserialize(ByteArray source)
		{
			// The stored value must be a Double, or the cast throws.
			source.writeDouble((Double) _value);
			return _size;
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			_value = source.readDouble();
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
			return true;
		}
		
		@Override
		public String toString()
		{
			return "DoubleOperator";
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
			return _size;
		}
		
		@Override
		public int calculateWriteSize()
		{
			return _size;
		}
	}
