package bt.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bt.gui.comp.JFrameExt;
import bt.gui.skinmanager.SkinLocationFileImpl;
import bt.gui.skinmanager.SkinLocations;
import bt.gui.skinmanager.SkinManager;
import bt.math.geometry.g3d.test.TestGUI;

public class GUIUtilsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void frameGetsTheSkinsIconAndTheDefaultWhereTheSkinLacksIt() throws Exception
	{
		File skin = tmp.newFolder("skin");
		// The 7-pixel width tells the skin's icon apart from any other.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(skin, "frame.png"));
		// Frame.missing names a file that does not exist.
		Files.write(new File(skin, "skinroot.properties").toPath(), "Frame.icon = frame.png\nFrame.missing = none.png\n".getBytes());
		SkinLocations locations = new SkinLocations();
		locations.addLocation(new SkinLocationFileImpl(new File(skin, "skinroot.properties").getPath()));
		SkinManager skinManager = new SkinManager(locations);

		JFrameExt frame = new JFrameExt("skinned");
		GUIUtils.initFrameProperties(frame, true, true, skinManager);
		assertNotNull(frame.getIconImage());
		assertEquals(7, frame.getIconImage().getWidth(null));
		frame.dispose();

		ImageIcon def = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
		// Both a missing file and a key absent from the skin return the given default instance
		// itself.
		assertSame(def, skinManager.getSimpleIcon("Frame", "missing", def));
		assertSame(def, skinManager.getSimpleIcon("Button", "icon", def));
	}

	@Test
	public void closedProjectWindowEndsThroughExit() throws Exception
	{
		TestGUI gui = new TestGUI();
		SwingUtilities.invokeAndWait(() -> GUIUtils.startWindowWithSize(gui, 300, 300));
		// After WINDOW_CLOSING the window must no longer be displayable.
		SwingUtilities.invokeAndWait(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
		assertFalse(gui.isDisplayable());
	}
}
