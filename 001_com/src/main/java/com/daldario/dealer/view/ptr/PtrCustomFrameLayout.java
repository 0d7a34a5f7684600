/*
 * A PtrFrameLayout that creates an AikaPullHeader in each of its constructors. It installs the
 * header as its header view and registers it as a UI handler, so the frame's pull callbacks drive
 * the header's caption and animation. getHeader exposes that instance to callers.
 */
package com.daldario.dealer.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrCustomFrameLayout extends PtrFrameLayout {

	private AikaPullHeader mPtrCustomHeader;

    public PtrCustomFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrCustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
    	mPtrCustomHeader = new AikaPullHeader(getContext());
        // Places the header in the frame's header slot.
        setHeaderView(mPtrCustomHeader);
        // Without this registration the header would be displayed but would never receive reset,
        // prepare, begin, complete or position callbacks.
        addPtrUIHandler(mPtrCustomHeader);
    }

    public AikaPullHeader getHeader() {
        return mPtrCustomHeader;
    }
    
    public void setLastUpdateTimeKey(String key) {
        if (mPtrCustomHeader == null) {
            return;
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrCustomHeader == null) {
            return;
        }
    }
}
