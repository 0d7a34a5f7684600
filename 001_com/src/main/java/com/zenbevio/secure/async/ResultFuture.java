/*
 * Completes a BackgroundTask whose future ended without the worker posting a result, and surfaces
 * errors thrown by doInBackground.
 */
package com.zenbevio.secure.async;

import cn.jiajixin.nuwa.Hack;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class ResultFuture extends FutureTask {

    final BackgroundTask task;

    ResultFuture(BackgroundTask backgroundtask, Callable callable) {
        super(callable);
        task = backgroundtask;
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    protected void done() {
        // done runs after the future completes, so get() returns without waiting. A normal result
        // is skipped because TaskWorker already posted it; a cancelled task whose worker never
        // started posts null so that finish still runs.
        try {
            Object obj = get();
            task.postResultIfNotInvoked(obj);
        } catch (InterruptedException interruptedexception) {
            com.zenbevio.secure.util.AppLogger.logException("AsyncTask", "An error occured while executing doInBackground()", interruptedexception);
        } catch (ExecutionException executionexception) {
            // Rethrown on the thread that completed the future, carrying the original cause.
            throw new RuntimeException("An error occured while executing doInBackground()", executionexception.getCause());
        } catch (CancellationException cancellationexception) {
            task.postResultIfNotInvoked(null);
        }
    }
}
