/*
 * Wires the brand filter fragment's views into its fields once its layout is inflated. Each
 * required view is looked up by id in the source and cast to the field's type, and the brand list
 * also gets an item-click listener. unbind clears the same four fields so the fragment keeps no
 * views after its view is destroyed.
 */
package com.daldario.dealer.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class ShopBrandFilterFragment$$ViewBinder<T extends com.daldario.dealer.ui.fragment.ShopBrandFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_brand, "field 'plvBrand' and method 'OnItemClickListener'");
    target.plvBrand = finder.castView(view, R.id.plv_brand, "field 'plvBrand'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position reaches the fragment; the parent, the row view and the row
          // id are dropped.
          target.OnItemClickListener(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.right_letter, "field 'rightLetter'");
    target.rightLetter = finder.castView(view, R.id.right_letter, "field 'rightLetter'");
    view = finder.findRequiredView(source, R.id.layout_list, "field 'layoutList'");
    target.layoutList = finder.castView(view, R.id.layout_list, "field 'layoutList'");
  }

  @Override
  public void unbind(T target) {
    target.plvBrand = null;
    target.dialog = null;
    target.rightLetter = null;
    target.layoutList = null;
  }
}
