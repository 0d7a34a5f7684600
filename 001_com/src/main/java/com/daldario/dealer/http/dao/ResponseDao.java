/*
 * Callback that an ActionDao passes on to the HTTP call with each request.
 */
package com.daldario.dealer.http.dao;

import com.daldario.dealer.http.HttpObject;

/**
 * Receives the answer of a request, on the main thread, with the request's action code.
 */
public interface ResponseDao {

    void doResponse(int action, HttpObject httpObject);
}
