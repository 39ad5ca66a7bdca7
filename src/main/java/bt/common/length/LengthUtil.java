package bt.common.length;

import java.io.IOException;

public class LengthUtil
{

    public static double INCH_IN_CM = 2.54d;

    /** 1 cm the units in mm */
    public static long CM = 10;
    /** 1 m the units in mm*/
    public static long M = 100 * CM;

    /** Get the formated length in m, cm and mm from given mm.*/
    public static String getLengthString(final long mmLongP, boolean needMm)
    {
        StringBuilder sb = new StringBuilder();
        long mmLong = mmLongP;
        if (mmLong >= M) {
            sb.append(mmLong / M).append(" m ");
            mmLong = mmLong % M;
        }
        if (mmLong >= CM) {
            sb.append(mmLong / CM).append(" cm ");
            mmLong = mmLong % CM;
        }

        // For lengths of 1 cm or more, mm are shown only when nonzero and requested. Below 1 cm
        // they are always shown, even 0 or a negative value.
        if (mmLongP >= CM && mmLong != 0 && needMm) {
            sb.append(mmLong).append(" mm");
        } else if (mmLongP < CM) {
            sb.append(mmLong).append(" mm");
        }
        return sb.toString();
    }

    /** Converts a dot count at the given resolution (dots per inch) to millimetres. */
    public static long getLengthInMM(int dot, int dpi)
    {
        // One inch is 25.4 mm, so 1600 dots at 800 dpi is 2 in, which is 50.8 mm and rounds to 51.
        return Math.round(10.0 * INCH_IN_CM * dot / dpi);
    }

    public static void main(String[] args) throws IOException
    {
        System.out.println(getLengthInMM(1600, 800));
    }

}
