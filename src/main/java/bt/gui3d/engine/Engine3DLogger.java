/*
 * Static helpers that write Java 3D configuration state to a Logger at INFO level, each block
 * wrapped in start and end marker lines. Engine3D logs universe properties, Engine3DCanvas logs
 * the graphics template and the created canvas, and Engine3DView logs its view platform and view.
 * Policy ints are turned into readable labels by switch helpers that fall back to "UNKNOWN: " plus
 * the raw value. There is no shared state, so the methods can be called in any order.
 */
package bt.gui3d.engine;

import java.awt.GraphicsConfigTemplate;
import java.util.Map;
import java.util.logging.Logger;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Node;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;

public class Engine3DLogger
{
	public static void printUniverseProperties(Logger logger)
	{
		logger.info("*** Virtual Universe ***");

		// getProperties is static, so the universe properties can be logged before any
		// VirtualUniverse instance exists, which is how Engine3D calls it.
		Map<String, String> properties = VirtualUniverse.getProperties();
		for (Map.Entry<String, String> entry : properties.entrySet())
		{
			// Each entry is logged as its own line using the entry's toString form, so the order
			// follows the map's iteration order.
			logger.info(entry.toString());
		}

		logger.info("*** End of Virtual Universe ***");
	}

	public static void printViewPlatformProperties(Logger logger, ViewPlatform viewPlatform)
	{
		logger.info("*** View Platform ***");

		logger.info("Activation radius: " + viewPlatform.getActivationRadius());
		// The attach policy int is passed through getViewAttachPolicyString rather than logged
		// raw.
		logger.info("Attach policy: " + getViewAttachPolicyString(viewPlatform.getViewAttachPolicy()));

		logger.info("*** End of View Platform ***");
	}

