/*
 * Wraps one redemption calculation entity; the getter returns null until setmEntity is called.
 */
package com.daldario.dealer.model;

/**
 * 计算还款的model类
 */

public class YsbRedeemDetailModel{


    /**计算的实体类*/
    private YsbRedeemDetailEntity mEntity;

    public YsbRedeemDetailEntity getmEntity() {
        return mEntity;
    }

    public void setmEntity(YsbRedeemDetailEntity mEntity) {
        this.mEntity = mEntity;
    }
}
