package bt.gui.comp;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A JTextField that accepts only the given characters.
 */
public class JTextFieldExt extends JTextField {

	private static final long serialVersionUID = 1L;

	protected String acceptedChars;
	protected boolean beepOnError = true;

	public JTextFieldExt(String acceptedChars) {
		this(0, acceptedChars);
	}

	public JTextFieldExt(int columns, String acceptedChars) {
		super(columns);
		this.acceptedChars = acceptedChars;
		setDocument(new PlainDocument() {
			private static final long serialVersionUID = 1L;

			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				for (char c : str.toCharArray()) {
					if (JTextFieldExt.this.acceptedChars != null && JTextFieldExt.this.acceptedChars.indexOf(c) < 0) {
						if (beepOnError) {
							Toolkit.getDefaultToolkit().beep();
						}
						return;
					}
				}
				super.insertString(offs, str, a);
			}
		});
	}

	public void setBeepOnError(boolean beepOnError) {
		this.beepOnError = beepOnError;
	}
}
