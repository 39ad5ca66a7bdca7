package bt.media.wave;

/**
 * G.711 A-law conversion between 16-bit linear samples and 8-bit A-law codes.
 */
public class ALAWCodec {

	/** The largest magnitude of each of the 8 segments. */
	private static final int[] SEGMENT_END = { 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF };

	/**
	 * Converts a 16-bit linear sample to its A-law code (in the low 8 bits).
	 */
	public static int linear2alaw(int linear) {
		int mask;
		if (linear >= 0) {
			mask = 0xD5; // sign bit set, even bits inverted
		} else {
			mask = 0x55;
			linear = -linear - 1;
		}
		int segment = 0;
		while (segment < SEGMENT_END.length && linear > SEGMENT_END[segment]) {
			segment++;
		}
		if (segment == SEGMENT_END.length) {
			return 0x7F ^ mask; // out of range: the largest code
		}
		int mantissa = (segment < 2 ? linear >> 4 : linear >> (segment + 3)) & 0x0F;
		return ((segment << 4) | mantissa) ^ mask;
	}

	/**
	 * Converts an A-law code (only its low 8 bits count) to a 16-bit linear sample.
	 */
	public static int alaw2linear(int alaw) {
		alaw ^= 0x55;
		int segment = (alaw & 0x70) >> 4;
		int value = ((alaw & 0x0F) << 4) + 8;
		if (segment > 0) {
			value = (value + 0x100) << (segment - 1);
		}
		return (alaw & 0x80) != 0 ? value : -value;
	}
}
