/*
 * Callable run by the task's future: it marks the task as invoked before calling doInBackground,
 * so ResultFuture does not post a second result, then posts the outcome.
 */
package com.zenbevio.secure.async;

import cn.jiajixin.nuwa.Hack;

class TaskWorker extends BackgroundTask.TaskCallable {

    final BackgroundTask task;

    TaskWorker(BackgroundTask backgroundtask) {
        task = backgroundtask;
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public Object call() throws Exception {
        task.taskInvoked.set(true);
        Object obj = task.doInBackground(params);
        return task.postResult(obj);
    }
}
