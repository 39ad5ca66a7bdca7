/*
 * Axis-aligned 2D box held as two corner vectors, used by the shapes in this package as their
 * bounding box. Shapes fill a caller-supplied box through computeAABB, boxes are merged with
 * combine, and testOverlap or contains compare them. Most queries read lengths in millimeters, so
 * the two corners may carry any length unit. Constructors clone their inputs, while setValue and
 * the combine methods overwrite the box's own corner objects in place.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

import java.io.Serializable;

public class AABB implements Serializable {
    
    private static final long serialVersionUID = 5179304194016386132L;

    /**
     * A usable box keeps each coordinate of lowerBound at or below the matching coordinate of
     * upperBound; isValid checks this.
     */
    protected PVector lowerBound;
    protected PVector upperBound;
    
    /**
     * Starts as a degenerate box with both corners at the origin, in meters.
     */
    public AABB() {
        lowerBound = new PVector(new GVector(2), LengthUnit.METER);
        upperBound = new PVector(new GVector(2), LengthUnit.METER);
    }
    
    public AABB(AABB aabb) {
        this(aabb.lowerBound, aabb.upperBound);
    }
    
    public AABB(PVector lowerBound, PVector upperBound) {
        this.lowerBound = lowerBound.clone();
        this.upperBound = upperBound.clone();
    }
    
    /**
     * Copies values into the existing corner objects, so any references to those corners held
     * elsewhere see the change.
     */
    public final void setValue(AABB aabb) {
        lowerBound.setValue(aabb.lowerBound);
        upperBound.setValue(aabb.upperBound);
    }

    public final boolean isValid() {
        // Both corners are read in the upper corner's unit so the difference is meaningful; a
        // width or height of exactly zero still counts as valid.
        if (upperBound.getCoord(0, upperBound.getUnit()) - lowerBound.getCoord(0, upperBound.getUnit()) < 0.0) {
            return false;
        }
        if (upperBound.getCoord(1, upperBound.getUnit()) - lowerBound.getCoord(1, upperBound.getUnit()) < 0.0) {
            return false;
        }
        return true;
    }
    
    /**
     * Midpoint of the two corners; lower (0,0) and upper (4,2) give (2,1).
     */
    public final PVector getCenter() {
        PVector center = new PVector(lowerBound);
        center.add(upperBound);
        center.mul(0.5);
        return center;
    }
    
    public final void getCenter(PVector out) {
        out.setValue(lowerBound);
        out.add(upperBound);
        out.mul(0.5);
    }
    
    /**
     * Half the size on each axis; for the same box the result is also (2,1).
     */
    public final PVector getExtents() {
        PVector center = new PVector(upperBound);
        center.sub(lowerBound);
        center.mul(0.5);
        return center;
    }
    
    public final void getExtents(PVector out) {
        out.setValue(upperBound);
        out.sub(lowerBound);
        out.mul(0.5);
    }
    
    /**
     * Fills four preallocated vectors counter-clockwise from the lower corner: (lx,ly), (ux,ly),
     * (ux,uy), (lx,uy). Entry 1 shifts x by ux-lx, and entry 3 shifts x by lx-ux.
     */
    public final void getVertices(PVector[] vertices) {
        vertices[0].setValue(lowerBound);
        vertices[1].setValue(lowerBound);
        vertices[1].add(0, upperBound.getX()).sub(0, lowerBound.getX());
        vertices[2].setValue(upperBound);
        vertices[3].setValue(upperBound);
        vertices[3].sub(0, upperBound.getX()).add(0, lowerBound.getX());
    }
    
    /**
     * Grows this box to the union of both boxes, taking the per-axis minimum for the lower corner
     * and the maximum for the upper corner.
     */
    public final void combine(AABB aabb) {
        lowerBound.setCoord(0, Length.min(aabb.lowerBound.getX(), lowerBound.getX()));
        lowerBound.setCoord(1, Length.min(aabb.lowerBound.getY(), lowerBound.getY()));
        upperBound.setCoord(0, Length.max(aabb.upperBound.getX(), upperBound.getX()));
        upperBound.setCoord(1, Length.max(aabb.upperBound.getY(), upperBound.getY()));
    }
    
    /**
     * Overwrites this box with the union of the two argument boxes; its previous corners play no
     * part.
     */
    public final void combine(AABB aabb1, AABB aabb2) {
        lowerBound.setCoord(0, Length.min(aabb1.lowerBound.getX(), aabb2.lowerBound.getX()));
        lowerBound.setCoord(1, Length.min(aabb1.lowerBound.getY(), aabb2.lowerBound.getY()));
        upperBound.setCoord(0, Length.max(aabb1.upperBound.getX(), aabb2.upperBound.getX()));
        upperBound.setCoord(1, Length.max(aabb1.upperBound.getY(), aabb2.upperBound.getY()));
    }
    
    /**
     * The comparisons are strict, so a box that shares an edge with this one, or is equal to it,
     * is not contained.
     */
    public final boolean contains(AABB aabb) {
        if (
            this.lowerBound.getXInMillimeter() < aabb.lowerBound.getXInMillimeter()
            && this.lowerBound.getYInMillimeter() < aabb.lowerBound.getYInMillimeter()
            && aabb.upperBound.getXInMillimeter() < this.upperBound.getXInMillimeter()
            && aabb.upperBound.getYInMillimeter() < this.upperBound.getYInMillimeter()
        ) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Boxes are disjoint only when there is a positive gap on some axis in either direction, so
     * boxes that merely touch count as overlapping.
     */
    public static final boolean testOverlap(AABB a, AABB b) {
        if (b.lowerBound.getXInMillimeter() - a.upperBound.getXInMillimeter() > 0.0 
            || b.lowerBound.getYInMillimeter() - a.upperBound.getYInMillimeter() > 0.0
        ) {
            return false;
        }
        
        if (a.lowerBound.getXInMillimeter() - b.upperBound.getXInMillimeter() > 0.0 
            || a.lowerBound.getYInMillimeter() - b.upperBound.getYInMillimeter() > 0.0
        ) {
            return false;
        }
        return true;
    }
    
    @Override
    public final String toString() {
        return lowerBound+" . "+upperBound;
    }

    /**
     * Nested unit boxes: prints true, false, true.
     */
    public static void main(String[] args) {
        AABB a1 = new AABB(
            new PVector(LengthUnit.METER, 0, 0),
            new PVector(LengthUnit.METER, 1, 1)
        );
        AABB a2 = new AABB(
            new PVector(LengthUnit.METER, 0.1, 0.1),
            new PVector(LengthUnit.METER, 0.9, 0.9)
        );
        System.out.println(a1.contains(a2));
        System.out.println(a2.contains(a1));
        System.out.println(testOverlap(a1, a2));
    }
}
