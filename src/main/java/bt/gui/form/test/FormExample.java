package bt.gui.form.test;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.comp.layout.TableLayout;
import bt.gui.form.Form;
import bt.gui.form.impl.FloatTextField;
import bt.gui.form.impl.IntTextField;
import bt.gui.form.impl.StringTextField;

/**
 * A form of three fields with their error panels: Submit is enabled while every field is valid,
 * and prints the values.
 */
public class FormExample extends JFrameExt implements ActionListener {

	private static final long serialVersionUID = 1L;

	protected StringTextField name = new StringTextField(15, null, null, false);
	protected IntTextField age = new IntTextField(5, "years");
	protected FloatTextField height = new FloatTextField(5, "m", true);
	protected JButton submit = new JButton("Submit");

	public FormExample() {
		super("Form");
		Form form = new Form(submit);

		TableLayout tl = new TableLayout(2, 3, 1, 3, 1);
		tl.setVariableColumn(1);
		JPanel fields = new JPanel(tl);
		fields.add(new JLabel("Name: "));
		fields.add(form.addField(name));
		fields.add(new JLabel("Age: "));
		fields.add(form.addField(age));
		fields.add(new JLabel("Height: "));
		fields.add(form.addField(height));
		getContentPane().add(fields, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		submit.addActionListener(this);
		buttons.add(submit);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("Name: " + name.getValue() + ", age: " + age.getValue() + ", height: " + height.getValue());
	}

	public static void main(String[] args) {
		FormExample example = new FormExample();
		GUIUtils.initFrameProperties(example, true, true, (ImageIcon) null);
		GUIUtils.startWindowWithPreferredSize(example);
	}
}
