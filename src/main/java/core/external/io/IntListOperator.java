/*
 * Moves a list of ints between a ByteArray and its stored value, as a count followed by the ints;
 * deserialize writes the list given to setValue and serialize reads one back. The size varies with
 * the list, so isStaticSize is false.
 */
package core.external.io;

import core.external.ByteArray;

import java.util.ArrayList;

/**
 * A list of ints: its size, then each int.
 */
	public class IntListOperator implements ISerializer, IDeserializer
	{
		private Object _value;
		private int _size = 0;
		
		@Override
		public void setValue(Object value)
		{
			_value = value;
		}
		@Override
		@SuppressWarnings("unchecked")
		public int deserialize(ByteArray source)
		{
			ArrayList<Integer> list = (ArrayList<Integer>) _value;
			source.writeInt(list.size());
			for(Integer item : list)
			{
				source.writeInt(item);
			}
			return calculateWriteSize();
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			int length = source.readInt();
			ArrayList<Integer> list = new ArrayList<>();
			for(int i=0;i<length;i++)
			{
				list.add(source.readInt());
			}
			_value = list;
			// A list of 3 ints takes 4 + 4 * 3 = 16 bytes; the read size is kept only here, so
			// getReadSize reports 0 until a list has been read.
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
			return "IntListOperator";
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
		@SuppressWarnings("unchecked")
		public int calculateWriteSize()
		{
			return 4 + 4 * ((ArrayList<Integer>) _value).size();
		}
	}
