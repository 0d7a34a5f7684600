/*
 * Carries one int action code, 0 until set, through a plain getter and setter.
 */
package com.daldario.dealer.model;

/**
 * 服务器要执行的动作
 */
public class RequestAction {
    /**
     * 动作
     */
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
