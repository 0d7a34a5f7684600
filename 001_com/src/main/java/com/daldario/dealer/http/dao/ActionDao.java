/*
 * Contract shared by the per-type DAOs that ActionFactory returns; each maps an action code to one
 * endpoint.
 */
package com.daldario.dealer.http.dao;

import com.daldario.dealer.http.RequestObject;

/**
 * Sends a request to the endpoint that its action code names; the answer goes to responseDao.
 */
public interface ActionDao {

    void doAction(RequestObject requestObject, ResponseDao responseDao);
}
