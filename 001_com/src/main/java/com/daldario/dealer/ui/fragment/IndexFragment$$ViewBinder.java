/*
 * Binds the views and click handlers of IndexFragment's layout by resource id. bind looks up each
 * view in the source, casts it to its field's type and stores it on the target. It also wires
 * three clickable views, through debouncing listeners, to the fragment's single onClickListener
 * method. unbind clears the view fields set here, while the click listeners stay attached to the
 * views themselves.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails at bind time instead of
    // leaving a null field; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tool_user_logo, "field 'userLogo'");
    target.userLogo = finder.castView(view, R.id.tool_user_logo, "field 'userLogo'");
    view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_menu_im, "field 'toolbarMenu'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu_im, "field 'toolbarMenu'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClickListener'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, so rapid
    // repeat taps do not call onClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_dot, "field 'llIndexDot'");
    target.llIndexDot = finder.castView(view, R.id.ll_index_dot, "field 'llIndexDot'");
    view = finder.findRequiredView(source, R.id.ad_pager, "field 'adPager'");
    target.adPager = finder.castView(view, R.id.ad_pager, "field 'adPager'");
    view = finder.findRequiredView(source, R.id.toolbar_head, "field 'toolbarHead' and method 'onClickListener'");
    target.toolbarHead = finder.castView(view, R.id.toolbar_head, "field 'toolbarHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nsv_content, "field 'nsvContent'");
    target.nsvContent = finder.castView(view, R.id.nsv_content, "field 'nsvContent'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.pb_refresh, "field 'pbRefrresh'");
    target.pbRefrresh = finder.castView(view, R.id.pb_refresh, "field 'pbRefrresh'");
    // ll_notice has no field, only a click binding, so it is looked up and given a listener but
    // never assigned to the target and not cleared in unbind.
    view = finder.findRequiredView(source, R.id.ll_notice, "method 'onClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same set of fields that bind assigns; the target must not touch these views again
    // until bind runs once more.
    target.userLogo = null;
    target.ivTitle = null;
    target.toolbarMenu = null;
    target.toolbar = null;
    target.appbar = null;
    target.btnSearch = null;
    target.llIndexDot = null;
    target.adPager = null;
    target.toolbarHead = null;
    target.nsvContent = null;
    target.ivRefresh = null;
    target.llTitle = null;
    target.pbRefrresh = null;
  }
}
