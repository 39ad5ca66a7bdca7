/*
 * Reads and writes typed settings through java.util.prefs, in the user or system node for the
 * package of the given class, chosen by the user flag. Each typed getter fetches the raw string
 * with a null default, so a missing key yields defValue, then parses it. Each typed setter turns
 * the value into its string form and delegates to the string setProperty, so stored values
 * round-trip through the matching getter.
 */
package bt.common.prefs;

import java.util.prefs.Preferences;

public class PreferencesHelper {
	public static String getStringProperty(Class<?> c, boolean user, String name, String defValue) {
		Preferences prefs = (user)?Preferences.userNodeForPackage(c):Preferences.systemNodeForPackage(c);
		return prefs.get(name, defValue);
	}

	/**
	 * Any stored text other than "true" (ignoring case) reads as false, rather than falling back
	 * to defValue.
	 */
	public static boolean getBooleanProperty(Class<?> c, boolean user, String name, boolean defValue) {
		String value = getStringProperty(c, user, name, null);
		if (value == null) {
			return defValue;
		} else {
			return Boolean.parseBoolean(value);
		}
	}

	/**
	 * A stored value that does not parse, such as "70000" beyond the short range, throws
	 * NumberFormatException instead of returning defValue.
	 */
	public static short getShortProperty(Class<?> c, boolean user, String name, short defValue) {
		String value = getStringProperty(c, user, name, null);
		if (value == null) {
			return defValue;
		} else {
			return Short.parseShort(value);
		}
	}

	public static int getIntProperty(Class<?> c, boolean user, String name, int defValue) {
		String value = getStringProperty(c, user, name, null);
		if (value == null) {
			return defValue;
		} else {
			return Integer.parseInt(value);
		}
	}

	public static long getLongProperty(Class<?> c, boolean user, String name, long defValue) {
		String value = getStringProperty(c, user, name, null);
		if (value == null) {
			return defValue;
		} else {
			return Long.parseLong(value);
		}
	}

	public static float getFloatProperty(Class<?> c, boolean user, String name, float defValue) {
		String value = getStringProperty(c, user, name, null);
		if (value == null) {
			return defValue;
		} else {
			return Float.parseFloat(value);
		}
	}

	public static double getDoubleProperty(Class<?> c, boolean user, String name, double defValue) {
		String value = getStringProperty(c, user, name, null);
		if (value == null) {
			return defValue;
		} else {
			return Double.parseDouble(value);
		}
	}

	/**
	 * Preferences.put throws NullPointerException for a null name or value, so null cannot be
	 * stored to mean absent.
	 */
	public static void setProperty(Class<?> c, boolean user, String name, String value) {
		Preferences prefs = (user)?Preferences.userNodeForPackage(c):Preferences.systemNodeForPackage(c);
		prefs.put(name, value);
	}

	public static void setProperty(Class<?> c, boolean user, String name, boolean value) {
		setProperty(c, user, name, Boolean.toString(value));
	}

	public static void setProperty(Class<?> c, boolean user, String name, short value) {
		setProperty(c, user, name, Short.toString(value));
	}

	public static void setProperty(Class<?> c, boolean user, String name, int value) {
		setProperty(c, user, name, Integer.toString(value));
	}

	public static void setProperty(Class<?> c, boolean user, String name, long value) {
		setProperty(c, user, name, Long.toString(value));
	}

	/**
	 * Float.toString output such as "1.5" or "NaN" is what getFloatProperty parses back.
	 */
	public static void setProperty(Class<?> c, boolean user, String name, float value) {
		setProperty(c, user, name, Float.toString(value));
	}

	public static void setProperty(Class<?> c, boolean user, String name, double value) {
		setProperty(c, user, name, Double.toString(value));
	}
}
