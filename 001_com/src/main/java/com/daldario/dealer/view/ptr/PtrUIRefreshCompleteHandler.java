/*
 * Adapter base class: the reset, prepare, begin and position callbacks do nothing, so a subclass
 * implements only onUIRefreshComplete to act once a pull-to-refresh finishes.
 */
package com.daldario.dealer.view.ptr;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A PtrUIHandler for callers that only care about the end of a refresh: every other callback is
 * empty and only onUIRefreshComplete is left to implement.
 */
public abstract class PtrUIRefreshCompleteHandler implements PtrUIHandler {

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    /**
     * Called repeatedly while the header moves; left empty so dragging does no work here.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
