/*
 * Wraps one server action in an RxJava Observable that the model classes inherit. Nothing runs
 * until a subscriber arrives. The action chosen by type from ActionFactory then runs with the
 * request, and its response callback emits the single HttpObject and completes. Subscription and
 * delivery both happen on the Android main thread.
 */
package com.daldario.dealer.minterface.impl;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.model.RequestAction;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class HttpModel implements IHttpModel {
    @Override
    public Observable<HttpObject> talkWithServer(final int actionType, final RequestObject requestObject) {
        Observable<HttpObject> observable = Observable.create(new Observable.OnSubscribe<HttpObject>() {
            @Override
            public void call(final Subscriber<? super HttpObject> subscriber) {
                // A subscriber that has already unsubscribed gets no action run and no events.
                if (!subscriber.isUnsubscribed()) {
                    ActionFactory.getActionByType(actionType).doAction(requestObject, new ResponseDao() {
                        @Override
                        public void doResponse(int Action, HttpObject httpObject) {
                            subscriber.onNext(httpObject);
                            subscriber.onCompleted();
                        }
                    });
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<HttpObject> talkWithServer(int actionType, RequestAction obj) {
        return talkWithServer(actionType, RequestObject.getRequestObject(obj));
    }
}
