/*
 * Renders Java 3D scenes on a canvas and, after every buffer swap, reads the whole depth buffer
 * and hands it to a ZBufferUser as a width-by-height int array. Resize events rebuild the depth
 * component, the int array and the raster at the canvas's current size, and postSwap reads through
 * that raster. depthLock stops the two from interleaving, so a frame is never read while its
 * buffers are being replaced.
 */
package bt.gui3d.engine.canvas;

import java.awt.GraphicsConfiguration;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.DepthComponent;
import javax.media.j3d.DepthComponentInt;
import javax.media.j3d.GraphicsContext3D;
import javax.media.j3d.Raster;
import javax.vecmath.Point3f;

public class ZBufferCanvas3D extends Canvas3D implements ComponentListener {
	private static final long serialVersionUID = -8946816385815409673L;
	private ZBufferUser zbufferUser = null;
	private GraphicsContext3D gc;
	private DepthComponentInt depthComponent;
	private Raster raster;
	private int width;
	private int height;
	private int [] depthData;
	private final Object depthLock = new Object();
	
	public ZBufferCanvas3D(ZBufferUser zbufferUser, GraphicsConfiguration gc) {
		this(zbufferUser, gc, false);
	}
	
	public ZBufferCanvas3D(ZBufferUser zbufferUser, GraphicsConfiguration gc, boolean offScreen) {
		super(gc, offScreen);
		this.zbufferUser = zbufferUser;
		this.gc = getGraphicsContext3D();
		addComponentListener(this);
		// Sizes the buffers right away; while the canvas has no positive size, raster stays null
		// and postSwap skips reading until a later resize.
		componentResized(null);
	}
	
	@Override
	public void postSwap() {
		super.postSwap();
		synchronized (depthLock) {
			if (raster != null) {
				gc.readRaster(raster);
				// The same depthData array is refilled every frame, so a user that keeps it past
				// the callback sees it overwritten.
				depthComponent.getDepthData(depthData);
				zbufferUser.depthDataReceived(width, height, depthData);
			}
		}
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
		synchronized (depthLock) {
			width = getWidth();
			height = getHeight();
			if (width > 0 && height >0) {
				depthComponent = new DepthComponentInt(width, height);
				// allow reading the depth data and the size of the depth component
				depthComponent.setCapability(DepthComponent.ALLOW_DATA_READ);
				depthComponent.setCapability(DepthComponent.ALLOW_SIZE_READ);
				depthData = new int[width * height];
				raster = new Raster(new Point3f(0.0f, 0.0f, 0.0f), Raster.RASTER_DEPTH, 0, 0, width, height, null, depthComponent);
			}
		}
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

}
