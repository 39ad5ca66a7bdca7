/*
 * Resolves localized text by key from resource bundles that share one base name, optionally
 * filling MessageFormat placeholders. Bundles are loaded on first request for a locale and cached
 * per instance. Calls without a locale use the shared locale from MessagesEnvironment, so changing
 * that locale redirects later lookups.
 */
package bt.gui.i18n;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class Messages
{

    protected String baseName;

    /**
     * Loaded bundles, keyed by requested locale; a null key stands for the JVM default locale.
     */
    protected Map<Locale, ResourceBundle> bundles;


    public Messages(final String baseName)
    {
	this.bundles = new HashMap<Locale, ResourceBundle>();
	this.baseName = baseName;
    }

    public Messages(final Class<?> c)
    {
	// The class bt.gui.Foo gives the base name bt/gui/Foo.
	this(c.getName().replace(".", "/"));
    }

    public Messages(final Package pkg)
    {
	// The package bt.gui gives bt/gui/messages.
	this(pkg.getName().replace(".", "/") + "/messages");
    }

    public ResourceBundle getResourceBundle(final Locale locale)
    {
	ResourceBundle bundle = this.bundles.get(locale);
	if (bundle == null)
	{
	    // A null locale loads with the JVM default locale; a missing bundle throws
	    // MissingResourceException, so nothing is cached for it.
	    bundle = locale == null ? ResourceBundle.getBundle(baseName)
		    : ResourceBundle.getBundle(baseName, locale);
	    this.bundles.put(locale, bundle);
	}
	return bundle;
    }

    public ResourceBundle getResourceBundle()
    {
	return this.getResourceBundle(MessagesEnvironment.getLocale());
    }

    protected String getText(final ResourceBundle bundle, final String key)
    {
	return bundle.getString(key);
    }

    protected String getText(final ResourceBundle bundle, final String key,
	    final Object[] params)
    {
	final String text = bundle.getString(key);
	// A missing key throws MissingResourceException; the text "Hi {0}" with params {"world"} gives
	// "Hi world".
	return MessageFormat.format(text, params);
    }

    public String getText(final Locale locale, final String key)
    {
	final ResourceBundle bundle = this.getResourceBundle(locale);
	return this.getText(bundle, key);
    }

    public String getText(final String key)
    {
	final ResourceBundle bundle = this.getResourceBundle();
	return this.getText(bundle, key);
    }

    public String getText(final Locale locale, final String key,
	    final Object[] params)
    {
	final ResourceBundle bundle = this.getResourceBundle(locale);
	return this.getText(bundle, key, params);
    }

    public String getText(final String key, final Object[] params)
    {
	final ResourceBundle bundle = this.getResourceBundle();
	return this.getText(bundle, key, params);
    }

}
