package bt.gui.comp;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * Shows an image at its own size.
 */
public class JImageComponent extends JComponent {

	private static final long serialVersionUID = 1L;

	protected BufferedImage image;

	public JImageComponent(BufferedImage image) {
		this.image = image;
	}

	/**
	 * @param resource  the image's path on the class path
	 */
	public JImageComponent(String resource) throws IOException {
		InputStream is = getClass().getClassLoader().getResourceAsStream(resource);
		if (is == null) {
			throw new IOException("Missing resource: " + resource);
		}
		try {
			this.image = ImageIO.read(is);
		} finally {
			is.close();
		}
	}

	public BufferedImage getImage() {
		return image;
	}

	@Override
	public Dimension getPreferredSize() {
		Insets insets = getInsets();
		return new Dimension(image.getWidth() + insets.left + insets.right, image.getHeight() + insets.top + insets.bottom);
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Insets insets = getInsets();
		g.drawImage(image, insets.left, insets.top, null);
	}
}
