package bt.gui.dynamic.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

import bt.common.collection.PropsHashMap;
import bt.gui.dynamic.layout.impl.HorizontalLayout;
import bt.gui.dynamic.layout.impl.HorizontalTabLayout;
import bt.gui.dynamic.layout.impl.PanelLayout;
import bt.gui.dynamic.layout.tree.LayoutComponents;
import bt.gui.dynamic.layout.tree.LayoutTree;
import bt.gui.dynamic.layout.tree.LayoutTreePanel;
import bt.gui.dynamic.plugin.Plugins;

public class LayoutIOTest
{
	@Test
	public void layoutTreeWrittenAndReadBackWithItsPanels() throws Exception
	{
		// Plugins reads the plugins folder of the working folder: the example's config
		File plugins = new File("plugins");
		// mkdir returns false if the folder already exists. Only a folder made here is deleted
		// afterwards.
		boolean made = plugins.mkdir();
		File config = new File(plugins, "layoutiotest.xml");
		// REPLACE_EXISTING keeps a config left by an aborted run from failing the copy.
		Files.copy(new File("src/main/java/bt/gui/dynamic/test/plugins/panels.xml").toPath(), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		try {
			Plugins found = new Plugins();
			PropsHashMap<String> properties = new PropsHashMap<String>();
			// '<' and '&' must be escaped when written and restored when read.
			properties.put("text", "a < b & c");
			LayoutComponents cell = new LayoutComponents();
			cell.addComponent(new LayoutTreePanel(found.getPanel("text"), properties));
			LayoutComponents tabs = new LayoutComponents();
			tabs.addComponent(new LayoutTree(PanelLayout.INSTANCE, new LayoutComponents()));
			// The same cell list appears twice in the tree, and an empty child list appears once.
			// Both must read back the same.
			tabs.addComponent(new LayoutTree(PanelLayout.INSTANCE, cell));
			LayoutComponents split = new LayoutComponents();
			split.addComponent(new LayoutTree(PanelLayout.INSTANCE, cell));
			split.addComponent(new LayoutTree(HorizontalTabLayout.INSTANCE, tabs));
			LayoutTree tree = new LayoutTree(HorizontalLayout.INSTANCE, split);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			new LayoutIO().writeLayoutTree(os, tree);
			LayoutTree back = (LayoutTree) new LayoutIO().readLayoutTree(found, new ByteArrayInputStream(os.toByteArray()));
			assertEquals(tree.toString(), back.toString());
			// First child of the root (the PanelLayout tree), then its first component: the text
			// panel.
			LayoutTreePanel panel = (LayoutTreePanel) ((LayoutTree) back.getComponents().getComponent(0)).getComponents().getComponent(0);
			assertTrue(panel.getPanel() instanceof bt.gui.dynamic.test.TextPanel);
			assertEquals("a < b & c", panel.getProperties().get("text"));
		} finally {
			// The config is removed even when an assertion fails.
			config.delete();
			if (made) {
				plugins.delete();
			}
		}
	}
}
