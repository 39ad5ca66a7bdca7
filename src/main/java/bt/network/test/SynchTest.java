/*
 * Benchmarks batched synchronous requests against the serializable echo server on localhost port
 * 7000. main sends totalMessages requests in groups of batchSize, each group through one
 * sendSynchronousMessages call with a 20000L wait. Each response is then looked up in the returned
 * set by its request, and everything runs between Benchmark.start and finish. Unsolicited messages
 * reach asynchMessageReceived, which only logs their data.
 */
package bt.network.test;

import bt.common.benchmark.Benchmark;
import bt.network.client.ReconnectableTCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SerializableSocketParserFactory;
import bt.network.synch.AsynchronousMessageReceiver;
import bt.network.synch.SerializableSynchMessage;
import bt.network.synch.SynchMessagesResponse;
import bt.network.synch.SynchronousHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SynchTest implements AsynchronousMessageReceiver<SerializableSynchMessage> {
    protected static Logger logger = Logger.getLogger("SynchTest");

    public void asynchMessageReceived(SerializableSynchMessage message) {
        logger.log(Level.INFO, "Asynch message received: " + message.getData());
    }

    public static void main(String[] args) throws Exception {
        int totalMessages = 10000;

        SynchronousHandler<SerializableSynchMessage, SerializableSynchMessage> client = new SynchronousHandler<SerializableSynchMessage, SerializableSynchMessage>(
                new ReconnectableTCPSocketHandler(), new SynchTest(), null);
        client.start();
        TCPSocketItem<SerializableSynchMessage, SerializableSynchMessage> socket = client.handleConnection(
                "localhost", 7000, new SerializableSocketParserFactory<SerializableSynchMessage, SerializableSynchMessage>(
                        1024, false));

        Benchmark.start();

        int batchSize = 1000;
        // Integer division: 10000 / 1000 gives 10 batches; any remainder of totalMessages would
        // not be sent.
        int batchCount = totalMessages / batchSize;

        for (int j = 0; j < batchCount; j++) {
            // A fresh array per batch, so every batch sends new request objects.
            SerializableSynchMessage[] messages = new SerializableSynchMessage[batchSize];
            for (int i = 0; i < batchSize; i++) {
                messages[i] = SerializableSynchMessage.createRequest("HELLO BELLO");
            }
            SynchMessagesResponse<SerializableSynchMessage, SerializableSynchMessage> responses = client
                    .sendSynchronousMessages(socket, messages, 20000L);

            for (int i = 0; i < batchSize; i++) {
                // Each response is fetched but not used; the loop only makes retrieval part of the
                // timed section.
                responses.getResponse(messages[i]);
            }
        }
        Benchmark.finish();

        client.close();
    }
}
