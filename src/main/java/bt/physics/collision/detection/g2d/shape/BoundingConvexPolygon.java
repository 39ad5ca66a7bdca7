/*
 * Convex polygon bounding shape that keeps its vertices together with one unit normal per edge.
 * setVertices must run before the other methods, because it builds the normals that includePoint
 * pairs with the vertices in the same order. includePoint applies a half-plane test on each edge,
 * and computeAABB scans the vertices for the per-axis minimum and maximum.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BoundingConvexPolygon implements CollisionableShape2D {

    protected List<PVector> vertices;
    protected List<GVector> normals;
    
    public BoundingConvexPolygon() {
        vertices = new LinkedList<PVector>();
        normals = new LinkedList<GVector>();
    }
    
    /**
     * Stores the given vertex objects, not copies. Edge i runs from vertex i to vertex i+1 and
     * wraps from the last vertex to the first, so normals.get(i) belongs to the edge that starts
     * at vertices.get(i).
     */
    public void setVertices(List<PVector> vertices) {
        this.vertices.clear();
        normals.clear();
        for (PVector v : vertices) {
            this.vertices.add(v);
        }
        // One scratch vector is reused for every edge.
        PVector edge = new PVector(2);
        for (int i = 0; i < vertices.size(); i++) {
            int current = i;
            int next = (i + 1) % vertices.size();
            edge.setValue(vertices.get(next)).sub(vertices.get(current));
            normals.add(GVector.getNormalVector(edge.getValue(false), false).normalize());
        }
    }
    
    @Override
    public boolean includePoint(PVector point) {
        Iterator<PVector> vIt = vertices.iterator();
        Iterator<GVector> nIt = normals.iterator();
        PVector v;
        GVector n;
        PVector temp = new PVector(2);
        double dot;
        
        // A point is inside when it lies on the non-positive side of every edge normal; a point on
        // an edge gives a dot product of 0 and counts as inside. With no vertices the loop does
        // not run and the result is true. The test treats each normal as pointing away from the
        // interior, which depends on the vertex winding.
        while (vIt.hasNext()) {
            v = vIt.next();
            n = nIt.next();
            temp.setValue(point).sub(v);
            dot = GVector.dotProduct(n, temp.getValue(false));
            if (dot > 0.0) return false;
        }
        return true;
    }
    
    @Override
    public AABB computeAABB(AABB out) {
        // An empty polygon has no vertex to seed the box with.
        if (vertices.isEmpty()) {
            throw new IllegalStateException("Empty polygon");
        }
        Iterator<PVector> it = vertices.iterator();
        // Seeding both corners with the first vertex makes the min and max scans start from a real
        // point.
        PVector first = it.next();
        out.lowerBound.setValue(first);
        out.upperBound.setValue(first);
        PVector curr;
        while(it.hasNext()) {
            curr = it.next();
            out.lowerBound.setCoord(0, Length.min(out.lowerBound.getX(), curr.getX()));
            out.lowerBound.setCoord(1, Length.min(out.lowerBound.getY(), curr.getY()));
            out.upperBound.setCoord(0, Length.max(out.upperBound.getX(), curr.getX()));
            out.upperBound.setCoord(1, Length.max(out.upperBound.getY(), curr.getY()));
        }
        return out;
    }
    
    @Override
    public String toString() {
        return vertices.toString();
    }

    /**
     * Unit square listed clockwise; prints its vertices and then its normals.
     */
    public static void main(String[] args) {
        List<PVector> vertices = new LinkedList<PVector>();
        vertices.add(new PVector(LengthUnit.METER, 0, 1));
        vertices.add(new PVector(LengthUnit.METER, 1, 1));
        vertices.add(new PVector(LengthUnit.METER, 1, 0));
        vertices.add(new PVector(LengthUnit.METER, 0, 0));
        BoundingConvexPolygon polygon = new BoundingConvexPolygon();
        polygon.setVertices(vertices);
        System.out.println(polygon);
        System.out.println(polygon.normals);
    }
}
