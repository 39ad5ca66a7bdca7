package bt.gui.dynamic.test;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import bt.common.collection.PropsHashMap;
import bt.gui.dynamic.panel.Panel;
import bt.gui.dynamic.panel.PanelComponent;

/**
 * A small panel for the example: a text area, whose text is kept in the saved layout.
 */
public class TextPanel extends Panel {

	public String getName() {
		return "Text";
	}

	public Icon getIcon() {
		return null;
	}

	public String getId() {
		return "text";
	}

	public String getCategoryId() {
		return "test";
	}

	public PanelComponent createComponent(PropsHashMap<String> properties) {
		final JTextArea text = new JTextArea(properties.get("text") == null ? "Text" : (String) properties.get("text"));
		PanelComponent component = new PanelComponent(this) {
			private static final long serialVersionUID = 1L;

			public PropsHashMap<String> getProperties() {
				PropsHashMap<String> properties = new PropsHashMap<String>();
				properties.put("text", text.getText());
				return properties;
			}
		};
		component.setLayout(new BorderLayout());
		component.add(new JScrollPane(text));
		return component;
	}
}
