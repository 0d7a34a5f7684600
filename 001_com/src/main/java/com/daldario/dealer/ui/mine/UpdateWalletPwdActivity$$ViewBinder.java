/*
 * Connects UpdateWalletPwdActivity's three password fields, update button and set-password layout
 * to views by id, and sends update-button clicks to ClickListener. bind looks each view up in
 * source, failing with a message naming the field when one is missing or has the wrong type.
 * unbind nulls the five fields.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class UpdateWalletPwdActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.UpdateWalletPwdActivity> implements ButterKnife.ViewBinder<T> {

    public UpdateWalletPwdActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.edt_old_pwd, "field \'edtOldPwd\'");
        target.edtOldPwd = (ClearEditText) finder.castView(view, R.id.edt_old_pwd, "field \'edtOldPwd\'");
        view = (View) finder.findRequiredView(source, R.id.edt_new_pwd, "field \'edtNewPwd\'");
        target.edtNewPwd = (ClearEditText) finder.castView(view, R.id.edt_new_pwd, "field \'edtNewPwd\'");
        view = (View) finder.findRequiredView(source, R.id.edt_new_pwd_again, "field \'edtNewPwdAgain\'");
        target.edtNewPwdAgain = (ClearEditText) finder.castView(view, R.id.edt_new_pwd_again, "field \'edtNewPwdAgain\'");
        view = (View) finder.findRequiredView(source, R.id.btn_update, "field \'btnUpdate\' and method \'ClickListener\'");
        target.btnUpdate = (Button) finder.castView(view, R.id.btn_update, "field \'btnUpdate\'");
        // The listener is attached to the button view found just before, so it must be set before
        // view is reused for the layout lookup. The debouncing base ignores repeat clicks until
        // the main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.set_pwd_layout, "field \'setPwdLayout\'");
        target.setPwdLayout = (LinearLayout) finder.castView(view, R.id.set_pwd_layout, "field \'setPwdLayout\'");
    }

    public void unbind(T target) {
        target.edtOldPwd = null;
        target.edtNewPwd = null;
        target.edtNewPwdAgain = null;
        target.btnUpdate = null;
        target.setPwdLayout = null;
    }
}
