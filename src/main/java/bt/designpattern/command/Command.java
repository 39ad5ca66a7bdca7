package bt.designpattern.command;

import java.io.Serializable;

/**
 * Implementations and their fields must be serializable.
 */
public interface Command extends Serializable {
    // Execute command
    public void execute();

    // Undo command
    public void undo();

    // Get estimated duration
    public int getEstimatedDuration();
}
