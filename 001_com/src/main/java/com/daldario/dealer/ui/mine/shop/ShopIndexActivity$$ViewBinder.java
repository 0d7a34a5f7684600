/*
 * Connects ShopIndexActivity to its layout in two phases. First it looks up ten views and stores
 * them in the activity's fields: the logo image, shop name, owner, five car-count labels, the
 * drafts count and the shop list container. Then it attaches a debouncing click listener to ten
 * click targets, nine rows and the release-car button, and each listener forwards to the
 * activity's single onClick, which dispatches on the view id. unbind undoes only the first phase.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopIndexActivity$$ViewBinder<T extends com.daldario.dealer.ui.mine.shop.ShopIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id throws with the quoted field or method description.
   * castView also rejects a view whose class does not fit the field, for example a plain view at
   * shop_index_logo.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. The listeners never read it; each one uses
    // the view passed into its click call.
    View view;
    view = finder.findRequiredView(source, R.id.shop_index_logo, "field 'shopIndexLogo'");
    target.shopIndexLogo = finder.castView(view, R.id.shop_index_logo, "field 'shopIndexLogo'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_cust_name, "field 'shopCustName'");
    target.shopCustName = finder.castView(view, R.id.shop_cust_name, "field 'shopCustName'");
    view = finder.findRequiredView(source, R.id.in_selling_car_count, "field 'inSellingCarCount'");
    target.inSellingCarCount = finder.castView(view, R.id.in_selling_car_count, "field 'inSellingCarCount'");
    view = finder.findRequiredView(source, R.id.in_check_car_count, "field 'inCheckCarCount'");
    target.inCheckCarCount = finder.castView(view, R.id.in_check_car_count, "field 'inCheckCarCount'");
    view = finder.findRequiredView(source, R.id.did_not_pass_car, "field 'didNotPassCar'");
    target.didNotPassCar = finder.castView(view, R.id.did_not_pass_car, "field 'didNotPassCar'");
    view = finder.findRequiredView(source, R.id.sold_car, "field 'soldCar'");
    target.soldCar = finder.castView(view, R.id.sold_car, "field 'soldCar'");
    view = finder.findRequiredView(source, R.id.off_the_shelves_car, "field 'offTheShelvesCar'");
    target.offTheShelvesCar = finder.castView(view, R.id.off_the_shelves_car, "field 'offTheShelvesCar'");
    view = finder.findRequiredView(source, R.id.drafts_count, "field 'draftsCount'");
    target.draftsCount = finder.castView(view, R.id.drafts_count, "field 'draftsCount'");
    // shopListMain is the container that onCreate shows or hides by role, so it has to be bound
    // before that check runs.
    view = finder.findRequiredView(source, R.id.shop_list_main, "field 'shopListMain'");
    target.shopListMain = finder.castView(view, R.id.shop_list_main, "field 'shopListMain'");
    // From here on the lookups only attach click handlers. These row views are not stored, so the
    // activity reaches them only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.in_selling_layout, "method 'onClick'");
    // DebouncingOnClickListener ignores a tap that arrives before the earlier tap's handling has
    // been released on the main thread, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every handler calls the same onClick, and the activity tells them apart by p0.getId(). A
        // new click target therefore needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.in_check_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.did_not_pass_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selled_car_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.off_the_shelves_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drafts_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_business_brand_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_people_manager_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_data_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_realse_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.shopIndexLogo = null;
    target.shopName = null;
    target.shopCustName = null;
    target.inSellingCarCount = null;
    target.inCheckCarCount = null;
    target.didNotPassCar = null;
    target.soldCar = null;
    target.offTheShelvesCar = null;
    target.draftsCount = null;
    target.shopListMain = null;
  }
}
