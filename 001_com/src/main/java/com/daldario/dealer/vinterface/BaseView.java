/*
 * Declares one error-message callback, which ICompleteDrivingView inherits by extending this
 * interface.
 */
package com.daldario.dealer.vinterface;

public interface BaseView {
    void showError(String msg);
}
