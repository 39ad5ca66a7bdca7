/*
 * Animates one image inside a panel and lets the user track clicked points on it with LucasKanade.
 * Clicks before Start collect points, each previewed as a red square of side 2*envSize+1 centred
 * on the click. Start builds the tracker from those points and the selected env size and launches
 * a worker thread that requests a repaint about every 10 ms and advances time. Every paint redraws
 * the moved image into an off-screen buffer and, once a tracker exists, lets it update and draw
 * its windows there. Clear drops tracker and points and stops the loop, which resets time to 0.
 */
package bt.media.image.tracker;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.media.image.ImageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Test2 extends JFrameExt implements ActionListener, Runnable
{
	protected LucasKanade algorithm = null;
	protected WindowPane windowPane;	
	protected JButton startB;
	protected JButton clearB;
	protected JComboBox<Integer> envCB;
	
	/**
	 * Read by the worker loop in run; Start sets it true and Clear sets it false, which ends the
	 * loop.
	 */
	protected boolean running = false;
	/**
	 * Animation clock, incremented once per loop pass in run and turned into the image offset in
	 * paint.
	 */
	protected int time = 0;
	
	public Test2() throws IOException
	{
		super("Test");
		Container root = getContentPane();
		root.setLayout(new BorderLayout());
		windowPane = new WindowPane();
		root.add(windowPane);
		
		JPanel buttonPane = new JPanel(new FlowLayout());
		root.add(buttonPane, "South");
		envCB = new JComboBox<Integer>(new Integer[] {5, 7, 9, 13, 17, 21, 27, 37});
		envCB.addActionListener(this);
		buttonPane.add(envCB);
		startB = new JButton("Start");
		startB.addActionListener(this);
		buttonPane.add(startB);
		clearB = new JButton("Clear");
		clearB.addActionListener(this);
		buttonPane.add(clearB);
	}
	
	public class WindowPane extends JPanel implements MouseListener
	{
		private BufferedImage image;
		private int width, height;
		private List<Point> points = new LinkedList<Point>();
		private BufferedImage offScreen;
		
		public WindowPane() throws IOException
		{
			image = ImageUtils.loadImage(new File("/home/user/face.jpg"));
			width = image.getWidth();
			height = image.getHeight();
			offScreen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			setPreferredSize(new Dimension(width, height));
			addMouseListener(this);
		}
		
		@Override
		public void paint(Graphics gw)
		{
			// The image drifts right half a pixel per tick and bobs vertically; for example time
			// 200 gives x = 100 and y = (int)(sin(2) * 100) = 90.
			int x = time/2;
			int y = (int)(Math.sin(time / 100.0) * 100);
			
			Graphics g = offScreen.getGraphics();
			g.setColor(Color.BLACK);
			// Clearing the whole buffer first keeps the previous frame's image and rectangles from
			// showing through.
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(image, x, y, this);
			
			try
			{
				// Before Start the preview squares use the currently selected env size, which is
				// why a combo change only needs a repaint; afterwards the tracker processes the
				// freshly drawn buffer and draws its own windows.
				if(algorithm == null)
				{
					g.setColor(Color.RED);
					int envSize = (Integer)envCB.getSelectedItem();
					int windowSize = 2*envSize + 1;
					for(Point point : points)
						g.drawRect(point.x-envSize, point.y-envSize, windowSize, windowSize);
				}
				else algorithm.draw(offScreen);
			}
			catch (Exception e) {e.printStackTrace();}
			
			super.paint(gw);
			// The buffer is drawn after super.paint so the panel's own background does not cover
			// it.
			gw.drawImage(offScreen, 0, 0, this);
		}
		
		public void setSelectedPoints(List<Point> points)
		{
			this.points = points;
			repaint();
		}
		
		@Override
		public void mouseClicked(MouseEvent e)
		{			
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

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == startB)
		{
			int envSize = (Integer)envCB.getSelectedItem();
			// LucasKanade turns the points into its own windows while being constructed, so clicks
			// made after Start add no tracked windows; they only extend the list, which paint
			// ignores while a tracker exists.
			algorithm = new LucasKanade(windowPane.width, windowPane.height, windowPane.points, envSize);
			running = true;
			new Thread(this).start();
		}
		else if(e.getSource() == clearB)
		{
			algorithm = null;
			windowPane.setSelectedPoints(new LinkedList<Point>());
			// Ending the loop makes the worker reset time to 0 and repaint once more before it
			// exits.
			running = false;
			repaint();
		}
		else if(e.getSource() == envCB) repaint();
	}

	@Override
	public void run()
	{
		try
		{
			while(running)
			{
				Thread.sleep(10);
				// invokeAndWait holds the worker until repaint has been called on the event
				// thread, so time advances only after each request is posted.
				SwingUtilities.invokeAndWait(new Runnable()
				{
					@Override
					public void run()
					{
						repaint();
					}
				});
				time++;
			}
			time = 0;
			repaint();
		}
		catch (Exception e) {e.printStackTrace();}
	}
	
	public static void main(String[] args) throws Exception
	{
		Test2 test = new Test2();
		GUIUtils.startWindowWithPreferredSize(test);
	}
	
}
