/*
 * Pairs a canvas id with the id of the view it belongs to, both fixed at construction.
 */
package bt.gui3d.engine.properties;

public class CanvasProperties {
	private int canvasId;
	private int viewId;
	
	public CanvasProperties(int canvasId, int viewId) {
		this.canvasId = canvasId;
		this.viewId = viewId;
	}

	public int getCanvasId() {
		return canvasId;
	}

	public int getViewId() {
		return viewId;
	}
}