	public static String getViewAttachPolicyString(int policy)
	{
		// Only the three nominal attach policies get labels; any other value, for example -1,
		// yields "UNKNOWN: -1".
		switch (policy)
		{
		case View.NOMINAL_HEAD:
			return "NOMINAL HEAD";

		case View.NOMINAL_FEET:
			return "NOMINAL FEET";

		case View.NOMINAL_SCREEN:
			return "NOMINAL SCREEN";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	/**
	 * Logs geometry, policy and flag values in a fixed order, routing each policy int through its
	 * matching label helper.
	 */
	public static void printViewProperties(Logger logger, View view)
	{
		logger.info("*** View ***");

		logger.info("Front clip distance: " + view.getFrontClipDistance());
		logger.info("Back clip distance: " + view.getBackClipDistance());
		logger.info("Front clip policy: " + getClipPolicyString(view.getFrontClipPolicy()));
		logger.info("Back clip policy: " + getClipPolicyString(view.getBackClipPolicy()));
		logger.info("View policy: " + getViewPolicyString(view.getViewPolicy()));
		logger.info("Visibility policy: " + getVisibilityPolicyString(view.getVisibilityPolicy()));
		logger.info("Field of View: " + view.getFieldOfView());
		logger.info("Projection policy: " + getProjectionPolicyString(view.getProjectionPolicy()));
		logger.info("Screen scale: " + view.getScreenScale());
		logger.info("Screen scale policy: " + getScreenScalePolicyString(view.getScreenScalePolicy()));
		logger.info("Window eyepoint policy: " + getWindowEyepointPolicyString(view.getWindowEyepointPolicy()));
		logger.info("Window movement policy: " + getWindowMovementPolicyString(view.getWindowMovementPolicy()));
		logger.info("Window resize policy: " + getWindowResizePolicyString(view.getWindowResizePolicy()));
		logger.info("Transparency sorting policy: "
				+ getTransparencySortingPolicyString(view.getTransparencySortingPolicy()));
		logger.info("Coexistence centering enabled: " + view.getCoexistenceCenteringEnable());
		logger.info("Compatibility mode enabled: " + view.getCompatibilityModeEnable());
		logger.info("Depth buffer freeze transparent flag: " + view.getDepthBufferFreezeTransparent());
		logger.info("Local eye lighting enabled: " + view.getLocalEyeLightingEnable());
		logger.info("Scene antialiasing enabled: " + view.getSceneAntialiasingEnable());
		logger.info("Head tracking enabled: " + view.getTrackingEnable());
		logger.info("userHeadToVworldEnable transform updating: " + view.getUserHeadToVworldEnable());

		logger.info("*** End of View ***");
	}

	/**
	 * Shared by the front and back clip policies, since both use the same four View constants.
	 */
	public static String getClipPolicyString(int policy)
	{
		switch (policy)
		{
		case View.VIRTUAL_SCREEN:
			return "VIRTUAL SCREEN";

		case View.PHYSICAL_SCREEN:
			return "PHYSICAL SCREEN";

		case View.VIRTUAL_EYE:
			return "VIRTUAL EYE";

		case View.PHYSICAL_EYE:
			return "PHYSICAL EYE";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	public static String getProjectionPolicyString(int policy)
	{
		switch (policy)
		{
		case View.PARALLEL_PROJECTION:
			return "PARALLEL PROJECTION";

		case View.PERSPECTIVE_PROJECTION:
			return "PERSPECTIVE PROJECTION";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	/**
	 * Labels the View screen scale policy for printViewProperties; any other value falls to
	 * UNKNOWN.
	 */
	public static String getScreenScalePolicyString(int policy)
	{
		switch (policy)
		{
		case View.SCALE_SCREEN_SIZE:
			return "SCALE SCEEN SIZE";

		case View.SCALE_EXPLICIT:
			return "SCALE EXPLICIT";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	public static String getTransparencySortingPolicyString(int policy)
	{
		switch (policy)
		{
		case View.TRANSPARENCY_SORT_NONE:
			return "TRANSPARENCY SORT NONE";

		case View.TRANSPARENCY_SORT_GEOMETRY:
			return "TRANSPARENCY SORT GEOMETRY";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	public static String getViewPolicyString(int policy)
	{
		switch (policy)
		{
		case View.SCREEN_VIEW:
			return "SCREEN VIEW";

		case View.HMD_VIEW:
			return "HMD VIEW";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	/**
	 * Maps the three visibility policies; anything else falls to the UNKNOWN label.
	 */
	public static String getVisibilityPolicyString(int policy)
	{
		switch (policy)
		{
		case View.VISIBILITY_DRAW_VISIBLE:
			return "DRAW VISIBLE";

		case View.VISIBILITY_DRAW_INVISIBLE:
			return "DRAW INVISIBLE";

		case View.VISIBILITY_DRAW_ALL:
			return "DRAW ALL";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	public static String getWindowEyepointPolicyString(int policy)
	{
		switch (policy)
		{
		case View.RELATIVE_TO_SCREEN:
			return "RELATIVE TO SCREEN";

		case View.RELATIVE_TO_WINDOW:
			return "RELATIVE TO WINDOW";

		case View.RELATIVE_TO_FIELD_OF_VIEW:
			return "RELATIVE TO FIELD OF VIEW";

		case View.RELATIVE_TO_COEXISTENCE:
			return "RELATIVE TO COEXISTENCE";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	/**
	 * Window movement and window resize share the VIRTUAL_WORLD and PHYSICAL_WORLD constants, so
	 * this method and the next give the same label for the same int.
	 */
	public static String getWindowMovementPolicyString(int policy)
	{
		switch (policy)
		{
		case View.VIRTUAL_WORLD:
			return "VIRTUAL WORLD";

		case View.PHYSICAL_WORLD:
			return "PHYSICAL WORLD";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	public static String getWindowResizePolicyString(int policy)
	{
		switch (policy)
		{
		case View.VIRTUAL_WORLD:
			return "VIRTUAL WORLD";

		case View.PHYSICAL_WORLD:
			return "PHYSICAL WORLD";

		default:
			return "UNKNOWN: " + policy;
		}
	}

	/**
	 * Engine3DCanvas calls this before choosing a device configuration, so it logs the requested
	 * template values, not those of the configuration that is finally picked.
	 */
	public static void printGraphicsConfigTemplate3DProperties(Logger logger, GraphicsConfigTemplate3D gct)
	{
		logger.info("*** Graphics Config Template 3D ***");

		logger.info("Red size in bits (minimum requirement): " + gct.getRedSize());
		logger.info("Green size in bits (minimum requirement): " + gct.getGreenSize());
		logger.info("Blue size in bits (minimum requirement): " + gct.getBlueSize());
		logger.info("Depth buffer size (minimum requirement): " + gct.getDepthSize());
		logger.info("Double buffering: " + getGraphicsConfigTemplateValueString(gct.getDoubleBuffer()));
		logger.info("Stereo: " + getGraphicsConfigTemplateValueString(gct.getStereo()));
		logger.info("Scene antialiasing: " + getGraphicsConfigTemplateValueString(gct.getSceneAntialiasing()));

		logger.info("*** End of Graphics Config Template 3D ***");
	}

	public static String getGraphicsConfigTemplateValueString(int value)
	{
		// Decodes the REQUIRED, PREFERRED and UNNECESSARY template values; this is used for double
		// buffering, stereo and scene antialiasing.
		switch (value)
		{
		case GraphicsConfigTemplate.REQUIRED:
			return "REQUIRED";

		case GraphicsConfigTemplate.PREFERRED:
			return "PREFERRED";

		case GraphicsConfigTemplate.UNNECESSARY:
			return "UNNECESSARY";

		default:
			return "UNKNOWN: " + value;
		}
	}
	
	public static void printCanvas3DProperties(Logger logger, Canvas3D canvas)
	{
		logger.info("*** Canvas 3D ***");
		
		logger.info("Is off-screen: " + canvas.isOffScreen());
		logger.info("Monoscopic view policy: " + getMonoscopicViewPolicyString(canvas.getMonoscopicViewPolicy()));
		// Each queried canvas property is logged as one entry line, the same way the universe
		// properties are.
		Map<String, String> properties = canvas.queryProperties();
		for (Map.Entry<String, String> entry : properties.entrySet())
		{
			logger.info(entry.toString());
		}
		
		logger.info("*** Canvas 3D ***");
	}
	
	public static String getMonoscopicViewPolicyString(int value)
	{
		// Labels the three monoscopic eye policies used by Canvas3D; any other value falls to
		// UNKNOWN.
		switch(value)
		{
			case View.LEFT_EYE_VIEW:
				return "LEFT EYE VIEW";
			case View.RIGHT_EYE_VIEW:
				return "RIGHT EYE VIEW";
			case View.CYCLOPEAN_EYE_VIEW:
				return "CYCLOPEAN EYE VIEW";
			default:
				return "UNKNOWN: " + value;
		}
	}
	
	/**
	 * Logs one line per node from the given node up to the root: the node's toString, then a
	 * bracketed list of its getCapability results, in argument order. For example, a node under
	 * one parent checked for two capabilities gives two lines such as "node[true, false]". With no
	 * capabilities each line ends in "[]".
	 */
	public static void printRouteCapabilities(Logger logger, Node node, int... capabilities)
	{
		StringBuilder sb = new StringBuilder(node.toString());
		sb.append("[");
		for (int i = 0; i < capabilities.length; i++)
		{
			// A separator goes before every element except the first, so "true, false" has no
			// trailing comma.
			if (i > 0)
				sb.append(", ");
			sb.append(node.getCapability(capabilities[i]));
		}
		sb.append("]");
		logger.info(sb.toString());
		// Recursion stops at the first node whose getParent is null, so the call depth equals the
		// length of the path to the root.
		if (node.getParent() != null)
			printRouteCapabilities(logger, node.getParent(), capabilities);
	}
}
