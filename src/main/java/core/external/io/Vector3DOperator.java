/*
 * Moves a Vector3D to and from a ByteArray as three doubles in x, y, z order, and reports the same
 * 24-byte size for every read and write. deserialize writes the held vector out, and serialize
 * reads a vector in and replaces the held value.
 */
package core.external.io;

import core.external.ByteArray;
import core.geom.Vector3D;

	public class Vector3DOperator implements ISerializer, IDeserializer
	{
		private Object _value;
		/**
		 * Three 8-byte doubles give 3 × 8 = 24.
		 */
		private static final int _size = 24;
		
		public Vector3DOperator(Vector3D value)
		{
			_value = value;
		}
		public Vector3DOperator()
		{
			
		}
		@Override
		public void setValue(Object vector)
		{
			_value = vector;
		}
		@Override
		public int deserialize(ByteArray source)
		{
			// A Vector3D must already be held; after the no-argument constructor the value is
			// null.
			Vector3D v = (Vector3D) _value;
			source.writeDouble(v.x);
			source.writeDouble(v.y);
			source.writeDouble(v.z);
			return _size;
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			double x = source.readDouble();
			double y = source.readDouble();
			double z = source.readDouble();
			// Builds a new vector instead of updating the one already held.
			_value = new Vector3D(x,y,z);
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
			return "Vector3DOperator";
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
