package bt.gui3d.engine;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;

/**
 * User of the Engine 3D.
 * 
 */
public interface Engine3DUser
{

	/**
	 * Create scene graph
	 * 
	 * @param sceneRoot
	 *            scene root branch group
	 */
	public void createSceneGraph(BranchGroup sceneRoot);

	/**
	 * Canvas created.
	 * 
	 * @param canvasId
	 *            canvas id
	 * @param canvas
	 *            canvas
	 */
	public void canvasCreated(int canvasId, Canvas3D canvas);
}
