/*
 * Runs each task at once on the calling thread, with no queue or thread pool.
 */
package bt.network.test;

import java.util.concurrent.Executor;

public class APIExecutor implements Executor {

    @Override
    public void execute(Runnable r) {
        r.run();
    }

}
