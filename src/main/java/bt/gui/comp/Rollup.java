package bt.gui.comp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A title bar over a content: clicking the title shows and hides the content.
 */
public class Rollup extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	protected JButton title;
	protected JComponent content;

	public Rollup(String title, JComponent content) {
		super(new BorderLayout());
		this.title = new JButton(title);
		this.title.addActionListener(this);
		this.content = content;
		add(this.title, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e) {
		content.setVisible(!content.isVisible());
		revalidate();
		repaint();
	}
}
