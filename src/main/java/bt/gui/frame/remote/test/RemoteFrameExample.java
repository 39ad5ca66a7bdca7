package bt.gui.frame.remote.test;

import java.util.Locale;

import bt.gui.GUIUtils;
import bt.gui.frame.remote.RemoteFrame;
import bt.gui.frame.remote.RemoteFrameListener;

/**
 * A remote frame whose listener prints the host and port that it is asked to connect to, and that
 * the window is closed.
 */
public class RemoteFrameExample implements RemoteFrameListener {

	public void connectTo(String host, int port) {
		System.out.println("Connect to " + host + ":" + port);
	}

	public void frameClosed() {
		System.out.println("Frame closed");
	}

	public static void main(String[] args) {
		RemoteFrame frame = new RemoteFrame(Locale.getDefault(), new RemoteFrameExample(), null);
		GUIUtils.startWindowWithPreferredSize(frame);
	}
}
