/*
 * Demo window that loads the image named by the single command-line argument and runs a Sobel
 * filter in both directions on it. It shows the original above the result, each in its own
 * left-aligned panel with an etched border, stacked vertically.
 */
package bt.media.image.filter;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.comp.JImageComponent;
import bt.gui.comp.layout.VerticalFlowLayout;
import bt.media.image.ImageUtils;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class FilterTest extends JFrameExt {
	protected JImageComponent imgComp1, imgComp2;
	
	public FilterTest(BufferedImage image1, BufferedImage image2) {
		super("Test");
		Container root = getContentPane();
		root.setLayout(new VerticalFlowLayout());
		
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		root.add(p1);
		imgComp1 = new JImageComponent(image1);
		imgComp1.setBorder(new EtchedBorder());
		p1.add(imgComp1);

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		root.add(p2);
		imgComp2 = new JImageComponent(image2);
		imgComp2.setBorder(new EtchedBorder());
		p2.add(imgComp2);
	}
	
	public static void main(String[] args) throws Exception {
		// Exactly one argument is accepted; anything else prints the usage and exits with status
		// 1.
		if (args.length != 1) {
			System.err.println("args: image1");
			System.exit(1);
		}
		BufferedImage image1 = ImageUtils.loadImage(new File(args[0]));
		// Both flags set means the output shows the gradient magnitude rather than one direction.
		BufferedImage image2 = new SobelFilter(true, true).applyFilter(image1);
		
		FilterTest test = new FilterTest(image1, image2);
		GUIUtils.startWindowWithPreferredSize(test);
	}
}
