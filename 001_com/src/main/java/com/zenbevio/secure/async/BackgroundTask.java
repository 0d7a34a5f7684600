/*
 * Runs one job off the main thread and delivers its outcome back through a Handler, in the shape
 * of Android's AsyncTask. executeOnExecutor moves status from PENDING to RUNNING, calls
 * onPreExecute on the caller's thread, stores the arguments in the TaskWorker and hands the
 * ResultFuture to an executor. TaskWorker runs doInBackground and posts the result as message 1,
 * and InternalHandler then calls finish, which picks onPostExecute or the cancelled callback.
 * ResultFuture covers a task cancelled before its worker ran by posting null. Each instance can be
 * started once, while the pool, the serial queue and the handler are static and shared by all
 * instances.
 */
package com.zenbevio.secure.async;

import android.os.Handler;
import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {

    /**
     * Runs submitted commands one at a time on threadPoolExecutor, because each is wrapped in a
     * SerialRunnable whose finally block calls scheduleNext. Example: execute(a) while idle runs a
     * at once; execute(b) while a runs only queues b, and b starts when a ends.
     */
    static class SerialExecutor implements Executor {
        Runnable active;
        final TaskQueue tasks = new TaskQueue();

        private SerialExecutor() {
            Class<Hack> hackRef = Hack.class;
        }

        /**
         * Sets active to null when the queue is empty, which lets the next execute call start work
         * straight away.
         */
        protected synchronized void scheduleNext() {
            active = (Runnable) tasks.poll();
            if (active != null)
                BackgroundTask.threadPoolExecutor.execute(active);
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            tasks.offer(new SerialRunnable(this, runnable));
            if (active == null)
                scheduleNext();
        }
    }

    private static class InternalHandler extends Handler {

        private InternalHandler() {
            Class<Hack> hackRef = Hack.class;
        }

        // what 1 delivers the result, what 2 a progress update
        @Override
        public void handleMessage(Message message) {
            TaskMessage taskmessage = (TaskMessage) message.obj;
            switch (message.what) {
                case 1:
                    taskmessage.task.finish(taskmessage.args[0]);
                    break;

                case 2:
                    taskmessage.task.onProgressUpdate(taskmessage.args);
                    break;
            }
        }
    }

    private static class TaskMessage {

        final Object[] args;
        final BackgroundTask task;

        TaskMessage(BackgroundTask backgroundtask, Object... aobj) {
            task = backgroundtask;
            args = aobj;
            Class<Hack> hackRef = Hack.class;
        }
    }

    public enum TaskStatus {
        PENDING, RUNNING, FINISHED;

        TaskStatus() {
            Class<Hack> hackRef = Hack.class;
        }
    }

    static abstract class TaskCallable implements Callable {

        Object params[];

        TaskCallable() {
            Class<Hack> hackRef = Hack.class;
        }
    }

    static {
        threadFactory = new ThreadNameFactory();
        poolQueue = new LinkedBlockingQueue(10);
        // Five core threads; once they are busy, up to ten commands wait in poolQueue, then extra
        // threads are made up to 128, and past that the default policy rejects the command with
        // RejectedExecutionException.
        threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
                BackgroundTask.poolQueue, BackgroundTask.threadFactory);
        serialExecutor = new SerialExecutor();
        // Handler's no-argument constructor binds to the Looper of the thread running this static
        // block, so results are handled on that thread.
        handler = new InternalHandler();
        defaultExecutor = BackgroundTask.serialExecutor;
    }

    private static final BlockingQueue poolQueue;
    private static final ThreadFactory threadFactory;
    private static final InternalHandler handler;
    public static final Executor threadPoolExecutor;
    public static final Executor serialExecutor;
    /**
     * execute() submits here; it is set to serialExecutor.
     */
    private static volatile Executor defaultExecutor;
    private volatile TaskStatus status;
    private final AtomicBoolean cancelled;
    /**
     * Set by TaskWorker before doInBackground runs; ResultFuture checks it so that a result is
     * posted only once.
     */
    final AtomicBoolean taskInvoked;
    private final TaskCallable worker;
    private final FutureTask future;

    public BackgroundTask() {
        status = TaskStatus.PENDING;
        cancelled = new AtomicBoolean();
        taskInvoked = new AtomicBoolean();
        worker = new TaskWorker(this);
        future = new ResultFuture(this, worker);
        // reference to the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    void postResultIfNotInvoked(Object obj) {
        if (!taskInvoked.get())
            postResult(obj);
    }

    final Object postResult(Object obj) {
        handler.obtainMessage(1, new TaskMessage(this, new Object[]{
                obj
        })).sendToTarget();
        return obj;
    }

    /**
     * Runs on the handler's thread, and status becomes FINISHED only after the callback returns.
     */
    private void finish(Object obj) {
        if (isCancelled())
            onCancelledWithResult(obj);
        else
            onPostExecute(obj);
        status = TaskStatus.FINISHED;
    }

    public final BackgroundTask executeOnExecutor(Executor executor, Object... aobj) {
        // PENDING passes straight through; a second call on the same instance throws for whichever
        // state it is in.
        if (status != TaskStatus.PENDING) {
            switch (status) {
                default:
                    break;

                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");

                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        status = TaskStatus.RUNNING;
        onPreExecute();
        // Params must be stored before submission, since the worker reads them on the pool thread.
        worker.params = aobj;
        executor.execute(future);
        return this;
    }

    protected void onPreExecute() {
    }

    protected abstract Object doInBackground(Object... aobj);

    protected void onProgressUpdate(Object... aobj) {
    }

    protected void onPostExecute(Object obj) {
    }

    protected void onCancelled() {
    }

    protected void onCancelledWithResult(Object obj) {
        onCancelled();
    }

    public final BackgroundTask execute(Object... aobj) {
        return executeOnExecutor(defaultExecutor, aobj);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * The flag is set before the future is cancelled so that finish, reached through either the
     * worker's posted result or ResultFuture's null, goes to onCancelledWithResult; the argument
     * is passed on as mayInterruptIfRunning.
     */
    public final boolean cancel(boolean flag) {
        cancelled.set(true);
        return future.cancel(flag);
    }
}
