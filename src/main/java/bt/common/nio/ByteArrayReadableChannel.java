/*
 * Serves a byte array as a readable channel by advancing a cursor through it. The array is kept by
 * reference, not copied.
 */
package bt.common.nio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ReadableByteChannel;

public class ByteArrayReadableChannel implements ReadableByteChannel
{
	protected byte[] array;

	protected int index;

	protected int length;

	public ByteArrayReadableChannel(byte[] array)
	{
		this.array = array;
		index = 0;
		length = array.length;
	}

	public int read(ByteBuffer buffer) throws IOException
	{
		if (array == null)
		{
			throw new ClosedChannelException();
		}

		// At the end of the data this returns -1, while a full destination buffer with data still
		// left returns 0.
		if (length == index)
		{
			return -1;
		}
		else
		{
			int copy = Math.min(length - index, buffer.remaining());
			buffer.put(array, index, copy);
			index += copy;
			return copy;
		}
	}
	
	public boolean isOpen()
	{
		if (array != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void close() throws IOException
	{
		// Nulling the array marks the channel closed; later reads throw ClosedChannelException.
		array = null;
	}
}
