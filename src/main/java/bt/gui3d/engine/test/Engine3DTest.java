package bt.gui3d.engine.test;

import java.awt.BorderLayout;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.TransformGroup;
import javax.swing.WindowConstants;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui3d.engine.Engine3D;
import bt.gui3d.engine.Engine3DUser;
import bt.gui3d.engine.helper.TransformHelper;
import bt.gui3d.engine.properties.ViewProperties;

import com.sun.j3d.utils.geometry.ColorCube;

/**
 * The engine's example: three coloured cubes in a window; the arrow keys move the view.
 */
public class Engine3DTest implements Engine3DUser
{
	protected JFrameExt frame;

	public void createSceneGraph(BranchGroup sceneRoot)
	{
		// One cube 4 units to the left, one 5 units back, and one 4 to the right and 1 up.
		float[][] positions = { { -4f, 0f, 0f }, { 0f, 0f, -5f }, { 4f, 1f, 0f } };
		for (float[] p : positions)
		{
			TransformGroup tg = new TransformGroup(TransformHelper.translation(p[0], p[1], p[2]));
			tg.addChild(new ColorCube(1.0));
			sceneRoot.addChild(tg);
		}
	}

	/**
	 * The frame is created only here, so frame stays null until the engine hands over the canvas.
	 */
	public void canvasCreated(int canvasId, Canvas3D canvas)
	{
		frame = new JFrameExt("Engine3D");
		// Java3D's threads would keep the program alive
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.getContentPane().add(canvas, BorderLayout.CENTER);
		GUIUtils.startWindowWithSize(frame, 640, 480);
	}

	public static void main(String[] args)
	{
		ViewProperties viewProperties = new ViewProperties(0);
		// This makes the arrow keys move the view.
		viewProperties.setEnableKeyNavigation(true);
		new Engine3D(viewProperties, null, new Engine3DTest());
	}
}
