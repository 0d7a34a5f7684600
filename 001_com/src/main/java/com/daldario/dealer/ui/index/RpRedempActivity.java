/*
 * Shows the unpaid repayment detail for one loan and lets the user pick a single mortgaged car to
 * redeem. onCreate reads the loan id and builds the adapter, then getData starts a request for the
 * detail. doResponse stores the result, fills the header text and rebuilds the selection map
 * before the list redraws. The row click handlers and restCheck share isSelected and
 * selectApplyEntryId to keep at most one row checked. The submit button then passes the chosen
 * entry id on to the next screen.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.MortgageCars;
import com.daldario.dealer.model.ScbNoRepaymentDetail;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.SimpleListView;

import java.util.HashMap;

/**
 * Field views are filled by the generated ViewBinder when ButterKnife.bind(this) runs in onCreate.
 */
public class RpRedempActivity extends BaseActivity {
    @Bind(R.id.limit_time)
    TextView limitTime;
    @Bind(R.id.loan_money)
    TextView loanMoney;
    @Bind(R.id.interest_msg)
    TextView interestMsg;
    @Bind(R.id.img_arraw_top)
    ImageView imgArrawTop;
    @Bind(R.id.listView)
    SimpleListView listView;
    @Bind(R.id.buy_car)
    TextView buyCar;
    @Bind(R.id.rede_car_count)
    TextView redeCarCount;
    @Bind(R.id.show_record)
    TextView showRecord;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;

    /**
     * Keys are row positions in the mortgage list, and values say whether that row is checked.
     * getView reads it for every selectable row.
     */
    private HashMap<Integer, Boolean> isSelected;
    //选择的车的ID
    private Integer selectApplyEntryId = -1;
    /**
     * Holds the last non-null detail from doResponse; a null response object keeps the previous
     * one.
     */
    private ScbNoRepaymentDetail scbNoRepaymentDetail;
    /**
     * Loan id taken from the launching intent and sent as the id parameter of the detail request.
     */
    private int loanApplyID;

    /**
     * The map and the adapter are created before getData, so a response can fill the map and
     * refresh the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_redemption);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.repayment_redemption);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing extra requests loan id 0.
        loanApplyID = bundle.getInt("EXTRA_DATA");
        isSelected = new HashMap<Integer, Boolean>();
        adapter = new RedempAdapter();
        listView.setAdapter(adapter);
        getData();
    }

    /**
     * Rebuilds the selection so that only rows whose entry id equals selectApplyEntryId are true.
     * With ids [5, 7] and a selection of 7 the map becomes {0: false, 1: true}; with -1 every row
     * becomes false.
     */
    private void restCheck() {
        if (isSelected==null)
        {
            isSelected = new HashMap<Integer, Boolean>();
        }
        if (scbNoRepaymentDetail!=null&&scbNoRepaymentDetail.getMortgageList()!=null)
        {
        for (int i = 0; i <scbNoRepaymentDetail.getMortgageList().size() ; i++) {
            if (scbNoRepaymentDetail.getMortgageList().get(i).getLoanApplyEntryID().intValue()==selectApplyEntryId.intValue())
            {
                isSelected.put(i,true);
            }else{
                isSelected.put(i,false);
            }
        }
        }
    }

