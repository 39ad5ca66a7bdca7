package bt.gui.skinmanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * A skin in a folder: its skinroot.properties file (component.key = value)
 * and the image files that it names relative to itself.
 */
public class SkinLocationFileImpl {

	protected static Logger logger = Logger.getLogger("SkinLocationFileImpl");

	protected File file;
	protected Properties properties = new Properties();

	/**
	 * @param path  the path of the skin's skinroot.properties file
	 */
	public SkinLocationFileImpl(String path) {
		this.file = new File(path);
		try (InputStream is = new FileInputStream(file)) {
			properties.load(is);
		} catch (IOException e) {
			logger.warning("Skin not loaded: " + file.getAbsolutePath() + " (" + e + ")");
		}
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * Returns the image that the skin names with the given relative path, or null (with a warning)
	 * when the file is missing.
	 */
	public ImageIcon getIcon(String relativePath) {
		File image = new File(file.getAbsoluteFile().getParentFile(), relativePath);
		if (image.exists()) {
			return new ImageIcon(image.getPath());
		}
		logger.warning("Missing skin file: " + image.getAbsolutePath());
		return null;
	}
}
