/*
 * Wraps in-memory Data streams for packet payloads: a ByteArray built empty collects writes that
 * toByteArray returns, while one built from bytes reads them back in order. Each method turns the
 * stream's checked IOException into UncheckedIOException, so callers need no try blocks.
 */
package core.external;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Bytes written or read in network order, strings as DataOutputStream.writeUTF writes them.
 */
	public class ByteArray
	{
		private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private DataOutputStream output = new DataOutputStream(bytes);
		private DataInputStream input;
		
		public ByteArray()
		{
			
		}
		/**
		 * Only this constructor sets input, so the read methods work only on instances built here;
		 * writes still go to the separate empty buffer, not into data.
		 */
		public ByteArray(byte[] data)
		{
			input = new DataInputStream(new ByteArrayInputStream(data));
		}
		
		public byte[] toByteArray()
		{
			return bytes.toByteArray();
		}
		
		public int bytesAvailable()
		{
			try
			{
				// Counts the bytes left unread; for example 12 bytes after one readInt leaves 8.
				return input.available();
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		public int readInt()
		{
			try
			{
				return input.readInt();
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		public double readDouble()
		{
			try
			{
				return input.readDouble();
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		public String readUTF()
		{
			try
			{
				return input.readUTF();
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		public void writeInt(int value)
		{
			try
			{
				output.writeInt(value);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		public void writeDouble(double value)
		{
			try
			{
				output.writeDouble(value);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		
		public void writeUTF(String value)
		{
			try
			{
				output.writeUTF(value);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
