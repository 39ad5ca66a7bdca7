/*
 * Computes a check byte by adding up a range of buffer bytes as an int and reducing that sum
 * through ByteUtils helpers.
 */
package bt.algorithms.errorcheck;

import bt.common.bytes.ByteUtils;

public class LRC {

    public static byte calculate(byte[] buffer) {
        return calculate(buffer, 0, buffer.length);
    }

    public static byte calculate(byte[] buffer, int offset, int length) {
        int lrcChar = 0;
        for (int i = 0; i < length; i++) {
            // Java bytes are signed, so bytes at or above 0x80 add negative values to the sum.
            lrcChar += buffer[i + offset];
        }
        return ByteUtils.getLowerByte(ByteUtils.getLowerShort(lrcChar));
    }

    public static void main(String[] args) {
        String s = "HELLO";
        System.out.println(calculate(s.getBytes()));
    }

}
