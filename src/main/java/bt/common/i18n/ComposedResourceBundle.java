/*
 * Presents two resource bundles as one, answering each key from the first bundle and falling back
 * to the second.
 */
package bt.common.i18n;

import bt.common.collection.ComposedEnumeration;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ComposedResourceBundle extends ResourceBundle
{
    protected ResourceBundle r1;
    protected ResourceBundle r2;

    public ComposedResourceBundle(ResourceBundle r1, ResourceBundle r2)
    {
        this.r1 = r1;
        this.r2 = r2;
    }

    @Override
    protected Object handleGetObject(String key)
    {
        // The first bundle wins when both define a key. Returning null when neither has it lets
        // ResourceBundle.getObject try this bundle's parent and then throw
        // MissingResourceException.
        try {
            return r1.getObject(key);
        } catch (MissingResourceException mre) {
            try {
                return r2.getObject(key);
            } catch (MissingResourceException mre2) {
                return null;
            }
        }
    }

    @Override
    public Enumeration<String> getKeys()
    {
        return new ComposedEnumeration<String> (r1.getKeys(), r2.getKeys());
    }
}
