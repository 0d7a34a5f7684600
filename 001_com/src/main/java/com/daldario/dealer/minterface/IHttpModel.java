/*
 * Base contract for models that call the server. Both overloads take an action type plus either a
 * RequestAction or a ready RequestObject, and return an RxJava Observable of HttpObject results.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.RequestAction;

import rx.Observable;

public interface IHttpModel {

    Observable<HttpObject> talkWithServer(int actionType, RequestAction requestAction);

    Observable<HttpObject> talkWithServer(int actionType, RequestObject requestObejct);
}
