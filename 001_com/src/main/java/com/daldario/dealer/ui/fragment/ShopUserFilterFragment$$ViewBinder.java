/*
 * Binds ShopUserFilterFragment's list and root layout from the source view, and sends list taps to
 * the fragment's onItemClick with only the position. bind casts the list view to AdapterView to
 * attach the listener and drops the parent, row view and id arguments. unbind clears both fields
 * but leaves the listener set on the view.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopUserFilterFragment$$ViewBinder<T extends ShopUserFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // p2 is the tapped position, which indexes the fragment's shopUserModels.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mainLayout = null;
  }
}
