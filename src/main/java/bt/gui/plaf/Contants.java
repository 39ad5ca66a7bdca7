package bt.gui.plaf;

/**
 * Constants for the package 
 * 
 */
public class Contants
{

	/**
	 * The trailing dot lets a simple class name be appended. For example, PACKAGE + "SkinButtonUI"
	 * gives "bt.gui.plaf.SkinButtonUI".
	 */
	public static final String PACKAGE = "bt.gui.plaf.";

}
