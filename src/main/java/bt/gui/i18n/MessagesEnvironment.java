/*
 * Keeps one global locale, the JVM default at class load, that Messages uses when no locale is
 * given.
 */
package bt.gui.i18n;

import java.util.Locale;

public class MessagesEnvironment
{

    private static Locale locale;

    static
    {
	setLocale(Locale.getDefault());
    }

    public static Locale getLocale()
    {
	return locale;
    }

    public static void setLocale(final Locale locale)
    {
	MessagesEnvironment.locale = locale;
    }

}
