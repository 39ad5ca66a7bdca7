/*
 * Receives RemoteFrame's close requests and connect attempts; thrown exceptions become error
 * dialogs.
 */
package bt.gui.frame.remote;

public interface RemoteFrameListener {
    public void frameClosed();
    public void connectTo(String host, int port) throws Exception;
}
