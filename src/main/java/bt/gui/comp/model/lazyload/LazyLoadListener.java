/*
 * Supplies the root object and, on demand, any object's children.
 */
package bt.gui.comp.model.lazyload;

import java.util.List;

public interface LazyLoadListener<T> {

    public T getRoot();
    
    public List<T> loadChildren(T value);

}
