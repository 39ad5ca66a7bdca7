package bt.gui3d.engine;

import bt.gui3d.engine.helper.TextureHelper;
import bt.gui3d.engine.properties.BackgroundProperties;
import bt.gui3d.engine.properties.CanvasProperties;
import bt.gui3d.engine.properties.ViewProperties;

import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.image.TextureLoader;

import java.util.logging.Logger;

import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.Locale;
import javax.media.j3d.VirtualUniverse;

/**
 * Builds one Java 3D universe with one locale and one scene root, then creates views and canvases
 * and joins them by matching view id.
 */
public class Engine3D
{
	private static Logger logger = Logger.getLogger("Engine3D");

	public BackgroundProperties backgroundProperties;

	//
	// Engine 3D user
	//
	private Engine3DUser user;

	//
	// Virtual universe
	//
	private VirtualUniverse universe;

	//
	// Locale
	//
	private Locale locale;

	//
	// Scene graph root
	//
	private BranchGroup sceneRoot;

	//
	// Engine 3D view.
	//
	private Engine3DView[] views;

	//
	// Engine 3D canvas
	//
	private Engine3DCanvas[] canvas;

	/**
	 * Single-view setup: one canvas with id 0 is bound to the id of the given view.
	 */
	public Engine3D(ViewProperties viewProperties, BackgroundProperties backgroundProperties, Engine3DUser user)
	{
		this(new CanvasProperties[] {new CanvasProperties(0, viewProperties.getViewId())},
				new ViewProperties[] {viewProperties}, backgroundProperties, user);
	}

	public Engine3D(CanvasProperties[] canvasProperties, ViewProperties[] viewProperties,
			BackgroundProperties backgroundProperties, Engine3DUser user)
	{
		//
		// Save passed properties
		//
		this.backgroundProperties = backgroundProperties;

		//
		// Save user
		//
		this.user = user;

		//
		// Log universe properties
		//
		Engine3DLogger.printUniverseProperties(logger);

		//
		// Create virtual universe and locale
		//
		universe = new VirtualUniverse();
		locale = new Locale(universe);

		//
		// Create scene graph root
		//
		sceneRoot = new BranchGroup();

		//
		// Create background
		//
		createBackground();

		//
		// Create engine 3D view
		//
		views = new Engine3DView[viewProperties.length];
		// Views must be created before compile() and before the root goes live, because each view
		// adds its viewing platform and any key navigation behaviour to sceneRoot. Once a graph is
		// compiled or live, adding children to it is restricted.
		for (int i = 0; i < viewProperties.length; i++)
			views[i] = new Engine3DView(this, viewProperties[i]);

		//
		// Ask user for the scene contents
		//
		user.createSceneGraph(sceneRoot);

		// Runs after the user has filled the graph and before it goes live, so it covers all
		// content.
		sceneRoot.compile();

		//
		// Insert scene to the locale
		//
		locale.addBranchGraph(sceneRoot);

		//
		// Create engine 3D canvas
		//
		canvas = new Engine3DCanvas[canvasProperties.length];
		// Canvases are created only after the scene is live, so createSceneGraph is always called
		// before any canvasCreated callback.
		for (int i = 0; i < canvasProperties.length; i++)
			canvas[i] = new Engine3DCanvas(this, canvasProperties[i]);

		//
		// Attach canvas to the view
		//
		for (Engine3DView view : views)
		{
			// A canvas whose view id matches no view is never attached to a view.
			int viewId = view.viewProperties.getViewId();
			attachCanvasToView(viewId, view);
		}
	}

	private void createBackground()
	{
		// With no background properties, the scene gets no background node.
		if (backgroundProperties != null)
		{
			Background background;

			//
			// Map the image as a texture on a background sphere
			//
			if (backgroundProperties.useSphere())
			{
				//
				// Create appearance
				//
				Appearance app = new Appearance();
				TextureHelper.applyTexture(app, backgroundProperties.getImageFileName());

				// Background geometry is drawn centred on the viewer as if infinitely far away, so
				// the sphere radius does not change how distant it looks.
				Sphere sphere = new Sphere(1.0f, 7, app);

				BranchGroup bg = new BranchGroup();
				bg.addChild(sphere);

				background = new Background();
				background.setGeometry(bg);
			}

			//
			// Create from the image component
			//
			else
			{
				ImageComponent2D image = (new TextureLoader(backgroundProperties.getImageFileName(), null)).getImage();
				background = new Background(image);
			}
			
			// A background is used only while these bounds intersect the view platform's
			// activation volume. Without bounds it never shows.
			background.setApplicationBounds(backgroundProperties.getBounds());

			sceneRoot.addChild(background);
		}
	}

	/**
	 * Attaches every canvas with this view id, so one view may drive several canvases.
	 */
	private void attachCanvasToView(int viewId, Engine3DView view)
	{
		for (Engine3DCanvas ecanvas : canvas)
		{
			if (ecanvas.canvasProperties.getViewId() == viewId)
			{
				view.attachToCanvas(ecanvas.canvas);
			}
		}
	}

	public Engine3DUser getUser()
	{
		return user;
	}

	public BranchGroup getSceneRoot()
	{
		return sceneRoot;
	}
}
