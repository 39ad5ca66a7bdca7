/*
 * Builds translation-only Transform3D objects, and TransformGroups that carry such a translation,
 * from float, double, Vector3f or Vector3d input. Each group overload delegates to its matching
 * Transform3D overload and then adds the given nodes as children in argument order, so those nodes
 * are placed shifted by the offset.
 */
package bt.gui3d.engine.helper;

import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class TransformHelper {
	public static Transform3D translation(float x, float y, float z) {
		// A new Transform3D starts as the identity, so setting its translation yields a pure
		// shift; e.g. (0, 0, 20) moves points 20 units along z.
		Transform3D t3d = new Transform3D();
		t3d.setTranslation(new Vector3f(x, y, z));
		return t3d;
	}
	
	/**
	 * With no nodes passed, the group comes back with its translation set and no children.
	 */
	public static TransformGroup translation(float x, float y, float z, Node...nodes) {
		TransformGroup tg = new TransformGroup();
		Transform3D t3d = translation(x, y, z);
		tg.setTransform(t3d);
		for (Node node : nodes) {
			tg.addChild(node);
		}
		return tg;
	}
	
	public static Transform3D translation(double x, double y, double z) {
		Transform3D t3d = new Transform3D();
		t3d.setTranslation(new Vector3d(x, y, z));
		return t3d;
	}
	
	public static TransformGroup translation(double x, double y, double z, Node...nodes) {
		TransformGroup tg = new TransformGroup();
		Transform3D t3d = translation(x, y, z);
		tg.setTransform(t3d);
		for (Node node : nodes) {
			tg.addChild(node);
		}
		return tg;
	}

	public static Transform3D translation(Vector3f vec) {
		Transform3D t3d = new Transform3D();
		t3d.setTranslation(vec);
		return t3d;
	}
	
	public static TransformGroup translation(Vector3f vec, Node...nodes) {
		TransformGroup tg = new TransformGroup();
		Transform3D t3d = translation(vec);
		tg.setTransform(t3d);
		for (Node node : nodes) {
			tg.addChild(node);
		}
		return tg;
	}
	
	public static Transform3D translation(Vector3d vec) {
		Transform3D t3d = new Transform3D();
		t3d.setTranslation(vec);
		return t3d;
	}
	
	public static TransformGroup translation(Vector3d vec, Node...nodes) {
		TransformGroup tg = new TransformGroup();
		Transform3D t3d = translation(vec);
		tg.setTransform(t3d);
		for (Node node : nodes) {
			tg.addChild(node);
		}
		return tg;
	}
}
