/*
 * Turns a character stream back into bytes, reading two characters for each value returned and
 * combining them with ByteUtils.getValueFromHexaChars.
 */
package bt.common.io;

import bt.common.bytes.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class ASCIIInputStream extends InputStream
{
    private Reader reader;
    private char[] chars;

    public ASCIIInputStream(Reader reader)
    {
        super();
        chars = new char[2];
        this.reader = reader;
    }

    @Override
    public int read() throws IOException
    {
        int i = reader.read(chars);
        if (i == -1) {
            return -1;
        }
        // Reader.read may return fewer characters than asked for, so this loop fills the pair. A
        // stream that ends after one character returns -1, and that lone character is dropped.
        while (i < 2) {
            int n = reader.read(chars, i, 2 - i);
            if (n == -1) {
                return -1;
            }
            i += n;
        }
        return ByteUtils.getValueFromHexaChars(chars[0], chars[1]);
    }
}
