package bt.gui.plaf;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIDefaults;

/**
 * A simple implementation of LazyValue interface
 * 
 */
public class LazyValueImpl implements UIDefaults.LazyValue
{

	/**
	 * Logger
	 */
	protected static Logger logger = Logger.getLogger("gui.plaf");

	protected String className;
	protected String methodName;

	/* ------------------------------------- *
	 *   constructor                         *
	 * ------------------------------------- */

	/**
	 * Creates lazy value impl with the given static method
	 * to instantiate an object 
	 * @param className - full name of the class
	 * @param methodName - static method name 
	 */
	public LazyValueImpl(final String className, final String methodName)
	{
		this.className = className;
		this.methodName = methodName;
	}

	/* ------------------------------------- *
	 *   LazyValue methods                   *
	 * ------------------------------------- */

	/**
	 * Creates object with the given static method
	 */
	public Object createValue(final UIDefaults uiDefaults)
	{
		try
		{
			final Class<?> clazz = Class.forName(className);
			// Null parameter types select the no-argument method, which must be public to be
			// found.
			final Method m = clazz.getMethod(methodName, (Class<?>[])null);
			// The receiver is ignored only for a static method. An instance method fails here, and
			// the failure ends in the catch below.
			return m.invoke(clazz, (Object[])null);
		}
		catch (Exception e)
		{
			// A missing class or method, and anything the method throws, all end up here.
			logger.log(Level.SEVERE, e.getMessage(), e);
			// the exception itself is returned as the value
			return e;
		}
	}

}
