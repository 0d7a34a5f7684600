/*
 * Names each pool thread "AsyncTask #n", with n counting up from 1; the atomic counter keeps
 * numbers unique when threads are created concurrently.
 */
package com.zenbevio.secure.async;

import cn.jiajixin.nuwa.Hack;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ThreadNameFactory implements ThreadFactory {

    private final AtomicInteger threadNumber;

    ThreadNameFactory() {
        threadNumber = new AtomicInteger(1);
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, (new StringBuilder()).append("AsyncTask #").append(threadNumber.getAndIncrement()).toString());
    }
}
