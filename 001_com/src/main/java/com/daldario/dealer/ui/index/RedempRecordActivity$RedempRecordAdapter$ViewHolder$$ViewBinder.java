/*
 * Fills the eleven view fields of one redemption-record row holder from the inflated row, and
 * clears them all on unbind. Each lookup uses findRequiredView, so binding fails if the row layout
 * lacks any of these ids; it does not leave a null field behind. castView returns each view as its
 * field's declared type: ten text views and one SimpleListView.
 */
package com.daldario.dealer.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RedempRecordActivity$RedempRecordAdapter$ViewHolder$$ViewBinder<T extends RedempRecordActivity.RedempRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'");
    target.itemStatus = finder.castView(view, R.id.item_status, "field 'itemStatus'");
    view = finder.findRequiredView(source, R.id.item_car_name, "field 'itemCarName'");
    target.itemCarName = finder.castView(view, R.id.item_car_name, "field 'itemCarName'");
    view = finder.findRequiredView(source, R.id.pledge_price, "field 'pledgePrice'");
    target.pledgePrice = finder.castView(view, R.id.pledge_price, "field 'pledgePrice'");
    view = finder.findRequiredView(source, R.id.count_interest_time, "field 'countInterestTime'");
    target.countInterestTime = finder.castView(view, R.id.count_interest_time, "field 'countInterestTime'");
    view = finder.findRequiredView(source, R.id.repayment_time, "field 'repaymentTime'");
    target.repaymentTime = finder.castView(view, R.id.repayment_time, "field 'repaymentTime'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.total_money_msg, "field 'totalMoneyMsg'");
    target.totalMoneyMsg = finder.castView(view, R.id.total_money_msg, "field 'totalMoneyMsg'");
    view = finder.findRequiredView(source, R.id.total_interest, "field 'totalInterest'");
    target.totalInterest = finder.castView(view, R.id.total_interest, "field 'totalInterest'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    // otherList is bound like the text fields, but it gets its content later, when each row binds
    // and installs its own OtherAdaptre.
    view = finder.findRequiredView(source, R.id.other_list, "field 'otherList'");
    target.otherList = finder.castView(view, R.id.other_list, "field 'otherList'");
  }

  /**
   * Every field set in bind is nulled here, so a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.itemTime = null;
    target.itemStatus = null;
    target.itemCarName = null;
    target.pledgePrice = null;
    target.countInterestTime = null;
    target.repaymentTime = null;
    target.fee = null;
    target.totalMoneyMsg = null;
    target.totalInterest = null;
    target.totalMoney = null;
    target.otherList = null;
  }
}
