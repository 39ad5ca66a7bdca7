package bt.gui.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.Test;

import bt.gui.form.impl.IntTextField;
import bt.gui.form.impl.StringTextField;

public class FormTest
{
	protected static FieldErrorPanel errorPanel(FieldsPanel panel)
	{
		// This relies on the error panel being the second child of the fields panel.
		return (FieldErrorPanel) panel.getComponent(1);
	}

	@Test
	public void emptyWrongAndValidValues()
	{
		JButton submit = new JButton("OK");
		Form form = new Form(submit);
		StringTextField name = new StringTextField(10, null, null, false);
		IntTextField age = new IntTextField(5, "years");
		FieldsPanel namePanel = form.addField(name);
		FieldsPanel agePanel = form.addField(age);

		// "1-2" is not a whole number and the name is still empty. Submit stays disabled while any
		// field is invalid.
		age.setStringValue("1-2");
		assertFalse(submit.isEnabled());
		assertEquals("Must not be empty", errorPanel(namePanel).errorLabel.getText());
		assertEquals("Not a whole number", errorPanel(agePanel).errorLabel.getText());

		name.setValue("Mara");
		age.setStringValue("23");
		assertTrue(submit.isEnabled());
		// The error label hides once its field becomes valid.
		assertFalse(errorPanel(namePanel).errorLabel.isVisible());
		assertEquals(23, (int) age.getValue());
	}
}