    /**
     * Bound through the generated binder's debounced listeners on both views.
     */
    @OnClick({R.id.show_record, R.id.btn_submit})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.show_record:
                // Forwards the incoming extras unchanged, so the record screen receives the same
                // loan id under EXTRA_DATA.
                openActivity(RedempRecordActivity.class, getIntent().getExtras());
                break;
            case R.id.btn_submit:
                // Here EXTRA_DATA carries the selected mortgage entry id, not the loan id this
                // screen received. The header car and loan text goes along as loanString.
                Bundle bundle = new Bundle();
                bundle.putString("loanString", buyCar.getText().toString());
                // -1 means no row is selected, so the user gets a toast and no screen opens.
                if (selectApplyEntryId == -1) {
                    T.showShort(activity, "请选择赎回车辆");
                } else {
                    bundle.putInt("EXTRA_DATA", selectApplyEntryId);
                    openActivity(RpRedempNextActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Dismisses the progress dialog that getData showed, whatever the result code. Only code 1
     * counts as success.
     */
    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {
            ScbNoRepaymentDetail scbNoRepaymentDetail = (ScbNoRepaymentDetail) httpObject.getObject();
            if (scbNoRepaymentDetail != null) {
                this.scbNoRepaymentDetail = scbNoRepaymentDetail;
            }
            setData();
            // Must run before notifyDataSetChanged, because getView unboxes
            // isSelected.get(position) for selectable rows. The map needs an entry for every row
            // of the new list, and a kept selection stays checked.
            restCheck();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * Amounts go through BigDecimalUtil with thousands separators and two decimals. The loan
     * amount in buyCar is inserted with default string formatting.
     */
    private void setData() {
        if (scbNoRepaymentDetail != null) {
            loanMoney.setText(BigDecimalUtil.formatCommaAnd2Point(scbNoRepaymentDetail.getReturnAmount()));
            interestMsg.setText(String.format("(含利息:%1$s)", BigDecimalUtil.formatCommaAnd2Point(scbNoRepaymentDetail.getReturnInterest())));
            limitTime.setText(String.format("截止至%1$s需还款:", TimeUtil.getTimerYMDStr(scbNoRepaymentDetail.getCurrentTime())));
            buyCar.setText(String.format("收购车辆%1$s%2$s%3$s借款%4$s", scbNoRepaymentDetail.getBrandName(), scbNoRepaymentDetail.getModelName(), scbNoRepaymentDetail.getStyleName(), scbNoRepaymentDetail.getLoanAmount()));
        }
    }

    /**
     * Shows a progress dialog, then hands the request to doBackground with the loan id as a string
     * parameter.
     */
    private void getData() {
        DialogUtil.getInstance().showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(ScbNoRepaymentDetail.class, false);
        requestObject.setAction(90);
        requestObject.addParam("id", loanApplyID + "");
        //请求
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    RedempAdapter adapter;

    /**
     * Reads rows directly from scbNoRepaymentDetail, so notifyDataSetChanged is enough after the
     * detail or the selection changes.
     */
    class RedempAdapter extends BaseAdapter {

        /**
         * Returns 0 while no detail or no mortgage list has arrived, so getView is not called
         * before the data exists.
         */
        @Override
        public int getCount() {
            if (scbNoRepaymentDetail != null)
                if (scbNoRepaymentDetail.getMortgageList() != null)
                    return scbNoRepaymentDetail.getMortgageList().size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (scbNoRepaymentDetail == null)
                return 0;
            else if (scbNoRepaymentDetail.getMortgageList() == null)
                return 0;
            return scbNoRepaymentDetail.getMortgageList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles convertView and reuses the ViewHolder kept in its tag, so each row is inflated
         * and bound only once.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_redemption_car, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MortgageCars mortgageCars = scbNoRepaymentDetail.getMortgageList().get(position);
            // Concatenating a null part yields the text "null", which is stripped. For example,
            // brand "A", model null and style "B" give "AnullB", which becomes "AB".
            holder.itemCarName.setText((mortgageCars.getBrandName() + mortgageCars.getModelName() + mortgageCars.getStyleName()).replaceAll("null", ""));
            holder.pledgePrice.setText(BigDecimalUtil.formatCommaAnd2Point(mortgageCars.getMortgageAmount()));
            holder.interestPrice.setText(BigDecimalUtil.formatCommaAnd2Point(mortgageCars.getInterest()));
            // Status 0 shows only the checkbox; status 2 shows the checkbox with a status label.
            // Status 1 and any other value hide the checkbox but keep its space, so those rows
            // cannot be selected.
            if (mortgageCars.getStatus() == 0) {
                holder.itemCheck.setVisibility(View.VISIBLE);
                holder.itemStatus.setVisibility(View.GONE);
                holder.itemCheck.setChecked(isSelected.get(position));
            } else if (mortgageCars.getStatus() == 1) {
                holder.itemCheck.setVisibility(View.INVISIBLE);
                holder.itemStatus.setVisibility(View.VISIBLE);
                holder.itemStatus.setText("审核中");
            } else if (mortgageCars.getStatus() == 2) {
                holder.itemCheck.setVisibility(View.VISIBLE);
                holder.itemStatus.setVisibility(View.VISIBLE);
                holder.itemStatus.setText("还款失败");
                holder.itemCheck.setChecked(isSelected.get(position));
            } else {
                holder.itemCheck.setVisibility(View.INVISIBLE);
                holder.itemStatus.setVisibility(View.VISIBLE);
                holder.itemStatus.setText("未知状态");
            }
            // A new listener is set on every bind because a recycled view still holds one that
            // captures an old position and holder.
            holder.itemCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isShown is false for rows with a hidden checkbox, so clicks on rows
                            // that cannot be selected do nothing.
                            if (holder.itemCheck.isShown()) {
                                boolean checkStat = !isSelected.get(position);
                                // Toggles this row. Checking stores its entry id, and unchecking
                                // clears the selection back to -1.
                                selectApplyEntryId = checkStat ? scbNoRepaymentDetail.getMortgageList().get(position).getLoanApplyEntryID() : -1;
                                // Clears every other row before this row is set, so checking a
                                // second car unchecks the first.
                                restCheck();
                                isSelected.put(position, checkStat);
                                // Redraws every row from the map, which also corrects the checkbox
                                // state that the click itself toggled.
                                adapter.notifyDataSetChanged();
                                // The submit button stays enabled only while a row is checked.
                                if (checkStat) {
                                    btnSubmit.setEnabled(true);
                                } else {
                                    btnSubmit.setEnabled(false);
                                }
                            }
                        }

                    }
            );
            // A tap anywhere on the row toggles it exactly like a tap on the checkbox.
            convertView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (holder.itemCheck.isShown()) {
                                                       boolean checkStat = !isSelected.get(position);
                                                       selectApplyEntryId = checkStat ? scbNoRepaymentDetail.getMortgageList().get(position).getLoanApplyEntryID() : -1;
                                                       restCheck();
                                                       isSelected.put(position, checkStat);
                                                       adapter.notifyDataSetChanged();
                                                       if (checkStat) {
                                                           btnSubmit.setEnabled(true);
                                                       } else {
                                                           btnSubmit.setEnabled(false);
                                                       }
                                                   }
                                               }

                                           }
            );
            return convertView;
        }

        /**
         * Holds the row's child views, which the generated ViewHolder binder fills when the holder
         * is created.
         */
        class ViewHolder {
            @Bind(R.id.item_check)
            CheckBox itemCheck;
            @Bind(R.id.item_status)
            TextView itemStatus;
            @Bind(R.id.item_car_name)
            TextView itemCarName;
            @Bind(R.id.pledge_price)
            TextView pledgePrice;
            @Bind(R.id.interest_price)
            TextView interestPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
