/*
 * Callback receiving each frame's depth values, width by height, from ZBufferCanvas3D.
 */
package bt.gui3d.engine.canvas;

public interface ZBufferUser {
	public void depthDataReceived(int width, int height, int [] depthData);
}
