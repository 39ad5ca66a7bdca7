package bt.gui3d.engine.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bt.gui3d.engine.Engine3D;
import bt.gui3d.engine.properties.ViewProperties;

public class Engine3DExampleTest
{
	@Test
	public void engineBuildsTheSceneAndHandsTheUserItsCanvas() throws Exception
	{
		// A one-element array lets the anonymous subclass report its count.
		int[] children = new int[1];
		Engine3DTest user = new Engine3DTest() {
			@Override
			public void createSceneGraph(BranchGroup sceneRoot)
			{
				int before = sceneRoot.numChildren();
				super.createSceneGraph(sceneRoot);
				// Only children added by the example's scene graph are counted: 3.
				children[0] = sceneRoot.numChildren() - before;
			}
		};
		ViewProperties viewProperties = new ViewProperties(0);
		viewProperties.setEnableKeyNavigation(true);
		Engine3D engine = new Engine3D(viewProperties, null, user);
		try {
			assertEquals(3, children[0]);
			assertTrue(engine.getSceneRoot().isLive());
			assertTrue(user.frame.getContentPane().getComponent(0) instanceof Canvas3D);
			assertTrue(user.frame.isShowing());
		} finally {
			// The frame is closed on the EDT even when an assertion fails.
			SwingUtilities.invokeAndWait(user.frame::exit);
		}
	}
}
