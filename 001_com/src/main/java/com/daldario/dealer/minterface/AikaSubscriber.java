/*
 * Base RxJava subscriber whose onCompleted does nothing and whose onError only prints the stack
 * trace. Subclasses supply onNext.
 */
package com.daldario.dealer.minterface;

import rx.Subscriber;

public abstract class AikaSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
