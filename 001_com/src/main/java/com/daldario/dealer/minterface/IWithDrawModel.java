/*
 * Holds the WithDrawIndexEntity and exposes the maximum and minimum withdrawal amounts as doubles,
 * together with IHttpModel server calls.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.WithDrawIndexEntity;

public interface IWithDrawModel extends IHttpModel{

    double getWithDrawMaxMoney();

    double getWithDrawMinMoney();

    void setWithDrawData(WithDrawIndexEntity withDrawIndexEntity);

    WithDrawIndexEntity getWithDrawData();
}
