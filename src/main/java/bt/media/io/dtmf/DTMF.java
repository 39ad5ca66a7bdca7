package bt.media.io.dtmf;

/**
 * The DTMF tones: the low and the high frequency (Hz) of each code.
 * Codes 0-9 are the digits, 10 is * and 11 is #.
 */
public class DTMF {

	public static final int[][] freqs = {
		{ 941, 1336 },	// 0
		{ 697, 1209 },	// 1
		{ 697, 1336 },	// 2
		{ 697, 1477 },	// 3
		{ 770, 1209 },	// 4
		{ 770, 1336 },	// 5
		{ 770, 1477 },	// 6
		{ 852, 1209 },	// 7
		{ 852, 1336 },	// 8
		{ 852, 1477 },	// 9
		{ 941, 1209 },	// *
		{ 941, 1477 }	// #
	};
}
