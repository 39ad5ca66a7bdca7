/*
 * Measures round trips to the echo server. It starts one TCPSocketHandler and launches
 * numberOfThreads Task threads that share it. It then waits on the static latch until every Task
 * has counted down, stops the benchmark and closes the client.
 */
package bt.network.test;

import bt.common.benchmark.Benchmark;
import bt.network.client.TCPSocketHandler;

import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

public class EchoClient {
    public static Logger logger = Logger.getLogger("EchoClient");
    public static CountDownLatch cdl;

    public static void main(String[] args) throws Exception {
        int numberOfThreads = 1;
        int numberOfConnectings = 1;
        int numberOfSendings = 1;
        long sleepTime = 0;
        
        TCPSocketHandler client = new TCPSocketHandler();
        
        client.start();

        Benchmark.start();

        // Task.run counts this latch down when it finishes, so the latch must exist before any
        // thread starts.
        cdl = new CountDownLatch(numberOfThreads);
        for (int i = 0; i < numberOfThreads; i++) {
            new Thread(new Task(client, numberOfConnectings, numberOfSendings, "HELLO", sleepTime)).start();
        }
        
        cdl.await();

        Benchmark.finish();

        client.close();
    }

}
