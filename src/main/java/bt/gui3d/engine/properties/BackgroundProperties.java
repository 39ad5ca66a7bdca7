/*
 * Carries the settings for a background: its bounds, an image file name and whether to use a
 * sphere, all fixed at construction since only getters are offered.
 */
package bt.gui3d.engine.properties;

import javax.media.j3d.Bounds;

public class BackgroundProperties {
	private Bounds bounds;
	private String imageFileName;
	private boolean useSphere = false;
	
	
	
	public BackgroundProperties(Bounds bounds, String imageFileName, boolean useSphere) {
		this.bounds = bounds;
		this.imageFileName = imageFileName;
		this.useSphere = useSphere;
	}



	public Bounds getBounds() {
		return bounds;
	}

	public boolean useSphere() {
		return useSphere;
	}
	
	public String getImageFileName() {
		return imageFileName;
	}
}
