package bt.media.image.tracker;

import bt.common.Utils;
import bt.common.collection.matrix.FloatMatrix2d;
import bt.media.image.ImageUtils;
import bt.media.image.filter.SobelFilter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Lucas-Kanade optical flow algorithm
 */
public class LucasKanade
{
	private int envSize;
	private int windowSize;

	/**
	 * The FlowWindow keep the values for one windows
	 */
	public class FlowWindow
	{
		/**
		 * The position is a float so that fractional velocities add up over frames. It is cast to
		 * int only when pixels are copied.
		 */
		float x;
		float y;
		BufferedImage pixelBlock;
		BufferedImage oldPixelBlock;
		/**
		 * opticalFlow replaces these matrices on every step after the first.
		 */
		FloatMatrix2d der_x;
		FloatMatrix2d der_y;
		FloatMatrix2d der_t;

		/**
		 * constructor
		 * @param x the x pixel coord
		 * @param y the y pixel coord
		 */
		public FlowWindow(float x, float y)
		{
			// The window is stored by its top-left corner. For example, point (20, 30) with
			// envSize 5 becomes corner (15, 25).
			this.x = x - envSize;
			this.y = y - envSize;
			pixelBlock = new BufferedImage(windowSize, windowSize, BufferedImage.TYPE_INT_RGB);
			oldPixelBlock = new BufferedImage(windowSize, windowSize, BufferedImage.TYPE_INT_RGB);
			der_x = new FloatMatrix2d(windowSize, windowSize, 0.0f);
			der_y = new FloatMatrix2d(windowSize, windowSize, 0.0f);
			der_t = new FloatMatrix2d(windowSize, windowSize, 0.0f);
		}

		/**
		 * limit the position for this windows
		 * @param width
		 * @param height
		 */
		public void limitBounds(int width, int height)
		{
			// Clamping keeps the copied block inside the image. For example, width 100 and
			// windowSize 11 cap x at 88. The lower bound is checked last, so an image narrower
			// than the window leaves x at 0.
			if(x >= width - windowSize - 1) x = width - windowSize - 1;
			if(x < 0) x = 0;
			if(y >= height - windowSize - 1) y = height - windowSize - 1;
			if(y < 0) y = 0;
		}

		/**
		 * Draw method
		 * @param g the graphics object
		 */
		public void draw(Graphics g)
		{
			g.setColor(Color.RED);
			g.drawRect((int)x, (int)y, windowSize, windowSize);
		}

	}

	private List<FlowWindow> flowPoints = new LinkedList<FlowWindow>();
	private BufferedImage oldPixels;
	private boolean hasInitialized = false;

