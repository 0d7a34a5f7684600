/*
 * Drives a loan application form: the user picks a car through BrandSelActivity, picks a
 * first-registration month and types a loan amount in units of ten thousand. Once both car and
 * month are set, checkCanGetPrice requests a system valuation, and its reply in doResponse fills
 * tvPrice and caps the amount hint. Typing in the amount field starts a background countdown
 * thread (run), which sends a fee request once the text has stayed still for about 600 ms;
 * setApplyLoanMsg and OtherAdapter then display the result. Submitting runs checkData and then a
 * validation request, whose successful reply opens AddPledgeActivity.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ApplyLoanMsg;
import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.WebViewActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.view.SimpleListView;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * 申请贷款
 */
public class ApplyLoanActivity extends BaseActivity implements Runnable {

    @Bind(R.id.tv_type) //车型
    TextView tvType;
    @Bind(R.id.tv_time) //上户时间
    TextView tvTime;
    @Bind(R.id.tv_price) //系统评估价
    TextView tvPrice;
    @Bind(R.id.tv_loan_price) //期望贷款价格
    ClearEditText tvLoanPrice;
    @Bind(R.id.rates_by_day) //日利率
    TextView ratesByDay;
    @Bind(R.id.fee) //手续费
    TextView fee;
    @Bind(R.id.deposit) //保证金
    TextView deposit;
    @Bind(R.id.project_interest) //项目利息
    TextView projectInterest;
    @Bind(R.id.btn_submit) //提交验证
    Button btnSubmit;
    @Bind(R.id.btn_layout) //按钮布局
    LinearLayout btnLayout;
    @Bind(R.id.hide_layout) //贷款费用信息布局
    LinearLayout hideLayout;
    @Bind(R.id.other_list) //其他信息列表
    SimpleListView otherList;

    /**
     * Year-month picker; a selection it accepts sets tvTime and selectTime.
     */
    private TimePopupWindow timePopupWindow;

    private StaticDataHelper staticDataHelper;
    private UserInfoModel userInfoModel;
    private DialogUtil dialogUtil;

    /**
     * Epoch milliseconds of the picked month. 0 means no month has been chosen, and
     * checkCanGetPrice treats that as missing.
     */
    private long selectTime;//选择的上户时间
    /**
     * Valuation from the server, in the same ten-thousand units as the amount field. It is 0 after
     * a failed valuation request, which makes checkData skip the valuation cap.
     */
    private double mEvaluationPrice;//评估价格
    /**
     * The three ids come from the car selection result and are -1 when the result lacks that
     * extra; getCarName then skips that part, and getSystemEvaluate omits styleID.
     */
    private int brandID; //品牌
    private int modelID; //型号
    private int styleID; //款型

    /**
     * Request code for BrandSelActivity, matched again in onActivityResult.
     */
    private final int CAR_BARND_STYLE_MODEL = 20;
    private OtherAdapter adapter;//其他费用
    private ApplyLoanMsg applyLoanMsg;
    /**
     * Read from the starting intent in raw units, with a default of 0; it is divided by 10000 only
     * when shown in a hint.
     */
    private double mAvaliableQuota;

    /**
     * Non-null while a countdown thread started by the text watcher is running. stopIt sets it
     * back to null so that the next edit starts a new thread.
     */
    private Thread mGetApployThread;

    /**
     * Milliseconds left before the fee request; each edit made while the thread runs puts it back
     * to 500.
     */
    private int mTimeGetRateInfo = 500;

