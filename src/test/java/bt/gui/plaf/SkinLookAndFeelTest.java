package bt.gui.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Insets;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bt.gui.skinmanager.SkinLocationFileImpl;
import bt.gui.skinmanager.SkinLocations;
import bt.gui.skinmanager.SkinManager;

public class SkinLookAndFeelTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * UIManager is global, so Metal is restored after each test to keep the skin from leaking into
	 * others.
	 */
	@After
	public void metal() throws Exception
	{
		UIManager.setLookAndFeel(new MetalLookAndFeel());
	}

	protected void install(String skin) throws Exception
	{
		File file = new File(tmp.getRoot(), "skinroot.properties");
		Files.write(file.toPath(), skin.getBytes());
		SkinLocations locations = new SkinLocations();
		locations.addLocation(new SkinLocationFileImpl(file.getPath()));
		UIManager.setLookAndFeel(new SkinLookAndFeel(new SkinManager(locations)));
		// The ID shows the skin look and feel is the one installed.
		assertEquals("Skinable", UIManager.getLookAndFeel().getID());
	}

	@Test
	public void buttonGetsItsSkinUIAndTheSkinsBorder() throws Exception
	{
		// The margin is read as top, left, bottom, right, and colours as hex RGB.
		install("Focus.color = #102030\nButton.margin = 4,11,5,12\nButton.backgroundSelected = #C0D0E8\n");
		JButton button = new JButton("x");
		assertTrue(button.getUI() instanceof SkinButtonUI);
		assertTrue(new JCheckBox().getUI() instanceof SkinCheckBoxUI);
		assertEquals(new Insets(4, 11, 5, 12), button.getBorder().getBorderInsets(button));
		assertEquals(new Color(0x102030), UIManager.getColor("Focus.color"));
		assertEquals(new Color(0xC0D0E8), UIManager.getColor("Button.backgroundSelected"));
	}

	@Test
	public void skinWithoutTheKeysStillBuildsItsBorders() throws Exception
	{
		// An empty skin still yields borders, 2,4,2,4 button insets and a focus width of 1.
		install("");
		JButton button = new JButton("x");
		assertEquals(new Insets(2, 4, 2, 4), button.getBorder().getBorderInsets(button));
		assertEquals(1, UIManager.getInt("Focus.pixelsToDraw"));
		assertNotNull(UIManager.getBorder("PopupMenu.border"));
		assertNotNull(UIManager.getBorder("RootPane.frameBorder"));
	}
}
