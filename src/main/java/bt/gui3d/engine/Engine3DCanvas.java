package bt.gui3d.engine;

import bt.gui3d.engine.properties.CanvasProperties;

import java.awt.GraphicsConfigTemplate;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;

/**
 * Owns one Canvas3D, created in the constructor on the first screen device.
 */
public class Engine3DCanvas
{
	private static Logger logger = Logger.getLogger("Engine3DCanvas");

	//
	// Parent engine.
	//
	protected Engine3D engine;
	
	//
	// Canvas properties.
	//
	protected CanvasProperties canvasProperties;

	//
	// Canvas 3D
	//
	protected Canvas3D canvas;

	public Engine3DCanvas(Engine3D engine, CanvasProperties canvasProperties)
	{
		this.engine = engine;
		this.canvasProperties = canvasProperties;

		createCanvas3D();
	}

	/**
	 * The user is notified from inside the constructor, before the canvas is attached to any view.
	 */
	private void createCanvas3D()
	{
		//
		// Get a valid config for the canvas
		//
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		// PREFERRED rather than REQUIRED, so a device without scene antialiasing can still supply
		// a configuration.
		gc3D.setSceneAntialiasing(GraphicsConfigTemplate.PREFERRED);

		// Log graphics config template 3D properties
		Engine3DLogger.printGraphicsConfigTemplate3DProperties(logger, gc3D);

		// Only the first screen device is used. Having no devices at all is treated as fatal.
		GraphicsDevice[] gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		if (gd.length == 0)
		{
			throw new IllegalStateException("Graphics device isn't found for graphics config template");
		}

		//
		// Create canvas 3D using the best configuration
		//
		createCanvas3D(gd[0].getBestConfiguration(gc3D));

		//
		// Notify user about the created canvas
		//
		engine.getUser().canvasCreated(canvasProperties.getCanvasId(), canvas);
	}

	private void createCanvas3D(GraphicsConfiguration gc)
	{
		//
		// Create canvas 3D
		//
		canvas = new Canvas3D(gc);

		// Log canvas 3D properties
		Engine3DLogger.printCanvas3DProperties(logger, canvas);
	}
}
