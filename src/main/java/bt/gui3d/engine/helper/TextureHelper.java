/*
 * Loads an image file through TextureLoader and sets the resulting texture on the given
 * Appearance, replacing any previous one.
 */
package bt.gui3d.engine.helper;

import com.sun.j3d.utils.image.TextureLoader;

import javax.media.j3d.Appearance;
import javax.media.j3d.Texture;

public class TextureHelper {
	public static void applyTexture(Appearance app, String image) {
		Texture tex = new TextureLoader(image, null).getTexture();
		app.setTexture(tex);
	}
}