	/**
	 * constructor
	 * @param width the width of the image
	 * @param height the height of the image
	 * @param selectedPoints the list of the points
	 * @param envSize the size of the widows
	 */
	public LucasKanade(int width, int height, List<Point> selectedPoints, int envSize)
	{
		this.envSize = envSize;
		// The window is centred on the point with envSize pixels on each side. For example,
		// envSize 5 gives an 11×11 window.
		this.windowSize = 2*envSize + 1;
		for(Point p : selectedPoints)
		{
			FlowWindow fp = new FlowWindow(p.x, p.y);
			fp.limitBounds(width, height);
			flowPoints.add(fp);
		}
		oldPixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * Method to draw image
	 * @param pixels
	 * @throws IOException
	 */
	public void draw(BufferedImage pixels) throws IOException
	{				
		int width = pixels.getWidth();
		int height = pixels.getHeight();
			 
		processFlowPoints(width, height, pixels);
		// This flag is set only after the first processing pass. That first call just records a
		// frame, because oldPixels is still blank and no flow can be computed yet.
		hasInitialized = true;
				
		// The rectangles are drawn after processing, so they never get into the copied blocks or
		// oldPixels.
		for(FlowWindow fp : flowPoints) fp.draw(pixels.getGraphics());
	}

	/**
	 * This method process the flow points
	 * @param width the width of the image
	 * @param height the height of the image
	 * @param pixels the top image
	 */
	protected void processFlowPoints(int width, int height, BufferedImage pixels)
	{
		for(FlowWindow fp : flowPoints)
		{				
			ImageUtils.copyImagePart(pixels, (int)fp.x, (int)fp.y, windowSize, windowSize, fp.pixelBlock, 0, 0);
			// The old block is read at the same position as the new one, before the window is
			// moved.
			ImageUtils.copyImagePart(oldPixels, (int)fp.x, (int)fp.y, windowSize, windowSize, fp.oldPixelBlock, 0, 0);
			
			if(hasInitialized)
			{
				float[] vxy = opticalFlow(fp);
				fp.x += vxy[0];
				fp.y += vxy[1];							
				fp.limitBounds(width, height);
			}
		}
		
		// This runs after every window is handled, so all windows in a frame compare against the
		// same previous frame. getData returns a copy of the raster.
		oldPixels.setData(pixels.getData());									
	}

	/**
	 * give back the velocity vector for the selected window
	 * @param fp the flow window
	 * @return the velocity vector
	 */
	protected float[] opticalFlow(FlowWindow fp)
	{
		FloatMatrix2d[] der_xy = i_xy(fp.pixelBlock);
		fp.der_x = der_xy[0];
		fp.der_y = der_xy[1];
		
		fp.der_t = i_t(fp.pixelBlock, fp.oldPixelBlock);
		
		int w = Utils.min(fp.der_y.getWidth(), fp.der_x.getWidth(), fp.der_t.getWidth());
		int h = Utils.min(fp.der_y.getHeight(), fp.der_x.getHeight(), fp.der_t.getHeight());

		// A sums the products of the spatial gradients, and b sums each gradient times the
		// temporal difference.
		float[][] a_mat = new float[2][2];
		float[] b_vec = new float[2];

		for(int x = 0; x < w; x++)
		{
			for(int y = 0; y < h; y++)
			{
				float derX = fp.der_x.getValue(x, y);
				float derY = fp.der_y.getValue(x, y);
				float derT = fp.der_t.getValue(x, y);
	
				a_mat[0][0] += derX * derX;
				a_mat[0][1] += derX * derY;
				a_mat[1][0] += derX * derY;
				a_mat[1][1] += derY * derY;
				
				b_vec[0]    += derX * derT;
				b_vec[1]    += derY * derT;
			}
		}

		// A zero determinant means a flat window or one with a single gradient direction. In that
		// case the velocity stays (0, 0) and the window does not move.
		float det_div = a_mat[0][0] * a_mat[1][1] - a_mat[1][0] * a_mat[0][1];
		float[] vel_vec = new float[2];
		
		if(det_div != 0.0)
		{
			float det_a = (1.0f)/det_div;
					
			float[][] inv_a_mat = new float[2][2];
			
			inv_a_mat[0][0] = det_a * a_mat[1][1];
			inv_a_mat[0][1] = -det_a * a_mat[0][1];
			inv_a_mat[1][0] = -det_a * a_mat[1][0];
			inv_a_mat[1][1] = det_a * a_mat[0][0];
					
			// a_mat is symmetric, so the inverse is too, and inv_a_mat[1][0] equals
			// inv_a_mat[0][1].
			vel_vec[0] = inv_a_mat[0][0] * b_vec[0] + inv_a_mat[1][0] * b_vec[1];
			vel_vec[1] = inv_a_mat[0][1] * b_vec[0] + inv_a_mat[1][1] * b_vec[1];
		}

		return vel_vec;
	}

	/**
	 * calculate the i_x and i_y derivative
	 * @param image the image
	 * @return 2D float array with x deriv.s on zero and all y deriv. on one
	 */
	protected FloatMatrix2d[] i_xy(BufferedImage image)
	{
		FloatMatrix2d[] der_xy = new FloatMatrix2d[2];
		
		int w = image.getWidth();
		int h = image.getHeight();
		
		der_xy[0] = new FloatMatrix2d(w, h, 0.0f);
		der_xy[1] = new FloatMatrix2d(w, h, 0.0f);
		
	    // The outer row and column are skipped because the Sobel kernel needs a full 3×3
	    // neighbourhood, so the border derivatives stay 0.
	    for(int y = 1; y < h-1; y++)
	    {
	    	for(int x = 1; x < w-1; x++)
	    	{
	    		float[] values = SobelFilter.applyFilter(x, y, image);	    		
	    		// This uses the same 255 factor and weight as i_t, so the spatial and temporal
	    		// terms are on one scale.
	    		der_xy[0].setValue(x, y, (values[0] * 255 * weight(x, y, w, h)));
	    		der_xy[1].setValue(x, y, (values[1] * 255 * weight(x, y, w, h)));
	    	}
	    }

		return der_xy;
	}

	/**
	 * calculate the d_t derivative
	 * @param pixels the newer image
	 * @param oldPixels the older image
	 * @return 2D float array with i_t derivative
	 */
	protected FloatMatrix2d i_t(BufferedImage pixels, BufferedImage oldPixels)
	{	
		int w = pixels.getWidth();
		int h = pixels.getHeight();
		
		FloatMatrix2d der_y = new FloatMatrix2d(w, h, 0.0f);
	    for(int x = 0; x < w; x++)
	    {
	    	for(int y = 0; y < h; y++)
	    	{
	    		float diff = ImageUtils.getBrightness(pixels.getRGB(x, y)) - ImageUtils.getBrightness(oldPixels.getRGB(x, y));
		    	der_y.setValue(x, y, diff * 255*weight(x, y, w, h));
	    	}
	    }
	    
		return der_y;
	}

	/**
	 * weight that falls off from the window centre towards the corners
	 */
	private float weight(int x, int y, int w, int h)
	{
	 	// fx and fy lie in [-1, 1), so the weight runs from 0 up to nearly 1. At corner (0, 0), fx
	 	// = fy = -1, which gives 1 - √2/√2 = 0.
	 	float fx = 2.0f*(float)x/(float)w - 1.0f;
		float fy = 2.0f*(float)y/(float)h - 1.0f;
	 	return (float)(1.0 - Math.sqrt(fx*fx + fy*fy)/Math.sqrt(2.0));
	}

}
