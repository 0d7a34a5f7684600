/*
 * Shows the repayment records for one loan application in a pull-to-refresh list. onCreate reads
 * the loan id from the intent extras, sets up pull-to-refresh, starts the first request and
 * installs the adapter. getListData sends action 88 in the background, and doResponse stores the
 * reply in repaymentRecordsList, which both the adapter and the click handler read. Each record
 * row holds a nested list, filled by OtherAdaptre, of that record's other items, each an
 * explanation and a price. Tapping a row opens the refund state screen for that record's repayment
 * id.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.OtherList;
import com.daldario.dealer.model.RepaymentRecords;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.SimpleListView;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class RedempRecordActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;

    /**
     * Read from the "EXTRA_DATA" int extra. getExtras() must be non-null or onCreate fails, and a
     * missing key gives 0, which is still sent as the request parameter.
     */
    private int loanApplyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemp_record);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.redemption_record);
        loanApplyID = getIntent().getExtras().getInt("EXTRA_DATA");
        initPtr();
        getListData();
        // The adapter reads repaymentRecordsList directly, so it shows zero rows until doResponse
        // stores a non-empty list and notifies it.
        adapter = new RedempRecordAdapter();
        listView.setAdapter(adapter);
    }

    @OnItemClick(R.id.listView)
    public void OnItemClick(int position) {
        // The position indexes repaymentRecordsList, the same list the adapter shows, so a click
        // can only happen once a reply has filled it. State 2 and the record's repayment id are
        // passed as the DJB_REFUND_STATE and DJB_REFUND_ID extras.
        Bundle bundle_success = new Bundle();
        bundle_success.putInt("DJB_REFUND_STATE",2);
        bundle_success.putInt("DJB_REFUND_ID", repaymentRecordsList.get(position).getRepaymentId());
        openActivity(DjbRefundStateActivity.class, bundle_success);

    }

    /**
     * A pull runs the same getListData used at startup. checkContentCanBePulledDown on listView
     * lets a pull start only when the list is scrolled to its top, so a drag further down the list
     * scrolls instead of refreshing.
     */
    private void initPtr() {
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    /**
     * Holds the latest non-empty result. It is replaced only when a reply carries at least one
     * record, so an empty or null reply keeps the old rows on screen.
     */
    private List<RepaymentRecords> repaymentRecordsList;

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Only action 88, the code set in getListData, is handled. The refresh indicator and
        // progress dialog are closed first, so they end on both success and failure.
        switch (Action) {
            case 88:
                classicPtrFrame.refreshComplete();
                DialogUtil.getInstance().dismiss();
                // Code 1 counts as success; any other code shows the server's message in a short
                // toast and keeps the current list.
                if (httpObject.getCode() == 1) {
                    // The unchecked cast relies on getListData having built the request for
                    // RepaymentRecords.
                    List<RepaymentRecords> repaymentRecords = (List<RepaymentRecords>) httpObject.getObject();
                    if (null != repaymentRecords &&
                            repaymentRecords.size() > 0) {
                        repaymentRecordsList = repaymentRecords;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    T.showShort(RedempRecordActivity.this.activity, httpObject.getMessage());
                }
                break;
        }
    }

    /**
     * Shows a progress dialog, then requests the records for loanApplyID with action 88 so the
     * reply returns to doResponse under that code. The id is sent as text, so 1024 becomes "1024".
     */
    private void getListData() {
        DialogUtil.getInstance().showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(RepaymentRecords.class, true);
        requestObject.setAction(88);
        requestObject.addParam("loanApplyID", loanApplyID + "");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    RedempRecordAdapter adapter;
    class RedempRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the first successful reply sets the list, which also keeps getView
            // from reading a null list.
            return null == repaymentRecordsList ? 0 : repaymentRecordsList.size();
        }

        @Override
        public Object getItem(int i) {
            return null == repaymentRecordsList ? null : repaymentRecordsList.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are recycled. A row is inflated and its holder stored in the tag only when
            // convertView is null; otherwise the tagged holder is reused. Every field must be set
            // on every call, or a previous record's values would show.
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_redemp_record, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RepaymentRecords repaymentRecords = repaymentRecordsList.get(i);
            viewHolder.itemTime.setText(TimeUtil.getTimerYMDStr(repaymentRecords.getRepaymentDate()));
            // Brand, model and style are joined, and any "null" text is then removed, so a missing
            // part disappears. For example, brand "A", model null and style "S" join to "AnullS",
            // which becomes "AS".
            viewHolder.itemCarName.setText((repaymentRecords.getBrandName() + repaymentRecords.getModelName() + repaymentRecords.getStyleName()).replaceAll("null", ""));
            viewHolder.pledgePrice.setText(BigDecimalUtil.formatCommaAnd2Point(repaymentRecords.getMortgageAmount()));
            viewHolder.countInterestTime.setText(TimeUtil.getTimerYMDStr(repaymentRecords.getInterestBegDate()));
            viewHolder.repaymentTime.setText(TimeUtil.getTimerYMDStr(repaymentRecords.getRepaymentDate()));
            viewHolder.fee.setText("每笔" + BigDecimalUtil.formatCommaAnd2Point(repaymentRecords.getPoundage()));
            viewHolder.totalInterest.setText(BigDecimalUtil.formatCommaAnd2Point(repaymentRecords.getTotalInterest()));
            // The amount is prefixed with a fixed label meaning "total".
            viewHolder.totalMoney.setText("合计:" + BigDecimalUtil.formatCommaAnd2Point(repaymentRecords.getRepaymentAmount()));
            // A new OtherAdaptre is built on every bind because each record has its own nested
            // items. A null list from getOtherBos gives it zero rows.
            OtherAdaptre otherAdaptre = new OtherAdaptre(repaymentRecords.getOtherBos());
            viewHolder.otherList.setAdapter(otherAdaptre);
            // Statuses 3, 4 and 5 each get their own label and colour (repaying, repaid, failed).
            // Any other value, such as 7, shows the under-review label in the same colour as
            // status 3.
            switch (repaymentRecords.getStatus()) {
                case 3:
                    viewHolder.itemStatus.setText("还款中");
                    viewHolder.itemStatus.setTextColor(getResources().getColor(R.color.cube_mints_ff6600));
                    break;
                case 4:
                    viewHolder.itemStatus.setText("还款成功");
                    viewHolder.itemStatus.setTextColor(getResources().getColor(R.color.cube_mints_black));
                    break;
                case 5:
                    viewHolder.itemStatus.setText("还款失败");
                    viewHolder.itemStatus.setTextColor(getResources().getColor(R.color.cube_mints_999999));
                    break;
                default:
                    viewHolder.itemStatus.setText("审核中");
                    viewHolder.itemStatus.setTextColor(getResources().getColor(R.color.cube_mints_ff6600));
                    break;
            }
            return convertView;
        }

        /**
         * Binds the row's views once, in the constructor, so recycled rows skip the lookups.
         */
        class ViewHolder {
            @Bind(R.id.item_time)
            TextView itemTime;
            @Bind(R.id.item_status)
            TextView itemStatus;
           @Bind(R.id.item_car_name)
            TextView itemCarName;
            @Bind(R.id.pledge_price)
            TextView pledgePrice;
            @Bind(R.id.count_interest_time)
            TextView countInterestTime;
            @Bind(R.id.repayment_time)
            TextView repaymentTime;
            @Bind(R.id.fee)
            TextView fee;
            @Bind(R.id.total_money_msg)
            TextView totalMoneyMsg;
            @Bind(R.id.total_interest)
            TextView totalInterest;
            @Bind(R.id.total_money)
            TextView totalMoney;
            @Bind(R.id.other_list)
            SimpleListView otherList;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter over one record's OtherList entries, shown inside that row's SimpleListView. It
     * keeps the list reference it is given.
     */
    class OtherAdaptre extends BaseAdapter {

        private List<OtherList> mOtherList;

        public OtherAdaptre(List<OtherList> mOhterList) {
            this.mOtherList = mOhterList;
        }

        @Override
        public int getCount() {
            return null == mOtherList ? 0 : mOtherList.size();
        }

        @Override
        public Object getItem(int position) {
            return null == mOtherList ? null : mOtherList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                // Inflates with the parent's context, while the outer adapter uses the activity.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_record, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OtherList otherDetail = mOtherList.get(position);
            // The explanation is wrapped in parentheses, so "late" becomes "(late)" and a null
            // explanation prints "(null)".
            viewHolder.lateMsg.setText(String.format("(%1$s)", otherDetail.getExplanation()));
            viewHolder.lateMoney.setText(BigDecimalUtil.formatCommaAnd2Point(otherDetail.getPrice()));
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.late_msg)
            TextView lateMsg;
            @Bind(R.id.late_money)
            TextView lateMoney;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
