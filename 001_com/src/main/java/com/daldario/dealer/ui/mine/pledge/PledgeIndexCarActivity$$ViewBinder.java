/*
 * Binds the activity's layout views to its fields and sends their clicks to one handler. bind
 * looks up each view by resource id in the source, casts it to the field's type and assigns it to
 * the target. The toolbar menu and the six pledge rows also get a debounced listener that forwards
 * to target.OnClickListener. unbind clears the same seventeen fields that bind assigns.
 */
package com.daldario.dealer.ui.mine.pledge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

/**
 * The type bound T lets the same binder serve PledgeIndexCarActivity or a subclass, and it reaches
 * the package-private fields directly.
 */
public class PledgeIndexCarActivity$$ViewBinder<T extends PledgeIndexCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before view is
        // reassigned by the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
        target.classicPtrFrame = finder.castView(view, R.id.classic_ptr_frame, "field 'classicPtrFrame'");
        view = finder.findRequiredView(source, R.id.web_container, "field 'webContainer'");
        target.webContainer = finder.castView(view, R.id.web_container, "field 'webContainer'");
        // The description names both the field and the method because this view feeds a field and
        // also carries a click listener.
        view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolBarMenu' and method 'OnClickListener'");
        target.toolBarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolBarMenu'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // debounced click has been re-enabled on the main thread. The flag is shared by all such
        // listeners, so quick taps on two rows open only one screen.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View paramView) {
                        // target is final so the anonymous listener can capture it. All seven
                        // listeners call the same method, which tells the rows apart by view id.
                        target.OnClickListener(paramView);
                    }
                });
        view = finder.findRequiredView(source, R.id.pledge_layout, "field 'pledgeLayout'");
        // castView infers its type from the assignment, so the LinearLayout cast only restates the
        // field type.
        target.pledgeLayout = (LinearLayout) finder.castView(view, R.id.pledge_layout, "field 'pledgeLayout'");
        view = finder.findRequiredView(source, R.id.pledge_already_number, "field 'pledgeAlreadyNumber'");
        target.pledgeAlreadyNumber = finder.castView(view, R.id.pledge_already_number, "field 'pledgeAlreadyNumber'");
        view = finder.findRequiredView(source, R.id.item_pledge_already, "field 'itemPledgeAlready' and method 'OnClickListener'");
        target.itemPledgeAlready = (LinearLayout) finder.castView(view, R.id.item_pledge_already, "field 'itemPledgeAlready'");
        view
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View paramView) {
                        target.OnClickListener(paramView);
                    }
                });
        view = finder.findRequiredView(source, R.id.pledge_may_number, "field 'pledgeMayNumber'");
        target.pledgeMayNumber = finder.castView(view, R.id.pledge_may_number, "field 'pledgeMayNumber'");
        view = finder.findRequiredView(source, R.id.item_pledge_may, "field 'itemPledgeMay' and method 'OnClickListener'");
        target.itemPledgeMay = (LinearLayout) finder.castView(view, R.id.item_pledge_may, "field 'itemPledgeMay'");
        view
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View paramView) {
                        target.OnClickListener(paramView);
                    }
                });
        view = finder.findRequiredView(source, R.id.pledge_stock_number, "field 'pledgeStockNumber'");
        target.pledgeStockNumber = finder.castView(view, R.id.pledge_stock_number, "field 'pledgeStockNumber'");
        view = finder.findRequiredView(source, R.id.item_pledge_stock, "field 'itemPledgeStock' and method 'OnClickListener'");
        target.itemPledgeStock = (LinearLayout) finder.castView(view, R.id.item_pledge_stock, "field 'itemPledgeStock'");
        view
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View paramView) {
                        target.OnClickListener(paramView);
                    }
                });
        view = finder.findRequiredView(source, R.id.pledge_audit_number, "field 'pledgeAuditNumber'");
        target.pledgeAuditNumber = finder.castView(view, R.id.pledge_audit_number, "field 'pledgeAuditNumber'");
        view = finder.findRequiredView(source, R.id.item_pledge_audit, "field 'itemPledgeAudit' and method 'OnClickListener'");
        target.itemPledgeAudit = (LinearLayout) finder.castView(view, R.id.item_pledge_audit, "field 'itemPledgeAudit'");
        view
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            public void doClick(View paramView) {
                                target.OnClickListener(paramView);
                            }
                        });
        view = finder.findRequiredView(source, R.id.pledge_nopass_number, "field 'pledgeNopassNumber'");
        target.pledgeNopassNumber = finder.castView(view, R.id.pledge_nopass_number, "field 'pledgeNopassNumber'");
        view = finder.findRequiredView(source, R.id.item_pledge_nopass, "field 'itemPledgeNopass' and method 'OnClickListener'");
        target.itemPledgeNopass = (LinearLayout) finder.castView(view, R.id.item_pledge_nopass, "field 'itemPledgeNopass'");
        view
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View paramView) {
                        target.OnClickListener(paramView);
                    }
                });
        view = finder.findRequiredView(source, R.id.pledge_completion_number, "field 'pledgeCompletionNumber'");
        target.pledgeCompletionNumber = finder.castView(view, R.id.pledge_completion_number, "field 'pledgeCompletionNumber'");
        view = finder.findRequiredView(source, R.id.item_pledge_completion, "field 'itemPledgeCompletion' and method 'OnClickListener'");
        target.itemPledgeCompletion = (LinearLayout) finder.castView(view, R.id.item_pledge_completion, "field 'itemPledgeCompletion'");
        view
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View paramView) {
                        target.OnClickListener(paramView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.classicPtrFrame = null;
        target.webContainer = null;
        target.toolBarMenu = null;
        target.pledgeLayout = null;
        target.pledgeAlreadyNumber = null;
        target.itemPledgeAlready = null;
        target.pledgeMayNumber = null;
        target.itemPledgeMay = null;
        target.pledgeStockNumber = null;
        target.itemPledgeStock = null;
        target.pledgeAuditNumber = null;
        target.itemPledgeAudit = null;
        target.pledgeNopassNumber = null;
        target.itemPledgeNopass = null;
        target.pledgeCompletionNumber = null;
        target.itemPledgeCompletion = null;
    }
}
