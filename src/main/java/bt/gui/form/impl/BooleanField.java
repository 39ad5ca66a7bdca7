/*
 * Wraps a single checkbox as a Boolean form field that never reports a validation error; its value
 * is read straight from the checkbox.
 */
package bt.gui.form.impl;

import bt.gui.form.Field;
import bt.gui.form.FieldsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Field containing a single checkbox with boolean values
 */
public class BooleanField extends Field<Boolean> implements ActionListener {
    private static final long serialVersionUID = -4400085639763869128L;
    
    protected JCheckBox cb;
    
    public BooleanField(boolean value) {
        FieldsHelper helper = new FieldsHelper(this);
        cb = helper.addCheckBox(value);
        
        cb.addActionListener(this);
    }
    
    public Boolean getValue() {
        return cb.isSelected();
    }
    
    protected void setInnerValue(Boolean value) {
        // The value must be non-null, since unboxing null throws NullPointerException.
        cb.setSelected(value.booleanValue());
    }
    
    protected String getInnerErrorString() {
        return null;
    }
    
    /**
     * Only user clicks fire action events; setSelected in setInnerValue does not, so programmatic
     * changes are not notified here.
     */
    public void actionPerformed(ActionEvent event) {
        notifyChanges();
    }

}
