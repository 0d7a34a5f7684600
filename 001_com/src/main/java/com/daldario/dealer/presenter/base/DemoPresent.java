/*
 * Presenter contract that adds only an empty nested View, extending BaseView, to the BasePresent
 * lifecycle.
 */
package com.daldario.dealer.presenter.base;

import com.daldario.dealer.vinterface.BaseView;

public interface DemoPresent extends BasePresent {

    interface View extends BaseView {
    }
}
