/*
 * Connects the result screen to its layout. bind finds six views by id, stores each one on the
 * activity, and routes clicks on the toolbar menu text to setToolBarMenu. unbind clears the six
 * fields.
 */
package com.daldario.dealer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class WalletStateActivity$$ViewBinder<T extends WalletStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_stage_title, "field 'txtStageTitle'");
    target.txtStageTitle = finder.castView(view, R.id.txt_stage_title, "field 'txtStageTitle'");
    view = finder.findRequiredView(source, R.id.txt_stage_msg, "field 'txtStageMsg'");
    target.txtStageMsg = finder.castView(view, R.id.txt_stage_msg, "field 'txtStageMsg'");
    // The ivTitle id is bound to the barTitle field, which the activity uses as the toolbar's
    // title text.
    view = finder.findRequiredView(source, R.id.ivTitle, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.ivTitle, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolBarMenu' and method 'setToolBarMenu'");
    target.toolBarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolBarMenu'");
    // Only toolbar_menu gets a click listener; btn_back is bound just so the activity can hide it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setToolBarMenu();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.txtStageTitle = null;
    target.txtStageMsg = null;
    target.barTitle = null;
    target.toolBarMenu = null;
    target.btnBack = null;
    target.toolbar = null;
  }
}
