/*
 * Decides for each element whether list, table and tree models show it.
 */
package bt.gui.comp.model;

public interface Filter<T>
{
	public boolean isVisible(T object);
}