    /**
     * Keeps run() looping; it is cleared by stopIt once the fee request has gone out.
     */
    private boolean mRunFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_loan);
        // Must run before initTimeSelect, which attaches listeners to tvLoanPrice and the picker.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.apply_loan);
        staticDataHelper = StaticDataHelper.getInstance();
        dialogUtil = DialogUtil.getInstance();
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // Read before initTimeSelect because the amount hint built there uses it; if the extra is
        // missing it is 0, and with a positive single quota the hint then shows 0.
        mAvaliableQuota = getIntent().getDoubleExtra("availableQuota", 0);
        initTimeSelect();
        adapter = new OtherAdapter();
        otherList.setAdapter(adapter);

        // Turns the toolbar menu into a visible help entry; its click reaches setOnClickListener
        // through the view binder.
        toolbar_menu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        toolbar_menu.setVisibility(View.VISIBLE);
        toolbar_menu.setText("帮助");
    }

    private void initTimeSelect() {
        // 时间选择器
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        //时间选择后回调
        Calendar c = Calendar.getInstance();
        // The picker offers years from 2007 up to the current year.
        timePopupWindow.setRange(2007, c.get(Calendar.YEAR));
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A month is kept only if its year-month text passes TimeUtil.DateBefore;
                // otherwise tvTime and selectTime stay unchanged and a message is shown. A kept
                // month triggers a valuation request once a car has also been chosen.
                if (TimeUtil.DateBefore(TimeUtil.getYMTime(date))) {
                    tvTime.setText(TimeUtil.getYMTime(date));
                    selectTime = date.getTime();
                    checkCanGetPrice();
                } else {
                    T.showShort(activity, R.string.first_add_time);
                }

            }
        });
        tvLoanPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first edit starts the countdown thread. Later edits made while it runs only
                // restart the countdown, so a burst of typing produces one fee request.
                if (mGetApployThread == null) {
                    mRunFlag = true;
                    mGetApployThread = new Thread(ApplyLoanActivity.this);
                    mGetApployThread.start();
                } else {
                    mTimeGetRateInfo = 500;
                }
            }
        });
        if (userInfoModel != null){
            // The hint shows the smaller of the single quota and the available quota in
            // ten-thousand units; for example, quotas of 300000 and 150000 give 15, formatted by
            // formatCommaAnd2Point.
            tvLoanPrice.setHint(String.format(getString(R.string.hint_loan_money), BigDecimalUtil.formatCommaAnd2Point(min(userInfoModel.getSingleQuota(), mAvaliableQuota) / 10000)));
        }
    }

    /**
     * Scans from the first argument and keeps the smallest, so at least one argument is required
     * because params[0] is read; for example, min(20.0, 30.0, 15.5) returns 15.5.
     */
    private double min(double... params){
        double result = params[0];
        for (double param : params) {
            if (param < result) result = param;
        }
        return  result;
    }

    @OnClick({R.id.btn_submit, R.id.tv_time, R.id.tv_type, R.id.toolbar_menu})
    public void setOnClickListener(View view) {
        // All four bound views route here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.btn_submit: //提交
                // The validation request is sent only when checkData passes; its reply arrives in
                // doResponse as case 808.
                if (checkData()) {
                    applyValid();
                }
                break;
            case R.id.tv_type: //获取车型
                openActivityForResult(BrandSelActivity.class, CAR_BARND_STYLE_MODEL);
                break;
            case R.id.tv_time: //显示时间选择器
                // Avoids stacking a second picker while one is showing; the picker opens at the
                // current date.
                if (!timePopupWindow.isShowing())
                    timePopupWindow.showAtLocation(tvTime, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.toolbar_menu: //帮助
                Bundle bundleWeb = new Bundle();
                // A relative help path, passed to WebViewActivity under EXTRA_LINK.
                bundleWeb.putString("EXTRA_LINK", "/scb-help.html");

                openActivity(WebViewActivity.class, bundleWeb);
                break;
        }
    }

    /**
     * 进入下一步填写质押物界面
     */
    private void goAddPledgePage() {
        Bundle bundle = new Bundle();
        bundle.putInt("brandID", brandID);
        bundle.putInt("modelID", modelID);
        bundle.putInt("styleID", styleID);
        bundle.putLong("time", selectTime);
        // Converts the amount field from ten-thousand units to raw units, so "12.5" becomes
        // 125000.0; the valuation is scaled the same way.
        bundle.putDouble("loanPrice", Double.valueOf(tvLoanPrice.getText().toString()) * 10000);
        bundle.putDouble("evaluationPrice", mEvaluationPrice * 10000);

        openActivity(AddPledgeActivity.class, bundle);
    }


    /**
     * 数据验证
     */
    private boolean checkData() {
        boolean isSendApply;
        // Checks run in order, and the first one that fails decides the message. When all three
        // inputs are empty, one combined prompt replaces the car-type message.
        if (TextUtils.isEmpty(tvType.getText().toString()) && TextUtils.isEmpty(tvTime.getText().toString())
                && TextUtils.isEmpty(tvLoanPrice.getText().toString())) {
            T.showShort(activity, "请填写贷款信息");
            isSendApply = false;
        } else if (TextUtils.isEmpty(tvType.getText().toString())) {
            T.showShort(activity, R.string.error_select_car_type);
            isSendApply = false;
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            T.showShort(activity, R.string.error_select_car_time);
            isSendApply = false;
        } else if (TextUtils.isEmpty(tvPrice.getText().toString())) {
            // When car and month are filled but no valuation is shown, a fresh valuation request
            // goes out and this submission is refused.
            checkCanGetPrice();
            isSendApply = false;
        } else if (TextUtils.isEmpty(tvLoanPrice.getText().toString())) {//检验贷款金额
            T.showShort(activity, R.string.error_loan_price_is_null);
            isSendApply = false;
        } else if (Double.valueOf(tvLoanPrice.getText().toString()) == 0) {
            T.showShort(activity, "贷款金额不能为0");
            isSendApply = false;
        } else if (0 != mEvaluationPrice && Double.valueOf(tvLoanPrice.getText().toString()) * 10000 > mEvaluationPrice * 10000) {//检验贷款金额(如果有评估价,则最大不能超过评估价)
            T.showShort(activity, R.string.error_loan_price_is_higher_system_price);
            isSendApply = false;
        } else if (Double.valueOf(tvLoanPrice.getText().toString()) * 10000 > userInfoModel.getSingleQuota()) {
            T.showShort(activity, String.format(getString(R.string.error_loan_price_is_higher_singleQuota), userInfoModel.getSingleQuota() / 10000));
            isSendApply = false;
        } else {
            isSendApply = true;
        }

        return isSendApply;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current car unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAR_BARND_STYLE_MODEL:
                    brandID = data.getIntExtra("EXTRA_BRAND_ID", -1);
                    modelID = data.getIntExtra("EXTRA_CAR_MODEL_ID", -1);
                    styleID = data.getIntExtra("EXTRA_CAR_STYLE_ID", -1);
                    L.e("获取的车辆B-M-S ==== " + brandID + " " + modelID + " " + styleID);
                    tvType.setText(getCarName(brandID, modelID, styleID));
                    // A new car can change the valuation, so the valuation is requested again
                    // whenever a month is already set.
                    checkCanGetPrice();
                    break;
            }
        }
    }

    /**
     * 获取系统评估价
     */
    private void getSystemEvaluate(long time) {
        // Passes no result class, unlike the fee request, which asks for ApplyLoanMsg; case 16 in
        // doResponse reads the reply object as a string.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(16);
        requestObject.addParam("firstRegDate", String.valueOf(time));
        requestObject.addParam("brandID", "" + brandID);
        requestObject.addParam("modelID", "" + modelID);
        // styleID is left out when no style was chosen, so the valuation can be based on brand and
        // model alone.
        if (styleID != -1)
            requestObject.addParam("styleID", "" + styleID);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * 提交验证申请
     */
    private void applyValid() {
        // doResponse case 808 dismisses this dialog whether the validation succeeds or fails.
        dialogUtil.showProgressDialog(activity, "验证中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(808);
        requestObject.addParam("firstRegDate", String.valueOf(selectTime));
        requestObject.addParam("styleID", String.valueOf(styleID));
        requestObject.addParam("loanAmount", String.valueOf(Double.valueOf(tvLoanPrice.getText().toString()) * 10000));
        requestObject.addParam("evaluationPrice", String.valueOf(mEvaluationPrice * 10000));
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     * 是否能获取到系统评估价
     */
    private void checkCanGetPrice() {
        // Needs both the car text and a month; otherwise nothing is sent and no dialog appears.
        if (!TextUtils.isEmpty(tvType.getText().toString()) && selectTime != 0) {
            dialogUtil.showProgressDialog(activity, "获取系统评估价...");
            getSystemEvaluate(selectTime);
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        switch (Action) {
            case 16://获取系统评估价
                dialogUtil.dismiss();
                // In every branch, a code of 1 is the success case.
                if (httpObject.getCode() == 1) {
                    tvPrice.setText(String.valueOf(httpObject.getObject()));
                    // The reply object is cast to String and parsed, so it must be a numeric
                    // string. The hint then shows the smallest of the valuation, the single quota
                    // and the available quota in ten-thousand units; for example, 8.0, 20 and 15
                    // give 8.0.
                    mEvaluationPrice = Double.valueOf((String) httpObject.getObject());
                    tvLoanPrice.setHint(String.format(getString(R.string.hint_loan_money), min(mEvaluationPrice, userInfoModel.getSingleQuota()/10000, mAvaliableQuota/10000)));
                } else {
                    tvPrice.setText("暂无");
                    // On failure the valuation resets to 0, so checkData drops the valuation cap;
                    // tvPrice is no longer empty, so checkData stops re-requesting the valuation.
                    mEvaluationPrice = 0;
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 808://提交验证申请
                dialogUtil.dismiss();
                if (httpObject.getCode() == 1) {
                    goAddPledgePage();
                } else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
            case 102 :
                if (httpObject.getCode() == 1){
                    // The cast matches the ApplyLoanMsg class given in getApployMsg's request.
                    applyLoanMsg = (ApplyLoanMsg) httpObject.getObject();
                    setApplyLoanMsg();
                }else {
                    T.showShort(activity, httpObject.getMessage());
                }
                break;
        }
    }

    /**
     * Joins the brand, model and style names in that order with no separator. An id of -1, or an
     * id StaticDataHelper cannot find, adds nothing, so when all three are missing the result is
     * "".
     */
    private String getCarName(int brandID, int modelID, int styleID) {
        String bandModelStyle = "";

        if (brandID != -1) {
            TBrand tBrand = staticDataHelper.findBrandByID(brandID);
            if (tBrand != null) {
                bandModelStyle = tBrand.getFName();
            }
        }

        if (modelID != -1) {
            TCarModel tCarModel = staticDataHelper.findCarModelByID(modelID);
            if (tCarModel != null) {
                bandModelStyle = bandModelStyle + tCarModel.getFName();
            }
        }

        if (styleID != -1) {
            TCarStyle tCarStyle = staticDataHelper.findCarStyleByID(styleID);
            if (tCarStyle != null) {
                bandModelStyle = bandModelStyle + tCarStyle.getFName();
            }
        }

        return bandModelStyle;
    }

    /**
     * 获取贷款费用
     */
    private void getApployMsg() {
        // parseDouble throws on input that is not a number, and that exception would end the worker thread.
        if (TextUtils.isEmpty(tvLoanPrice.getText().toString()) || Double.parseDouble(tvLoanPrice.getText().toString()) == 0){
            // This runs on the countdown thread, so hiding the fee layout is posted to the UI
            // thread; no request is sent for an empty or zero amount.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLayout.setVisibility(View.GONE);
                }
            });
            return;
        }

        RequestObject requestObject = new RequestObject(ApplyLoanMsg.class, false);
        requestObject.setAction(102);
        // The amount is scaled to raw units, as it is on submission.
        requestObject.addParam("loanAmount", "" + Double.valueOf(tvLoanPrice.getText().toString()) * 10000);
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    /**
     *  xianshi
     */
    private void setApplyLoanMsg(){
        if (applyLoanMsg == null) return;
        hideLayout.setVisibility(View.VISIBLE);
        // The monthly rate is multiplied by 100 and the double is appended as it is, so 0.02
        // displays as "2.0%".
        ratesByDay.setText(applyLoanMsg.getMonthRate() * 100 + "%");//日利率没有
        fee.setText("每笔" + BigDecimalUtil.Number2(applyLoanMsg.getPoundage()));
        deposit.setText(BigDecimalUtil.Number2(applyLoanMsg.getBailAmount()));//保证金
        projectInterest.setText(BigDecimalUtil.Number2(applyLoanMsg.getExpectedInterest()));//项目利息
        // Redraws the other-fees list from the new applyLoanMsg.
        adapter.notifyDataSetChanged();
    }

    class OtherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports no rows until fee details arrive, or when the details carry no other-details
            // list.
            return applyLoanMsg == null || applyLoanMsg.getOtherDetails() == null? 0 : applyLoanMsg.getOtherDetails().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns a boxed 0 instead of a row when the details or their list are absent.
            return applyLoanMsg == null ? 0 : applyLoanMsg.getOtherDetails() == null ? 0 : applyLoanMsg.getOtherDetails().get(position);
        }



        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: the holder is stored as the view's tag on first inflation and
            // read back on reuse.
            if (convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_next, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OtherDetailModel otherDetail = applyLoanMsg.getOtherDetails().get(position);
            // The fee description is shown in parentheses, and the amount is formatted by Number2.
            viewHolder.lateMsg.setText(String.format("(%1$s)", otherDetail.getContent()));
            viewHolder.lateMoney.setText(BigDecimalUtil.Number2(otherDetail.getAmount()));
            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.late_msg) //费用说明
            TextView lateMsg;
            @Bind(R.id.late_money) //费用金额
            TextView lateMoney;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void run() {
        // Polls every 100 ms. The counter goes from 500 down to -100 after six sleeps, so the
        // request is sent about 600 ms after the last edit.
        while (mRunFlag){
            if (mTimeGetRateInfo < 0){
                // Calling stopIt right after the request ends this loop and resets the shared
                // state.
                getApployMsg();
                stopIt();
            }else {
                mTimeGetRateInfo -= 100;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the thread reference and the flag and restores the 500 ms countdown, so the next edit
     * starts a fresh thread.
     */
    private void stopIt(){
        mGetApployThread = null;
        mRunFlag = false;
        mTimeGetRateInfo = 500;
    }
}
