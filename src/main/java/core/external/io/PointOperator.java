/*
 * Moves a Point between a ByteArray and its stored value as two doubles, x then y; deserialize
 * writes the Point given to setValue and serialize reads a new one. Every size method reports 16,
 * two 8-byte doubles.
 */
package core.external.io;

import core.external.ByteArray;
import core.geom.Point;

	public class PointOperator implements ISerializer, IDeserializer
	{
		private Object _value;
		private static final int _size = 16;
		
		@Override
		public void setValue(Object value)
		{
			_value = value;
		}
		@Override
		public int deserialize(ByteArray source)
		{
			Point p = (Point) _value;
			source.writeDouble(p.x);
			source.writeDouble(p.y);
			return _size;
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			double x = source.readDouble();
			double y = source.readDouble();
			// Each read makes a new Point, so one handed out earlier by getValue is not changed.
			_value = new Point(x,y);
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
			return "PointOperator";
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
