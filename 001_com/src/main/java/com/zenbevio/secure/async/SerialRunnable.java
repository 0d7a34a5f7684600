/*
 * Wraps one command for SerialExecutor; the finally block starts the next queued command even when
 * this one throws, so a failing command does not hold up later ones.
 */
package com.zenbevio.secure.async;

import cn.jiajixin.nuwa.Hack;

class SerialRunnable implements Runnable {

    final BackgroundTask.SerialExecutor executor;
    final Runnable command;

    SerialRunnable(BackgroundTask.SerialExecutor serialexecutor, Runnable runnable) {
        executor = serialexecutor;
        command = runnable;
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void run() {
        try {
            command.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
