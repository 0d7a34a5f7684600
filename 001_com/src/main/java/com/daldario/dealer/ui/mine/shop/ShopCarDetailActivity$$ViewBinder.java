/*
 * Binds the shop car detail screen's own views after the parent binder has bound the inherited
 * ones. It stores eight views in the activity's fields and sends taps on the four buttons to one
 * OnClick handler, and unbind clears the same fields. bind must run before the activity uses these
 * fields.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.business.CarDetailActivity$$ViewBinder;

public class ShopCarDetailActivity$$ViewBinder<T extends ShopCarDetailActivity> extends CarDetailActivity$$ViewBinder<T> {
    /**
     * super.bind runs first so the inherited car detail fields are set before these.
     * findRequiredView fails as soon as an id is missing from the layout, so a bad layout shows up
     * at bind time instead of as a null field later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
        target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
        view = finder.findRequiredView(source, R.id.normal_btn_layout, "field 'normalBtnLayout'");
        target.normalBtnLayout = finder.castView(view, R.id.normal_btn_layout, "field 'normalBtnLayout'");
        // The single button and the three row buttons each get a DebouncingOnClickListener, which
        // drops taps that come too close together. All four forward to the same OnClick, which
        // picks the action from the button text.
        view = finder.findRequiredView(source, R.id.single_btn, "field 'singleBtn' and method 'OnClick'");
        target.singleBtn = finder.castView(view, R.id.single_btn, "field 'singleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'OnClick'");
        target.btnFirst = finder.castView(view, R.id.btn_first, "field 'btnFirst'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_second, "field 'btnSecond' and method 'OnClick'");
        target.btnSecond = finder.castView(view, R.id.btn_second, "field 'btnSecond'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_third, "field 'btnThird' and method 'OnClick'");
        target.btnThird = finder.castView(view, R.id.btn_third, "field 'btnThird'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.three_btn_layout, "field 'threeBtnLayout'");
        target.threeBtnLayout = finder.castView(view, R.id.three_btn_layout, "field 'threeBtnLayout'");
        view = finder.findRequiredView(source, R.id.notice_head, "field 'noticeHead'");
        target.noticeHead = finder.castView(view, R.id.notice_head, "field 'noticeHead'");
    }

    /**
     * Nulls exactly the fields that bind set, after the parent clears its own, so the activity
     * keeps no views from a destroyed layout.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.btnLayout = null;
        target.normalBtnLayout = null;
        target.singleBtn = null;
        target.btnFirst = null;
        target.btnSecond = null;
        target.btnThird = null;
        target.threeBtnLayout = null;
        target.noticeHead = null;
    }
}
