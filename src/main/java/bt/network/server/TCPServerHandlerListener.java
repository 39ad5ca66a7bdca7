/*
 * Callback that TCPServerHandler invokes on its selector thread for each client it accepts, along
 * with the listening channel.
 */
package bt.network.server;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

public interface TCPServerHandlerListener {
	public void clientAcceptedAt(ServerSocketChannel serverSocket, SocketChannel clientSocket) throws IOException;
}
