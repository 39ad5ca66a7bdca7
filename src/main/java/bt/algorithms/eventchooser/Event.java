/*
 * An event with a start and an end of any comparable type. Events order by their end alone, and
 * isCompatible tells whether two events do not overlap.
 */
package bt.algorithms.eventchooser;

public class Event<TIME extends Comparable<TIME>> implements Comparable<Event<TIME>> {
    private TIME start;

    private TIME end;

    public Event(TIME start, TIME end) {
        this.start = start;
        this.end = end;
    }

    public TIME getStart() {
        return start;
    }

    public TIME getEnd() {
        return end;
    }

    /**
     * Returns false only when each event starts strictly before the other ends, so touching events
     * are compatible: [0, 3] and [3, 5] pass because 3 < 3 fails.
     */
    public boolean isCompatible(Event<TIME> e) {
        if (start.compareTo(e.getEnd()) < 0) {
            if (e.getStart().compareTo(end) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only end values are compared, so events with equal ends compare as 0 whatever their starts.
     */
    public int compareTo(Event<TIME> event) {
        return end.compareTo(event.end);
    }

    public String toString() {
        return new StringBuilder().append("[")
            .append(start)
            .append(", ")
            .append(end)
            .append("]")
            .toString();
    }

}
