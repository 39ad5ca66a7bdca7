package bt.physics.collision.detection.g2d;

import bt.math.geometry.GVector;

import java.io.Serializable;

/**
 * This class represents an object to store the result of a two-dimensional collision detection.
 * The class defines possible results of collision detection.
 * The object of the class is used as an input parameter in the method {@link CollisionDetection2D#checkForCollision(CollisionableShape2D shape1, CollisionableShape2D shape2, CollisionDetection2DResult result)}.
 */
public class CollisionDetection2DResult implements Serializable {

    private static final long serialVersionUID = -7194958396233268614L;

    /**
     * This enumerated type represents the types of possible results of a two-dimensional collision detection.
     */
    public static enum TYPE {

        /**
         * There is no collision.
         */
        NO_COLLISION,

        /**
         * There is collision.
         */
        COLLISION,

        /**
         * One of examined shapes has been penetrated by one other.
         */
        PENETRATING
    }

    /**
     * The type of current collision detection result.
     */
    protected TYPE type;

    /**
     * The normal vector of current collision
     */
    protected GVector normal;

    /**
     * Internal method for setting the current results of collision detection.
     *
     * @param type   the type of collision detection result
     * @param normal the normal vector of current collision
     */
    protected void setResult(TYPE type, GVector normal) {

        // The given vector itself is stored, not a copy, so invertNormal alters the object the
        // caller passed in.
        this.type = type;
        this.normal = normal;
    }

    /**
     * Sets that current collision detection result is {@code TYPE.NO_COLLISION}.
     */
    public void setNoCollision() {

        // Only COLLISION carries a normal; the other two outcomes clear it to null.
        setResult(TYPE.NO_COLLISION, null);
    }

    /**
     * Sets that current collision detection result is {@code TYPE.COLLISION}.
     *
     * @param normal the normal vector of current collision
     */
    public void setCollision(GVector normal) {

        setResult(TYPE.COLLISION, normal);
    }

    /**
     * Sets that current collision detection result is {@code TYPE.PENETRATING}.
     */
    public void setPenetrating() {

        setResult(TYPE.PENETRATING, null);
    }

    /**
     * Returns the type of current collision detection result.
     *
     * @return the type of current collision detection result
     */
    public TYPE getType() {

        // Null until one of the setters has run.
        return this.type;
    }

    /**
     * Indicates whether the current collision detection result is {@code TYPE.COLLISION}.
     *
     * @return {@code true} if current collision detection result is {@code TYPE.COLLISION}, otherwise {@code false}.
     */
    public boolean isCollision() {

        // A fresh result with null type counts as neither a collision nor penetrating.
        if (this.type == TYPE.COLLISION)
            return true;
        else
            return false;
    }

    /**
     * Indicates whether the current collision detection result is {@code TYPE#PENETRATING}.
     *
     * @return {@code true} if current collision detection result is {@code TYPE.PENETRATING}, otherwise {@code false}.
     */
    public boolean isPenetrating() {

        if (this.type == TYPE.PENETRATING)
            return true;
        else
            return false;
    }

    /**
     * Returns the normal vector of current collision detection result.
     *
     * @return the normal vector of current collision detection result
     */
    public GVector getNormal() {

        return this.normal;
    }

    /**
     * Sets the normal vector of current collision detection result.
     *
     * @param normal the normal vector of current collision detection result
     */
    public void setNormal(GVector normal) {

        // Leaves type unchanged. This lets a detector override a computed normal, even on a
        // penetrating result.
        this.normal = normal;
    }

    /**
     * Inverts the normal vector (multiplies by {@code -1}) of current collision detection result.
     */
    public void invertNormal() {

        // The guard lets swapped-argument checks call this after any outcome, including those
        // without a normal.
        if (this.normal != null)
            this.normal.invert();
    }

    @Override
    public String toString() {

        // No-collision, and a result never set, both print as an empty string.
        return (this.isCollision() ? this.normal.toString() : (this.isPenetrating() ? "penetrating" : ""));
    }
}
