/*
 * Converts a ShipData to and from a flat sequence of values handled by a StreamOperator, one
 * operator per value. The order is corpusType as a UTF string, the socket count as an int, one int
 * per socket type, then one UTF string per device path. setValue loads the ship and builds the
 * operators and input list that deserialize and calculateWriteSize then use, so it must come
 * first. serialize works in two passes: it reads the string and count first, so the count can size
 * the operators for the rest.
 */
package core.external.io;

import core.external.ByteArray;

import game.ShipData;

import java.util.ArrayList;

	public class ShipInfoOperator implements ISerializer, IDeserializer
	{
		private ShipData shipData;
		private StreamOperator myStream = new StreamOperator();
		private static int _size = 0;
		
		public ShipInfoOperator(ShipData value)
		{
			shipData = value;
		}
		public ShipInfoOperator()
		{
			
		}
		
		@Override
		public int getWriteSize()
		{
			return calculateWriteSize();
		}
		
		@Override
		public int calculateWriteSize()
		{
			return myStream.calculateWriteSize();
		}
		
		@Override
		public int deserialize(ByteArray source)
		{
			return myStream.deserialize(source);
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			// With two sockets, output is laid out as [corpus, 2, t0, t1, p0, p1], so type i sits
			// at i+2 and path i at i+2+2. These indices assume the second read appends after the
			// two header values.
			_size = createSerializerStructure(source) + myStream.serialize(source);
			shipData = new ShipData();
			shipData.corpusType = (String) myStream.output.get(0);
			int socketsCount = (Integer) myStream.output.get(1);
			int i;
			for(i=0;i<socketsCount;i++)
			{
				shipData.socketsType.add((Integer) myStream.output.get(i+2));
			}
			for(i=0;i<socketsCount;i++)
			{
				shipData.devicesPath.add((String) myStream.output.get(i+2+socketsCount));
			}
			return _size;
		}
		
		@Override
		public int getReadSize() 
		{
			return 0;
		}
		
		@Override
		public int calculateReadSize()
		{
			return 0;
		}
		
		private void createDeserializerStructure()
		{
			int i = 0;
			myStream.clearDeserializers();
			myStream.addDeserializer(new UTFStringOperator());
			myStream.addDeserializer(new IntOperator());
			for(i=0;i<shipData.socketsType.size();i++)
			{
				myStream.addDeserializer(new IntOperator());
			}
			// The socket count is used for paths too, so devicesPath must have at least as many
			// entries as socketsType.
			for(i=0;i<shipData.socketsType.size();i++)
			{
				myStream.addDeserializer(new UTFStringOperator());
			}
			ArrayList<Object> input = new ArrayList<>();
			myStream.setInput(input);
			input.add(shipData.corpusType);
			input.add(shipData.socketsType.size());
			for(i=0;i<shipData.socketsType.size();i++)
			{
				input.add(shipData.socketsType.get(i));
			}
			for(i=0;i<shipData.socketsType.size();i++)
			{
				input.add(shipData.devicesPath.get(i));
			}
		}
		
		private int createSerializerStructure(ByteArray source)
		{
			int i = 0;
			int size = 0;
			
			myStream.clearSerializers();
			myStream.addSerializer(new UTFStringOperator());
			myStream.addSerializer(new IntOperator());
			
			myStream.output = new ArrayList<>();
			size = myStream.serialize(source);
			
			myStream.clearSerializers();
			for(i=0;i<(Integer) myStream.output.get(1);i++)
			{
				myStream.addSerializer(new IntOperator());
			}
			for(i=0;i<(Integer) myStream.output.get(1);i++)
			{
				myStream.addSerializer(new UTFStringOperator());
			}
			return size;
		}
		
		@Override
		public Object getValue()
		{
			return shipData;
		}
		@Override
		public void setValue(Object value)
		{
			shipData = (ShipData) value;
			createDeserializerStructure();
		}
		
		@Override
		public Boolean isStaticSize() 
		{
			return false;
		}
	}
