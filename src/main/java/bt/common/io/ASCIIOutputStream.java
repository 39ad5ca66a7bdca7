/*
 * Encodes every byte written into characters with ByteUtils.getHexaChars and passes them to a
 * wrapped Writer. The uppercase flag is handed on to choose letter case, and ASCIIInputStream
 * reads such text back.
 */
package bt.common.io;

import bt.common.bytes.ByteUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public class ASCIIOutputStream extends OutputStream
{
    private Writer writer;
    private boolean uppercase;

    /**
     * The caller keeps ownership of the writer. close is inherited from OutputStream and does
     * nothing, so the caller must flush and close the writer.
     */
    public ASCIIOutputStream(Writer writer, boolean uppercase)
    {
        super();
        this.writer = writer;
        this.uppercase = uppercase;
    }

    @Override
    public void write(int value) throws IOException
    {
        // The cast keeps only the low eight bits of value, as OutputStream.write(int) requires.
        String ascii = ByteUtils.getHexaChars((byte)value, uppercase);
        writer.write(ascii);
    }

    @Override
    public void write(byte[] b) throws IOException
    {
        String ascii = ByteUtils.getHexaChars(b, uppercase);
        writer.write(ascii);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        String ascii = ByteUtils.getHexaChars(b, off, len, uppercase);
        writer.write(ascii);
    }

    /**
     * Round-trip demo: three bytes are encoded into the StringWriter and the text is printed. The
     * text is then decoded back one int at a time until read returns -1.
     */
    public static void main(String[] args) throws Exception
    {
        StringWriter sw = new StringWriter();
        ASCIIOutputStream aos = new ASCIIOutputStream(sw, true);
        aos.write(new byte[] {(byte)1, (byte)2, (byte)165});
        aos.close();

        System.out.println(sw.toString());

        ASCIIInputStream ais = new ASCIIInputStream(new StringReader(sw.toString()));
        int v;
        while ((v = ais.read()) != -1) {
            System.out.println(v);
        }
    }
}
