/*
 * Static helpers copy bytes between channels, streams and buffers, decode channel bytes into a
 * StringBuilder, and turn objects into Java-serialized byte arrays and back. The channel methods
 * use a caller-supplied ByteBuffer as scratch space; they expect it cleared on entry, and each one
 * that writes into it leaves it cleared again.
 */
package bt.common.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class IOUtils
{



    public static byte[] copyByteBuffer(ByteBuffer buffer)
    {
        // The array is sized by limit(), so get only succeeds when position is 0. For example,
        // position 0 and limit 10 give 10 bytes and leave position at 10.
        byte[] array = new byte[buffer.limit()];
        buffer.get(array);
        return array;
    }

    public static void copy(ReadableByteChannel src, WritableByteChannel dest, ByteBuffer buffer)
        throws IOException
    {
        // A read of 0 bytes does not end the loop; only -1 does. The inner loop repeats because a
        // single write may take only part of the buffer.
        while (src.read(buffer) != -1) {
            buffer.flip();
            while (buffer.hasRemaining()) {
                dest.write(buffer);
            }
            buffer.clear();
        }
    }

    public static void copy(ReadableByteChannel src, WritableByteChannel dest, int length,
                            ByteBuffer buffer) throws IOException
    {
        while (length > 0) {
            // When the remaining length fits in the free space, a fresh buffer of exactly that
            // size stops the read from going past the count. For example, length 5 with 8192 bytes
            // free allocates 5 bytes.
            final ByteBuffer innerBuffer = length > buffer.remaining() ? buffer : ByteBuffer.allocate(length);
            int read = src.read(innerBuffer);
            // If the source ends early, the copy stops short with no error.
            if (read == -1) {
                break;
            }
            length -= read;
            innerBuffer.flip();
            while (innerBuffer.hasRemaining()) {
                dest.write(innerBuffer);
            }
            innerBuffer.clear();
        }
    }

    public static void copy(InputStream is, OutputStream os, long length, byte[] buffer) throws IOException
    {
        while (length > 0) {
            // The read asks for the smaller of the remaining length and the array size. For
            // example, length 100 with a 64-byte array reads 64 bytes, then 36.
            int read = (int)length;
            if (buffer.length < read) {
                read = buffer.length;
            }
            read = is.read(buffer, 0, read);
            if (read == -1) {
                break;
            }
            length -= read;
            os.write(buffer, 0, read);
        }
    }

    public static void copy(InputStream is, OutputStream os, byte[] buffer) throws IOException
    {
        int read;
        while ((read = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, read);
        }
    }

    public static void copy(ReadableByteChannel src, StringBuilder dest, String encoding, ByteBuffer buffer)
        throws IOException
    {
        // Bad or unmappable bytes become replacement characters instead of throwing.
        CharsetDecoder decoder = Charset.forName(encoding).newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer chars = CharBuffer.allocate(Math.max(16, buffer.capacity()));
        boolean eof = false;
        while (!eof) {
            // eof is passed to decode as end of input, so trailing bytes of an incomplete
            // character are replaced on the last pass.
            eof = src.read(buffer) == -1;
            buffer.flip();
            CoderResult result;
            // On overflow the char buffer is full, so it is emptied into dest and decoding
            // resumes.
            do {
                result = decoder.decode(buffer, chars, eof);
                chars.flip();
                dest.append(chars);
                chars.clear();
            } while (result.isOverflow());
            // keep the bytes of an incomplete character for the next read
            buffer.compact();
        }
        CoderResult result;
        do {
            // flush writes out any characters the decoder still holds after the final decode.
            result = decoder.flush(chars);
            chars.flip();
            dest.append(chars);
            chars.clear();
        } while (result.isOverflow());
        buffer.clear();
    }

    public static byte[] getObjectBytes(Object o) throws IOException
    {
        if (o == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        // Closing flushes the object stream, so baos holds the complete data before toByteArray.
        oos.close();
        return baos.toByteArray();
    }

    public static Object getObjectFromBytes(byte[] array, ObjectInputFilter filter) throws IOException, ClassNotFoundException
    {
        if (array == null) {
            return null;
        }
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(array));
        // The filter is set before readObject, so it checks every class the stream reads.
        ois.setObjectInputFilter(filter);
        return ois.readObject();
    }



}
