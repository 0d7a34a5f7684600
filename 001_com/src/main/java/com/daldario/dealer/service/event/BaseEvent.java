/*
 * Drives all the sync events. Each subclass supplies its request, how to apply a successful reply
 * locally, and a follow-up step, and remoteUpdate links them together. The reply arrives through
 * the HttpModel observable. The local work then runs on a new thread, so it never runs on the
 * thread that delivered the reply.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.service.IEvent;

public abstract class BaseEvent implements IEvent {
    private HttpModel mHttpModel;

    public BaseEvent() {
        mHttpModel = new HttpModel();
    }

    public HttpModel getHttpModel() {
        return mHttpModel;
    }

    @Override
    public abstract RequestObject getRequestObject();

    @Override
    public abstract void updateLocal(HttpObject httpObject);

    @Override
    public abstract void onFinishUpdate();

    @Override
    public void remoteUpdate() {
        getHttpModel().talkWithServer(0x15, getRequestObject()).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(final HttpObject httpObject) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only replies with code 1 are applied; a reply with any other code is
                        // dropped without calling either hook.
                        if (httpObject.getCode() == 1) {
                            // The lock is the concrete subclass's Class object. Two updates of the
                            // same event type never overlap, even across instances, while
                            // different types run in parallel, and onFinishUpdate always directly
                            // follows its own updateLocal.
                            synchronized (BaseEvent.this.getClass()) {
                                updateLocal(httpObject);
                                onFinishUpdate();
                            }
                        }
                    }
                }).start();
            }
        });
    }

}
