/*
 * Wraps one integer customer id with a plain getter and setter.
 */
package com.daldario.dealer.model;

/**
 * 定金客户列表Model
 */

public class EarnestUserModel {
    private int custID;

    public int getCustID() {
        return custID;
    }

    public void setCustID(int custID) {
        this.custID = custID;
    }
}
