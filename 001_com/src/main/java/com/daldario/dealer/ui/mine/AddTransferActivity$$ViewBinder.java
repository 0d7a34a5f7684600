/*
 * ButterKnife view binder for AddTransferActivity. bind fills six view fields in layout order,
 * each through findRequiredView followed by castView. The address row and the next button also get
 * debouncing listeners that forward to the target's onClick. unbind nulls the same six fields so
 * the activity no longer holds its views.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ClearEditText;

public class AddTransferActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.AddTransferActivity> implements ButterKnife.ViewBinder<T> {
  public AddTransferActivity$$ViewBinder() {
    // Reference to the Nuwa hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // field's type; both put the description in the error.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.img_address, "field 'imgAddress'");
    target.imgAddress = finder.castView(view, R.id.img_address, "field 'imgAddress'");
    // One lookup serves both the field and the listener, so the description names both.
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onClick'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    // DebouncingOnClickListener drops further clicks until a posted callback re-enables it, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }

      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_idcard, "field 'etUserIdCard'");
    target.etUserIdCard = finder.castView(view, R.id.et_user_idcard, "field 'etUserIdCard'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        Class<Hack> c = Hack.class;
      }

      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field mirrors bind exactly; a field added to bind also needs clearing
    // here.
    target.etUserName = null;
    target.imgAddress = null;
    target.layoutAddress = null;
    target.etUserPhone = null;
    target.etUserIdCard = null;
    target.btnNext = null;
  }
}
