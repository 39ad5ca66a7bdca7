/*
 * Gathers small writes in a fixed buffer and passes them to an inner channel when the buffer
 * fills, on flush or on close. A write larger than the free space of an empty buffer goes straight
 * through. flushBuffer loops until the inner channel has taken every byte, yielding after each
 * partial write, so a non-blocking inner channel is retried and no data is dropped.
 */
package bt.common.nio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class BufferedWritableChannel implements WritableByteChannel
{
	protected WritableByteChannel inner;

	protected ByteBuffer innerBuffer;

	public BufferedWritableChannel(WritableByteChannel inner, int bufferSize, boolean direct)
	{
		this.inner = inner;
		
		innerBuffer = direct ? ByteBuffer.allocateDirect(bufferSize) : ByteBuffer.allocate(bufferSize);
	}

	public synchronized void flush() throws IOException
	{
		// flip exposes the buffered bytes for writing, and clear afterwards makes the buffer empty
		// for new input.
		innerBuffer.flip();
		
		flushBuffer(innerBuffer);
		
		innerBuffer.clear();
	}
	

	private void flushBuffer(ByteBuffer buffer) throws IOException
	{
		// keep writing until the inner channel has taken everything
		while (true)
		{
			inner.write(buffer);
			
			if (buffer.hasRemaining())
			{
				Thread.yield();
			}
			else
			{
				break;
			}
		}
	}

	public synchronized void write(byte b) throws IOException
	{
		innerBuffer.put(b);
		
		if (!innerBuffer.hasRemaining())
		{
			flush();
		}
	}

	public void write(byte[] array) throws IOException
	{		
		write(array, 0,  array.length);
	}

	public void write(byte[] array, int offset, int length) throws IOException
	{
		writeInner(array, offset, length);
	}

	/**
	 * Returns the full length taken. With size 8 and 5 bytes buffered, writing 20 puts 3 in the
	 * buffer and flushes it, then the remaining 17 are more than 8, so they go direct; the result
	 * is 20.
	 */
	private synchronized int writeInner(byte[] array, int offset, int length) throws IOException
	{
		int copied = 0;
		do
		{
			// large chunks bypass the empty buffer and go straight to the inner channel
			if ((innerBuffer.position() == 0) && (length > innerBuffer.remaining()))
			{
				flushBuffer(ByteBuffer.wrap(array, offset, length));
				copied += length;
				break;
			}
			
			int copy = Math.min(innerBuffer.remaining(), length);
			innerBuffer.put(array, offset, copy);
			offset += copy;

			length -= copy;

			copied += copy;

			if (!innerBuffer.hasRemaining())
			{
				flush();		
			}
			else
			{
				// A buffer that is not full means all the input fit, so length is 0 here.
				break;
			}
		}
		while (length > 0);

		return copied;
	}

	public void stream(ReadableByteChannel src) throws IOException
	{
		// Reads straight into the buffer and flushes it when full; bytes left at end of input stay
		// buffered until flush or close.
		while (src.read(innerBuffer) != - 1)
		{
			if (!innerBuffer.hasRemaining())
			{
				flush();
			}
			else
			{
				Thread.yield();
			}
		}
	}
	
	public int write(ByteBuffer buffer) throws IOException
	{
		int offset = 0;

		int length = buffer.remaining();
		
		byte[] array;
		
		if (buffer.hasArray())
		{
			array = buffer.array();
			// Array-backed buffers are read in place from the backing array. writeInner never
			// moves the buffer's position, so setting limit 0 marks it as fully consumed.
			offset = buffer.arrayOffset() + buffer.position();
			buffer.clear();
			buffer.limit(0);
		}
		else
		{		
			// Direct buffers have no backing array and are copied out first.
			array = new byte[length];
			buffer.get(array);
		}
		
		return writeInner(array, offset, length);
	}

	public boolean isOpen()
	{
		return inner.isOpen();
	}
	
	public void close() throws IOException
	{
		flush();
		
		inner.close();
	}
}
