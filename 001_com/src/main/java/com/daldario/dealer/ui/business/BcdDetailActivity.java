/*
 * Both requests go out together from onCreate and again on retry, and doResponse tells their
 * answers apart by action number. Only the dealer answer drives the loading view; the car list
 * answer fills the adapter and the empty label. mCustModel holds the loaded dealer for the call
 * button.
 */
package com.daldario.dealer.ui.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.BcdDetailAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarOnSellModel;
import com.daldario.dealer.model.CustModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 车商详情: a car dealer, read by the "custID" extra (from the favourite dealers and the order
 * details). Shows the dealer (action 29, customer detail) and the cars it has on sale (action
 * 13); a car opens its detail, the phone number offers a call.
 */
public class BcdDetailActivity extends BaseActivity {

    private SimpleDraweeView sdvDealerPhoto;
    private TextView tvDealerName;
    private TextView tvDealerLevel;
    private TextView tvDealerMobile;
    private TextView tvDealerAddress;
    private TextView tvNoCar;

    private BaseLoadingHelper mBaseLoadingHelper;
    private BcdDetailAdapter mAdapter;

    private int mCustId;
    private CustModel mCustModel;
    private List<CarOnSellModel> mCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcd_detail);
        setToolbarTitle(R.string.car_dealer_title);
        // 0 when the extra is missing; the requests are still sent with custID 0.
        mCustId = getIntent().getIntExtra("custID", 0);

        sdvDealerPhoto = (SimpleDraweeView) findViewById(R.id.sdv_dealer_photo);
        tvDealerName = (TextView) findViewById(R.id.tv_dealer_name);
        tvDealerLevel = (TextView) findViewById(R.id.tv_dealer_level);
        tvDealerMobile = (TextView) findViewById(R.id.tv_dealer_mobile);
        tvDealerAddress = (TextView) findViewById(R.id.tv_dealer_address);
        tvNoCar = (TextView) findViewById(R.id.tv_no_car);
        ListView lvDealerCar = (ListView) findViewById(R.id.lv_dealer_car);

        // mCarList is still null here; the list arrives later through notifyDataSetChanged.
        mAdapter = new BcdDetailAdapter(mCarList);
        lvDealerCar.setAdapter(mAdapter);
        lvDealerCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarOnSellModel car = (CarOnSellModel) parent.getItemAtPosition(position);
                // getId is boxed, so a car without an id opens nothing.
                if (car != null && car.getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("carID", car.getId());
                    openActivity(CarDetailActivity.class, bundle);
                }
            }
        });
        tvDealerMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the dealer has loaded, or when the dealer has no number.
                if (mCustModel != null && !TextUtils.isEmpty(mCustModel.getMobile())) {
                    DialogUtil.getInstance().showCallDialog(activity, mCustModel.getMobile());
                }
            }
        });

        mBaseLoadingHelper = BaseLoadingHelper.newInstance((LinearLayout) findViewById(R.id.ll_base_loading));
        mBaseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats both requests, even if only one of them failed.
                getCustDetail();
                getCarOnSell();
            }
        });
        getCustDetail();
        getCarOnSell();
    }

    /**
     * 车商资料
     */
    private void getCustDetail() {
        RequestObject requestObject = new RequestObject(CustModel.class, false);
        requestObject.setAction(29);
        requestObject.addParam("custID", mCustId + "");
        // Both requests use the same handler type 17; only the action number set above tells them
        // apart in doResponse.
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * 车商在售车辆, all in one page as the shop screen asks for them.
     */
    private void getCarOnSell() {
        // true here pairs with the answer being cast to a List below; the dealer request passes
        // false, and its answer is cast to a single CustModel.
        RequestObject requestObject = new RequestObject(CarOnSellModel.class, true);
        requestObject.setAction(13);
        requestObject.addParam("custID", mCustId + "");
        // One page of 1000 starting at page 0, so a dealer with more cars shows only the first
        // 1000.
        requestObject.addParam("pageSize", "1000");
        requestObject.addParam("currentPage", "0");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        switch (action) {
            case 29:
                // Code 1 with an object shows the dealer. Code 1 with no object shows the no-data
                // view. Any other code shows the server message and the retry view.
                if (httpObject.getCode() == 1 && httpObject.getObject() != null) {
                    mCustModel = (CustModel) httpObject.getObject();
                    showDealer(mCustModel);
                    mBaseLoadingHelper.handleDataLoadSuccess();
                } else if (httpObject.getCode() == 1) {
                    mBaseLoadingHelper.handleNoData();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                    mBaseLoadingHelper.handleRequestFailed();
                }
                break;
            case 13:
                if (httpObject.getCode() == 1) {
                    // Unchecked cast; a null list stays null and shows the empty label on the next
                    // line.
                    mCarList = (List<CarOnSellModel>) httpObject.getObject();
                    mAdapter.notifyDataSetChanged(mCarList);
                    tvNoCar.setVisibility(mCarList == null || mCarList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    private void showDealer(CustModel custModel) {
        // A null photo path leaves just the fixed prefix.
        FrescoUtils.setDrawee(sdvDealerPhoto, "http://public.upload.example"
                + (custModel.getPhoto() == null ? "" : custModel.getPhoto()));
        // An empty field shows 暂无 rather than a blank.
        tvDealerName.setText(TextUtils.isEmpty(custModel.getName()) ? "暂无" : custModel.getName());
        // The level badge is hidden entirely when the dealer has no level.
        if (TextUtils.isEmpty(custModel.getLevelName())) {
            tvDealerLevel.setVisibility(View.GONE);
        } else {
            tvDealerLevel.setVisibility(View.VISIBLE);
            tvDealerLevel.setText(custModel.getLevelName());
        }
        tvDealerMobile.setText(TextUtils.isEmpty(custModel.getMobile()) ? "暂无" : custModel.getMobile());

        StringBuilder address = new StringBuilder();
        // Joins the non-empty parts with one space. Province A, an empty city and county C give "A
        // C"; if all three are empty, 暂无 is shown.
        for (String part : new String[]{custModel.getProvinceName(), custModel.getCityName(), custModel.getCountyName()}) {
            if (!TextUtils.isEmpty(part)) {
                if (address.length() > 0) {
                    address.append(' ');
                }
                address.append(part);
            }
        }
        tvDealerAddress.setText(address.length() == 0 ? "暂无" : address.toString());
    }
}
