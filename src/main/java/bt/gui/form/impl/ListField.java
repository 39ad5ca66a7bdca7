package bt.gui.form.impl;

import bt.gui.comp.JListExt;
import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import java.util.Vector;

/**
 * Field containing a list.
 * No action on the list items is implemented:
 *  * If you double-click on list contents, nothing happens
 *  * You need to use ListField.getList() and handle it on your own
 */
public class ListField<T> extends Field<Vector<T>> {
    private static final long serialVersionUID = -2568945188335247276L;

    protected JListExt<T> list;
    protected Vector<T> data = new Vector<T>();
    
    protected boolean emptyIsValid;
    
    public ListField(int rows, boolean emptyIsValid) {
        this.emptyIsValid = emptyIsValid;
        
        FieldsHelper helper = new FieldsHelper(this);
        list = helper.<T>addList(data, rows);
    }

    public JListExt<T> getList() {
        return list;
    }
    
    public T getSelectedValue() {
        return list.getSelectedValue();
    }
    
    public void setSelectedValue(T type) {
        list.setSelectedValue(type, true);
    }

    /**
     * Returns the held vector itself, so a caller that changes it changes this field's data.
     */
    public Vector<T> getValue() {
        return data;
    }
    
    protected void setInnerValue(Vector<T> value) {
        // Keeps the caller's vector rather than a copy, and the error check reads it directly.
        data = value;
        list.setListData(value);
    }
    
    protected String getInnerErrorString() {
        // Nothing in this class calls notifyChanges, so edits to the vector are not reported.
        if (data.size() == 0) {
            if (emptyIsValid) {
                return null;
            } else {
                return messages.getText("error.empty");
            }
        }
        return null;
    }

}
