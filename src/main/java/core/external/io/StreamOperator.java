/*
 * Groups operators so a whole message is read or written in one call; BytePacket builds on it, and
 * the server fills a packet's output from each payload it receives. Reading appends to output and
 * never clears it, so the caller resets output before each message. The serializers and
 * deserializers are shared instances, and each call changes the value they hold.
 */
package core.external.io;

import core.external.ByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of operators: serialize reads one value per serializer and appends it to output;
 * deserialize writes input element i with deserializer i, the last deserializer writing any further elements.
 */
	public class StreamOperator implements ISerializer, IDeserializer
	{
		/**
		 * While input is null, deserialize writes nothing and returns 0.
		 */
		public ArrayList<Object> input;
		public ArrayList<Object> output = new ArrayList<>();
		public ArrayList<ISerializer> serializers = new ArrayList<>();
		public ArrayList<IDeserializer> deserializers = new ArrayList<>();
		
		public void addSerializer(ISerializer serializer)
		{
			serializers.add(serializer);
		}
		public void clearSerializers()
		{
			serializers.clear();
		}
		public void addDeserializer(IDeserializer deserializer)
		{
			deserializers.add(deserializer);
		}
		public void clearDeserializers()
		{
			deserializers.clear();
		}
		public void setInput(ArrayList<Object> input)
		{
			this.input = input;
		}
		
		@Override
		public int serialize(ByteArray source)
		{
			int size = 0;
			for(ISerializer serializer : serializers)
			{
				// The total is whatever each serializer reports; if one throws partway, the values
				// read before it are already in output.
				size += serializer.serialize(source);
				output.add(serializer.getValue());
			}
			return size;
		}
		
		@Override
		public int deserialize(ByteArray source)
		{
			int size = 0;
			for(int i=0;input!=null && i<input.size();i++)
			{
				// Example: with ten deserializers and twelve input elements, elements 10 and 11
				// both use deserializer 9. The list must hold at least one deserializer whenever
				// input has elements.
				IDeserializer deserializer = deserializers.get(Math.min(i, deserializers.size()-1));
				deserializer.setValue(input.get(i));
				size += deserializer.deserialize(source);
			}
			return size;
		}
		
		@Override
		public Object getValue()
		{
			return output;
		}
		@Override
		@SuppressWarnings("unchecked")
		public void setValue(Object value)
		{
			input = (ArrayList<Object>) value;
		}
		
		@Override
		public Boolean isStaticSize()
		{
			return false;
		}
		
		@Override
		public int getReadSize()
		{
			return calculateReadSize();
		}
		@Override
		public int calculateReadSize()
		{
			int size = 0;
			for(ISerializer serializer : serializers)
			{
				size += serializer.getReadSize();
			}
			return size;
		}
		
		@Override
		public int getWriteSize()
		{
			return calculateWriteSize();
		}
		@Override
		public int calculateWriteSize()
		{
			// Measures by writing the whole input into a throwaway ByteArray and returning the
			// count, so it costs a full write and leaves each deserializer holding the last value
			// it was given.
			return deserialize(new ByteArray());
		}
		
		//****** SETTERS ******//
		
		public void setSerializers(List<ISerializer> serializers)
		{
			// Copies the list, so later changes to the caller's list do not reach this operator.
			this.serializers = new ArrayList<>(serializers);
		}
		public void setDeserializers(List<IDeserializer> deserializers)
		{
			this.deserializers = new ArrayList<>(deserializers);
		}
	}
