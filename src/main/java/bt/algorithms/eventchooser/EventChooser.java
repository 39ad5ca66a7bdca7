/*
 * Greedily picks non-overlapping events and returns their indices. It keeps a later event only if
 * it starts at or after the end of the last event it chose, so the input must already be ordered
 * by end. main prints a sample and stars the chosen events.
 */
package bt.algorithms.eventchooser;

import java.util.HashSet;
import java.util.Set;

public class EventChooser {
    public static <TIME extends Comparable<TIME>> Set<Integer> choose(Event<TIME>[] events) {
        int n = events.length;

        Set<Integer> A = new HashSet<Integer>();
        // Index 0 is added unconditionally, even when the array is empty.
        A.add(0);
        int j = 0;
        for (int i = 1; i < n; i++) {
            // In main's sample, (0,3) is kept, (2,5) is skipped since 2 < 3, then (5,7) and (9,11)
            // are kept. (10,13) is skipped and (12,13) is kept because 12 >= 11.
            if (events[i].getStart().compareTo(events[j].getEnd()) >= 0) {
                A.add(i);
                j = i;
            }
        }

        return A;
    }

    public static void main(String[] args) {
        Event[] events = new Event[] {
            new Event<Integer>(0, 3), new Event<Integer>(2, 5), new Event<Integer>(5, 7), new Event<Integer>(9, 11),
            new Event<Integer>(10, 13), new Event<Integer>(12, 13)
        };

        Set<Integer> indices = EventChooser.choose(events);

        for (int i = 0; i < events.length; i++) {
            if (indices.contains(i)) {
                System.out.println(events[i] + " *");
            } else {
                System.out.println(events[i]);
            }
        }

    }
}
