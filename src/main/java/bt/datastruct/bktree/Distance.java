/*
 * Contract for an integer distance between two arbitrary objects.
 */
package bt.datastruct.bktree;

public interface Distance {
    int getDistance(Object o1, Object o2);
}
