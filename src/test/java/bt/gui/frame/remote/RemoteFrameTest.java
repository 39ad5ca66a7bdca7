package bt.gui.frame.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class RemoteFrameTest
{
	@Test
	public void connectsToTheHostAndPortTyped() throws Exception
	{
		StringBuilder calls = new StringBuilder();
		RemoteFrameListener listener = new RemoteFrameListener() {
			public void frameClosed()
			{
				calls.append("closed");
			}

			public void connectTo(String host, int port)
			{
				calls.append(host).append(":").append(port);
			}
		};
		// A one-element array lets the EDT lambda hand the frame back.
		RemoteFrame[] frames = new RemoteFrame[1];
		SwingUtilities.invokeAndWait(() -> frames[0] = new RemoteFrame(Locale.ENGLISH, listener, null));
		RemoteFrame frame = frames[0];
		SwingUtilities.invokeAndWait(() -> {
			// Beeping is off so rejected input makes no sound during the test.
			frame.port.setBeepOnError(false);
			// The port field drops non-digits, and connect stays disabled without a port.
			frame.port.replaceSelection("a");
			assertEquals("", frame.port.getText());
			assertFalse(frame.connect.isEnabled());
			frame.host.setText("127.0.0.1");
			frame.port.replaceSelection("8080");
			frame.connect.doClick();
			frame.hideFrame();
		});
		// hideFrame did not call frameClosed, since "closed" is absent.
		assertEquals("127.0.0.1:8080", calls.toString());
	}
}
