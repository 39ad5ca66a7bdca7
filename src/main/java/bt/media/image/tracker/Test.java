/*
 * Shows two images in a frame, one above the other, each in its own bordered panel, with a combo
 * box and an Ok button below. Clicking the upper (source) component appends a point to its list
 * and repaints it, marking each point as a single red pixel. Pressing Ok gives the lower
 * (destination) component a fresh empty list, which clears its marks. main requires two file
 * arguments, loads the first image as is and passes the second through a noise filter before
 * building the frame.
 */
package bt.media.image.tracker;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.comp.JImageComponent;
import bt.gui.comp.layout.VerticalFlowLayout;
import bt.media.image.ImageUtils;
import bt.media.image.filter.NoiseFilter;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class Test extends JFrameExt implements ActionListener
{
	protected BufferedImage image1;
	protected BufferedImage image2;
	protected SourceImageComponent imgComp1;
	protected DestinationImageComponent imgComp2;
	
	protected JComboBox<Integer> wCB;
	protected JButton okB;
	
	public Test(BufferedImage image1, BufferedImage image2)
	{
		super("Test");
		Container root = getContentPane();
		root.setLayout(new VerticalFlowLayout());
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		root.add(p1);
		imgComp1 = new SourceImageComponent(image1);
		imgComp1.setBorder(new EtchedBorder());
		p1.add(imgComp1);
		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		root.add(p2);
		imgComp2 = new DestinationImageComponent(image2);
		imgComp2.setBorder(new EtchedBorder());
		p2.add(imgComp2);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		root.add(buttonPanel);
		wCB = new JComboBox<Integer>(new Integer[] {2, 3, 4, 5, 6, 7});
		buttonPanel.add(wCB);
		
		okB = new JButton("Ok");
		okB.addActionListener(this);
		buttonPanel.add(okB);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okB)
		{
			List<Point> points2 = new LinkedList<Point>();
			// A new list replaces the old one instead of emptying it, so the destination stops
			// drawing whatever points it held before.
			imgComp2.setSelectedPoints(points2);
		}
	}
	
	public static class DestinationImageComponent extends JImageComponent
	{
		/**
		 * Public and mutable: the source subclass appends to it directly on each click, and
		 * setSelectedPoints swaps it out wholesale.
		 */
		public List<Point> points = new LinkedList<Point>();
		
		public DestinationImageComponent(BufferedImage image)
		{
			super(image);
		}
		
		@Override
		public void paint(Graphics g)
		{
			super.paint(g);
			g.setColor(Color.RED);
			// A line whose start and end coincide colours exactly one pixel, so each point shows
			// as a single red dot on top of the image.
			for(Point point : points) g.drawLine(point.x, point.y, point.x, point.y);
		}
		
		public void setSelectedPoints(List<Point> points)
		{
			this.points = points;
			repaint();
		}
		
	}
	
	public static class SourceImageComponent extends DestinationImageComponent implements MouseListener
	{
		public SourceImageComponent(BufferedImage image)
		{
			super(image);
			addMouseListener(this);
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{			
			// The point is added to the same list in place; passing that list back through
			// setSelectedPoints leaves the reference unchanged and serves to trigger a repaint.
			points.add(new Point(e.getX(), e.getY()));
			setSelectedPoints(points);
		}

		@Override
		public void mouseEntered(MouseEvent e){}

		@Override
		public void mouseExited(MouseEvent e){}

		@Override
		public void mousePressed(MouseEvent e){}

		@Override
		public void mouseReleased(MouseEvent e){}

	}
	
	public static void main(String[] args) throws Exception
	{
		// Exits with status 1 before any window is built when fewer than two paths are given.
		if(args.length < 2)
		{
			System.err.println("args: image1 image2");
			System.exit(1);
		}
		
		BufferedImage image1 = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image1.createGraphics();
		g.setFont(new Font("Arial", Font.BOLD, 50));
		g.drawString("R", 30, 60);

		BufferedImage image2 = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		g = image2.createGraphics();
		g.setFont(new Font("Arial", Font.BOLD, 50));
		g.drawString("R", 40, 65);		
		
		image1 = ImageUtils.loadImage(new File(args[0]));
		NoiseFilter filter = new NoiseFilter();
		// Only the second image goes through the noise filter, so the lower panel shows a
		// disturbed copy while the upper one shows the file unchanged.
		image2 = filter.applyFilter(ImageUtils.loadImage(new File(args[1])));
		
		Test test = new Test(image1, image2);
		GUIUtils.startWindowWithPreferredSize(test);
	}

}
