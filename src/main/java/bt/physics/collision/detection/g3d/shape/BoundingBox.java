/*
 * Axis-aligned box, described by a center and full edge lengths along X, Y and Z, that tests
 * whether a point lies inside it. The instance check passes through a chain of static overloads.
 * The Length/PVector form converts everything to millimeters. The GVector form turns center and
 * lengths into min/max bounds at center ± length/2. The last form compares the point against those
 * bounds on each axis, bounds included.
 */
package bt.physics.collision.detection.g3d.shape;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

public class BoundingBox implements CollisionableShape3D {
    protected PVector center;
    
    protected Length lengthX;
    
    protected Length lengthY;
    
    protected Length lengthZ;

    public BoundingBox (PVector center, Length lengthX, Length lengthY, Length lengthZ) {
        
        this.center = center;

        this.lengthX = lengthX;
        this.lengthY = lengthY;
        this.lengthZ = lengthZ;
    }

    public PVector getCenter () {
        return center;
    }

    public Length getLengthX () {
        return lengthX;
    }

    public Length getLengthY () {
        return lengthY;
    }

    public Length getLengthZ () {
        return lengthZ;
    }

    @Override
    public boolean includePoint (PVector point) {
        return includePoint (center, lengthX, lengthY, lengthZ, point);
    }

    public static boolean includePoint (PVector center, Length lengthX, Length lengthY, Length lengthZ, PVector point) {
        // Center, sizes and point are all read in one unit, millimeters, so they can be compared
        // directly as plain numbers.
        return includePoint (center.getValueIn (LengthUnit.MILLIMETER), lengthX.getValueIn (LengthUnit.MILLIMETER), lengthY.getValueIn (LengthUnit.MILLIMETER), lengthZ.getValueIn (LengthUnit.MILLIMETER), point.getValueIn (LengthUnit.MILLIMETER));
    }

    public static boolean includePoint (GVector center, double lengthX, double lengthY, double lengthZ, GVector point) {
        // Example: center X 10 with lengthX 4 gives X bounds 8 to 12; Y and Z follow the same
        // rule.
        return includePoint (center.getX () - lengthX / 2.0, center.getX () + lengthX / 2.0, center.getY () - lengthY / 2.0, center.getY () + lengthY / 2.0, center.getZ () - lengthZ / 2.0, center.getZ () + lengthZ / 2.0, point.getX (), point.getY (), point.getZ ());
    }

    public static boolean includePoint (double rx1, double rx2, double ry1, double ry2, double rz1, double rz2, double px, double py, double pz) {

        // Bounds are inclusive, so a point exactly on a face counts as inside; if a minimum
        // exceeds its maximum no point can match.
        if (px >= rx1 && px <= rx2 && py >= ry1 && py <= ry2 && pz >= rz1 && pz <= rz2)
            return true;

        return false;
    }
}
