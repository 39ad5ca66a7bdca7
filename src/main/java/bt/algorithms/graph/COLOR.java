/*
 * Declares three named colour constants with no fields or behaviour.
 */
package bt.algorithms.graph;

public enum COLOR {
    BLACK,
    WHITE,
    GREY
}
