/*
 * Connects UpdateLoginActivity's three password fields and confirm button to layout views, and
 * routes button clicks to the activity's onClick. bind finds each required view by id and casts
 * it, failing with a message that names the field. unbind nulls the four fields but leaves the
 * click listener on the button.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class UpdateLoginActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.UpdateLoginActivity> implements ButterKnife.ViewBinder<T> {

    public UpdateLoginActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_old_pwd, "field \'etOldPwd\'");
        target.etOldPwd = (ClearEditText) finder.castView(view, R.id.et_old_pwd, "field \'etOldPwd\'");
        view = (View) finder.findRequiredView(source, R.id.et_new_pwd, "field \'etNewPwd\'");
        target.etNewPwd = (ClearEditText) finder.castView(view, R.id.et_new_pwd, "field \'etNewPwd\'");
        view = (View) finder.findRequiredView(source, R.id.et_new_pwd_again, "field \'etNewPwdAgain\'");
        target.etNewPwdAgain = (ClearEditText) finder.castView(view, R.id.et_new_pwd_again, "field \'etNewPwdAgain\'");
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field \'btnConfirm\' and method \'onClick\'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field \'btnConfirm\'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap calls onClick once and sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    public void unbind(T target) {
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewPwdAgain = null;
        target.btnConfirm = null;
    }
}
