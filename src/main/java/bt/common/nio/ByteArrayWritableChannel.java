/*
 * Channel that collects every written byte in a ByteArrayOutputStream, read back with toByteArray.
 * The length argument only sets the stream's initial capacity.
 */
package bt.common.nio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class ByteArrayWritableChannel implements WritableByteChannel
{
	protected ByteArrayOutputStream baos;

	protected boolean closed = false;

	protected byte[] arrayBuffer;

	public ByteArrayWritableChannel(int length)
	{
		// Staging array for copying out of ByteBuffers, direct ones included.
		arrayBuffer = new byte[1024];
		
		baos = new ByteArrayOutputStream(length);
	}

	public ByteArrayWritableChannel()
	{
		arrayBuffer = new byte[1024];
		
		baos = new ByteArrayOutputStream();
	}

	public byte[] toByteArray()
	{
		return baos.toByteArray();
	}

	public int write(ByteBuffer buffer) throws IOException
	{
		int copied = 0;
		// Copies in chunks of up to 1024 bytes, so 2500 bytes take passes of 1024, 1024 and 452.
		// The do-while runs once even on an empty buffer, copying 0.
		do
		{
			int copy = Math.min(arrayBuffer.length, buffer.remaining());
			buffer.get(arrayBuffer, 0, copy);
			baos.write(arrayBuffer, 0, copy);
			copied += copy;
		}
		while (buffer.hasRemaining());

		return copied;
	}

	public void write(byte[] array, int offset, int length) throws IOException
	{
		baos.write(array, offset, length);
	}

	public boolean isOpen()
	{
		return ! closed;
	}

	public void close() throws IOException
	{
		// Closing a ByteArrayOutputStream has no effect, so the collected bytes stay readable; the
		// flag only changes what isOpen reports.
		baos.close();

		closed = true;
	}
}
