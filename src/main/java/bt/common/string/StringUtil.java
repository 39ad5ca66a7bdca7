package bt.common.string;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static string helpers.
 */
public class StringUtil {

	/** The escape character of escapeString and tokenizeBySpecialCharacters. */
	public static final char ESCAPE = '\\';

	/**
	 * Creates a DecimalFormat with the given minimum integer and maximum fraction digits.
	 */
	public static DecimalFormat generateDecimalFormat(int minIntegerDigits, int maxFractionDigits) {
		DecimalFormat df = new DecimalFormat();
		df.setGroupingUsed(false);
		df.setMinimumIntegerDigits(minIntegerDigits);
		df.setMaximumFractionDigits(maxFractionDigits);
		return df;
	}

	/**
	 * Formats the value with the given minimum integer and maximum fraction digits.
	 */
	public static String generateDecimalFormat(int minIntegerDigits, int maxFractionDigits, double value) {
		return generateDecimalFormat(minIntegerDigits, maxFractionDigits).format(value);
	}

	/**
	 * Pads s with c to the given length, on the left or on the right.
	 */
	public static String paddingString(String s, char c, int length, boolean left) {
		if (s.length() >= length) {
			return s;
		}
		String padding = createFixLengthString(c, length - s.length());
		return left ? padding + s : s + padding;
	}

	/**
	 * Returns a string of length times c.
	 */
	public static String createFixLengthString(char c, int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; ++i) {
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Puts the escape character before each of the special characters in s.
	 */
	public static String escapeString(String s, String specialChars) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (specialChars.indexOf(c) >= 0) {
				sb.append(ESCAPE);
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Splits s at the separators that are not escaped; the escapes of the separators are removed,
	 * other escapes are kept. An empty string gives no tokens.
	 */
	public static List<String> tokenizeBySpecialCharacters(String s, String separators) {
		List<String> tokens = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			if (c == ESCAPE && i + 1 < s.length() && separators.indexOf(s.charAt(i + 1)) >= 0) {
				sb.append(s.charAt(++i));
			} else if (separators.indexOf(c) >= 0) {
				tokens.add(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		if (s.length() > 0) {
			tokens.add(sb.toString());
		}
		return tokens;
	}
}
