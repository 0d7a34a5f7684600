/*
 * Shows one loan application's credit amount and stage from the launching intent, then loads the
 * cars pledged against it into a list. onCreate reads the extras, attaches the adapter and sends
 * request 94 with the application id. doResponse handles that same id: it closes the progress
 * dialog and, on success, swaps in the car list and refreshes the adapter. The list field is
 * shared between the response handler and the adapter. It stays null until a successful, non-empty
 * response arrives.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.MortgageCars;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.SimpleListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 交易处理交易详情
 */
public class SCBDealDetailActivit extends BaseActivity {

    @Bind(R.id.scb_credit_msg)
    TextView scbCreditMsg;
    @Bind(R.id.scb_credit)
    TextView scbCredit;
    @Bind(R.id.apply_stage)
    TextView applyStage;
    @Bind(R.id.listView)
    SimpleListView listView;
    @Bind(R.id.btn_order)
    Button btnOrder;
    @Bind(R.id.scroll_view)
    ScrollView scrollview;
    /**
     * Created in onCreate before the request is sent, so it exists when doResponse calls
     * notifyDataSetChanged.
     */
    private ScbDetailAdapter adapter;

    /**
     * Null until the first successful, non-empty response. The adapter treats null as an empty
     * list.
     */
    private List<MortgageCars> mortgageCarInfoList;
    /**
     * Read from the DJB_REFUND_ID extra and sent as the "id" request parameter. It defaults to 0
     * when the extra is missing.
     */
    private int loanAppyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scb_detail);
        ButterKnife.bind(this);

        setToolbarTitle(R.string.record_detaisl_title);
        scrollview.smoothScrollTo(0, 20);
        // A missing EXTRA_DATA extra shows as the formatted value of 0.
        scbCredit.setText(BigDecimalUtil.formatCommaAnd2Point(getIntent().getDoubleExtra("EXTRA_DATA", 0)));
        loanAppyId = getIntent().getIntExtra("DJB_REFUND_ID", 0);
        // The layout's default stage text stays when the extra is absent or empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("DJB_REFUND_STATE"))) {
            applyStage.setText(getIntent().getStringExtra("DJB_REFUND_STATE"));
        }
        adapter = new ScbDetailAdapter();
        listView.setAdapter(adapter);

        // Sent last, after the adapter is attached and the id is read.
        getListData();

    }

    /**
     * Bound to btn_order. It opens a call dialog for the fixed number shown here.
     */
    @OnClick(R.id.btn_order)
    public void setOnClickListener() {
        DialogUtil.getInstance().showCallDialog(activity, "4000000000");
    }

    @Override
    public void doResponse(int id, HttpObject obj) {
        switch (id) {
            // Matches the action set in getListData. Responses with other ids are ignored.
            case 94:
                // Closes the progress dialog that getListData opened, whether or not the call
                // succeeded.
                DialogUtil.getInstance().dismiss();
                if (obj.getCode() == 1) {
                    List<MortgageCars> carinfoArryList = (List<MortgageCars>) obj.getObject();
                    // A null or empty result leaves the previous list in place. On a first load
                    // the screen therefore stays empty.
                    if (carinfoArryList != null && carinfoArryList.size() != 0) {
                        mortgageCarInfoList = carinfoArryList;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any code other than 1 counts as a failure, and the server's message is shown
                    // as a short toast.
                    T.showShort(activity, obj.getMessage());
                }
                break;
            default:
                break;
        }
    }


    private void getListData() {
        DialogUtil.getInstance().showProgressDialog(activity, "数据加载中...");
        // The response object is built from MortgageCars. doResponse casts the result to a list of
        // that type.
        RequestObject r = new RequestObject(MortgageCars.class, true);
        r.setAction(94);
        r.addParam("id", loanAppyId + "");
        // Runs in the background. The result comes back through doResponse with the id 94 set
        // above.
        doBackground(ActionFactory.getActionByType(17), r);

    }


    class ScbDetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mortgageCarInfoList == null ? 0 : mortgageCarInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only before data arrives. getCount is 0 then, so the list does not ask
            // for items.
            return mortgageCarInfoList == null ? null : mortgageCarInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle. Its holder is kept in
            // the tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pledge, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both views are hidden on every call, so a recycled row never shows them either.
            viewHolder.btnComplete.setVisibility(View.GONE);
            viewHolder.itemTimeInterval.setVisibility(View.GONE);
            // This read is safe only because getCount is nonzero here, which means the list is
            // already set.
            MortgageCars mortgageCarInfo = mortgageCarInfoList.get(position);

            viewHolder.itemCarName.setText(mortgageCarInfo.getBrandName() + mortgageCarInfo.getModelName());
            viewHolder.itemContent.setText(mortgageCarInfo.getStyleName());
            // The photo path from the model is appended to a fixed image host, and the image is
            // drawn with a 4f corner radius.
            FrescoUtils.setCircleDrawee(viewHolder.itemCarImage, "http://upload.images.example" + mortgageCarInfo.getPhoto(), 4f);
            // Dividing the mileage by 10000 matches the "万公里" unit of ten thousand kilometres that
            // follows it.
            viewHolder.itemTips.setText(BigDecimalUtil.formatComma2BigDecimal(mortgageCarInfo.getKmNum() / 10000) + "万公里/" + TimeUtil.getFirstRegDate(mortgageCarInfo.getFirstRegDate()));
            viewHolder.carPrice.setText("可抵押价" + FormatMoneyUtil.simpleConvert(mortgageCarInfo.getMortgageAmount()));


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_car_image)
            SimpleDraweeView itemCarImage;
            @Bind(R.id.item_car_name)
            TextView itemCarName;
            @Bind(R.id.item_time_interval)
            TextView itemTimeInterval;
            @Bind(R.id.item_content)
            TextView itemContent;
            @Bind(R.id.item_tips)
            TextView itemTips;
            @Bind(R.id.car_price)
            TextView carPrice;
            @Bind(R.id.btn_complete)
            Button btnComplete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
