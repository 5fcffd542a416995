/*
 * Builds the operator list and input values that write a Vector of Catalog objects through an
 * inner StreamOperator. The order is the catalog count, then for each catalog its id, its item
 * count and each item as the array from toArray. setShopItemOperator must be called before
 * setValue, because that operator is added once per item.
 */
package core.external.io;

import core.external.ByteArray;

import game.data.Catalog;

import java.util.ArrayList;
import java.util.Vector;

	public class ShopCatalogOperator extends StreamOperator
	{		
		public StreamOperator shopItemOperator;
		public void setShopItemOperator(StreamOperator shopItemOperator)
		{
			this.shopItemOperator = shopItemOperator;
		}
		
		private static int _size = 0;
		private Vector<Catalog> catalogs;
		private StreamOperator myStream = new StreamOperator();
		
		public ShopCatalogOperator(Vector<Catalog> value)
		{
			catalogs = value;
		}
		public ShopCatalogOperator()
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
		
		/**
		 * Reads nothing from source and reports 0 bytes.
		 */
		@Override
		public int serialize(ByteArray source)
		{
			return 0;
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
			ArrayList<Object> input = new ArrayList<>();
			myStream.setInput(input);
			// Two catalogs holding 1 and 2 items give input [2, id0, 1, item, id1, 2, item, item],
			// matched by eight operators, with the same shopItemOperator instance appearing three
			// times.
			input.add(catalogs.size());
			myStream.clearDeserializers();
			myStream.addDeserializer(new IntOperator());
			for(int i=0;i<catalogs.size();i++)
			{
				Catalog currentCatalog = catalogs.get(i);
				myStream.addDeserializer(new IntOperator());
				input.add(currentCatalog.id);
				myStream.addDeserializer(new IntOperator());
				input.add(currentCatalog.itemsList.size());
				for(int j=0;j<currentCatalog.itemsList.size();j++)
				{
					myStream.addDeserializer(shopItemOperator);
					input.add(currentCatalog.itemsList.get(j).toArray());
				}
			}
		}
		
		@Override
		public Object getValue()
		{
			return catalogs;
		}
		@Override
		@SuppressWarnings("unchecked")
		public void setValue(Object value)
		{
			catalogs = (Vector<Catalog>) value;
			createDeserializerStructure();
		}
		
		@Override
		public Boolean isStaticSize() 
		{
			return false;
		}
	}
