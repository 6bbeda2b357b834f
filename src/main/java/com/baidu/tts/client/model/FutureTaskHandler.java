/*
 * Runs a FutureTask on a newly created thread and waits for its result for at most
 * TimeoutConfig.DEFAULT milliseconds. Interruption, a failure inside the task and a timeout are
 * logged and end in a null result. execute must be called before awaitResult; otherwise get simply
 * waits out the timeout.
 */
package com.baidu.tts.client.model;

import com.baidu.tts.chainofresponsibility.logger.Logger2;
import com.baidu.tts.constants.TimeoutConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureTaskHandler<T> {
    private FutureTask<T> task;

    public FutureTaskHandler(FutureTask<T> task) {
        this.task = task;
    }

    public boolean cancelTask() {
        // With true, a running task is interrupted. The call returns false if the task already
        // completed or was cancelled.
        return task.cancel(true);
    }

    public T awaitResult() {
        T result = null;
        try {
            Logger2.log("BasicHandler", "before get");
            result = task.get(TimeoutConfig.DEFAULT.getMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get cleared, so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            Logger2.log("BasicHandler", e.toString());
        } catch (ExecutionException e) {
            Logger2.log("BasicHandler", e.getCause().toString());
        } catch (TimeoutException e) {
            Logger2.log("BasicHandler", e.toString());
        }
        // Null here means either a failure or a task that itself produced null.
        return result;
    }

    public void execute() {
        Thread synthesisThread = new Thread(task);
        synthesisThread.start();
    }
}
