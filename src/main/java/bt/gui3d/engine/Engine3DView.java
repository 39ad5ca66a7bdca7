package bt.gui3d.engine;

import bt.gui3d.engine.properties.AvatarProperties;
import bt.gui3d.engine.properties.ViewProperties;

import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.universe.PlatformGeometry;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.util.logging.Logger;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.vecmath.Point3d;

/**
 * Engine 3D view.
 * 
 */
public class Engine3DView
{
	private static Logger logger = Logger.getLogger("Engine3DView");

	//
	// Parent engine
	//
	protected Engine3D engine;

	//
	// View properties
	//
	protected ViewProperties viewProperties;

	//
	// Viewing platform
	//
	protected ViewingPlatform viewingPlatform;

	//
	// View platform
	//
	protected ViewPlatform viewPlatform;

	//
	// View
	//
	protected View view;

	/**
	 * Order matters: the view attaches to the platform created first, and both the platform and
	 * key navigation are added to the scene root, which must still be neither compiled nor live.
	 */
	public Engine3DView(Engine3D engine, ViewProperties viewProperties)
	{
		this.engine = engine;
		this.viewProperties = viewProperties;

		//
		// Create view platform
		//
		createViewPlatform();

		//
		// Now create view
		//
		createView();
		
		//
		// Set key navigation
		//
		setKeyNavigation();
	}

	public void attachToCanvas(Canvas3D canvas)
	{
		//
		// Attach canvas
		//
		view.addCanvas3D(canvas);
	}

	/**
	 * Create view platform.
	 */
	private void createViewPlatform()
	{
		//
		// Create viewing platform with a single transform group.
		// The view is attached manually
		//
		viewingPlatform = new ViewingPlatform(1);

		//
		// Apply saved transform to the viewing platform transform group
		//
		TransformGroup tg = viewingPlatform.getViewPlatformTransform();
		// Sets the starting placement of the viewer. Key navigation later moves this same
		// transform group.
		Transform3D t3d = viewProperties.getViewPlatformTransform();
		tg.setTransform(t3d);

		// A platform created here replaces the one ViewingPlatform would hold, so the View below
		// can be attached to it directly.
		viewPlatform = new ViewPlatform();

		//
		// Set view platform to the viewing platform
		//
		viewingPlatform.setViewPlatform(viewPlatform);

		//
		// Insert viewing platform into the engine scene root
		//
		engine.getSceneRoot().addChild(viewingPlatform);

		//
		// Log view platform properties
		//
		Engine3DLogger.printViewPlatformProperties(logger, viewPlatform);

		//
		// Create platform geometry
		//
		createPlatformGeometry();
	}

	/**
	 * Create platform geometry.
	 */
	private void createPlatformGeometry()
	{
		AvatarProperties props = viewProperties.getAvatarProperties();

		//
		// Create platform geometry if avatar properties are defined
		//
		if (props != null)
		{
			// The node becomes a child of the platform geometry, so it must not already have a
			// parent.
			Node node = props.getGeometryNode();
			PlatformGeometry pg = new PlatformGeometry();
			pg.addChild(node);

			//
			// Set platform geometry
			//
			viewingPlatform.setPlatformGeometry(pg);
		}
	}

	/**
	 * Create bare view object.
	 */
	private void createView()
	{
		view = new View();

		//
		// Attach view to view platform
		//
		view.attachViewPlatform(viewPlatform);

		//
		// Create PhysicalBody and PhysicalEnvironment objects. In this case, we use default parameters
		//
		PhysicalBody physicalBody = new PhysicalBody();
		// Default body and environment parameters are used; View needs both to compute projection.
		view.setPhysicalBody(physicalBody);
		PhysicalEnvironment physicalEnvironment = new PhysicalEnvironment();
		view.setPhysicalEnvironment(physicalEnvironment);

		//
		// Set applicable geometric view parameters
		//
		view.setFrontClipDistance(viewProperties.getFrontClipDistance());
		view.setBackClipDistance(viewProperties.getBackClipDistance());
		// Field of view is in radians, as View expects.
		view.setFieldOfView(viewProperties.getFieldOfView());

		//
		// Log view properties
		//
		Engine3DLogger.printViewProperties(logger, view);
	}

	private void setKeyNavigation() {
		if (viewProperties.enableKeyNavigation()) {
			KeyNavigatorBehavior keyNavBeh = new KeyNavigatorBehavior(viewingPlatform.getViewPlatformTransform());
			// Navigation runs only while the view platform's activation volume intersects a sphere
			// of radius 1000 around the origin. A viewer that moves past that distance stops
			// responding to keys.
			keyNavBeh.setSchedulingBounds(new BoundingSphere(new Point3d(), 1000.0));
			engine.getSceneRoot().addChild(keyNavBeh);
		}
	}
}
