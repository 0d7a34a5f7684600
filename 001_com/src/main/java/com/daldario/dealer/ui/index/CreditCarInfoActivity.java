/*
 * Collects the car being bought for a credit application and hands it back to the calling screen.
 * A ShopCarModel arrives in the intent under "CAR_INVENT_OBJ" and fills four display fields: name,
 * first-registration month, mileage and price. Tapping the car name opens CarInventoryActivity
 * with the current model, and onActivityResult refills the fields from the model it returns. The
 * toolbar's "清空" item clears both the model and the fields. Save runs checkData and then returns
 * the current model, which may be null, under the same key with RESULT_OK.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.ShopCarModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.EditTextDecimalUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ClearEditText;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * 描述	      授信-填写购买车辆信息
 */

public class CreditCarInfoActivity extends BaseActivity {


    /**
     * Request code for the car picker; onActivityResult matches on it to tell that result apart
     * from others.
     */
    public static final int REQUEST_SELECT_CAR = 0X23;

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;

    @Bind(R.id.et_car_type)
    TextView etCarType;

    @Bind(R.id.txt_reg_date)
    TextView txtRegDate;

    @Bind(R.id.et_car_mileage)
    ClearEditText etCarMileage;

    @Bind(R.id.et_car_transaction)
    ClearEditText etCarTransaction;

    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Written by the date picker listener with TimeUtil.dateToLong of the chosen date, and 0 until
     * a date has been accepted.
     */
    private long firstRegDate = 0l;
    private TimePopupWindow timePopupWindow;
    /**
     * The car being edited. It is null when no extra was passed, after ClearData, or when the
     * picker returns no model, and it is sent back as-is on save.
     */
    private ShopCarModel shopCarModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_carinfo);
        ButterKnife.bind(this);
        setToolbarTitle("购买车辆信息");
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setTextColor(getResources().getColor(R.color.global_red));
        toolbarMenu.setText("清空");

        // Year-and-month picker limited to 2007 through the current calendar year, built before
        // initData so it exists before any click.
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        //设置最大限制时间
        Calendar calendar = Calendar.getInstance();
        //初始化选择时间
        timePopupWindow.setRange(2007, calendar.get(Calendar.YEAR));
        // Must run after ButterKnife.bind, because it writes to the bound views.
        initData();

        // Applies EditTextDecimalUtil's price-style decimal input rules to the mileage field.
        EditTextDecimalUtil.setPricePoint(etCarMileage);
    }

    private void initData() {
        // Date, mileage and price are disabled so they only display what the model holds; changing
        // the car is the path that updates them.
        txtRegDate.setEnabled(false);
        etCarMileage.setEnabled(false);
        etCarTransaction.setEnabled(false);

        // Null when the extra is absent, in which case all four fields stay empty.
        shopCarModel = getIntent().getParcelableExtra("CAR_INVENT_OBJ");
        if (shopCarModel != null) {
            etCarType.setText(shopCarModel.getBrandName() + shopCarModel.getModelName() + shopCarModel.getStyleName());
            txtRegDate.setText(TimeUtil.getTimerYMStr(shopCarModel.getFirstRegDate().longValue()));
            // Divides the kilometre count by 10000 so the field shows mileage in units of ten
            // thousand km; for example 50000 km goes to Number2 as 5.
            etCarMileage.setText(BigDecimalUtil.Number2(shopCarModel.getKmNum() / 10000));

            etCarTransaction.setText(BigDecimalUtil.formatMoneyDecimal(shopCarModel.getPrice()));

        }
    }

    @OnClick(value = {R.id.et_car_type, R.id.txt_reg_date, R.id.toolbar_menu, R.id.btn_save})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.et_car_type:
                Bundle bundle = new Bundle();
                bundle.putParcelable("CAR_INVENT_OBJ", shopCarModel);
                // Passes the current model, possibly null, to the inventory screen; its answer
                // comes back through onActivityResult under REQUEST_SELECT_CAR.
                openActivityForResult(CarInventoryActivity.class, bundle, REQUEST_SELECT_CAR);
                break;
            case R.id.txt_reg_date:
                // Opens the picker at the bottom of the screen, starting at today's date. The
                // listener is replaced on every tap and only fires once a date is chosen.
                timePopupWindow.showAtLocation(txtRegDate, Gravity.BOTTOM, 0, 0, new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                      //检验日期是否是当前日期以前
                        String time =TimeUtil.getYMDTime(date);
                        // A date that is not before today shows the first_add_time toast and
                        // leaves both the field and firstRegDate unchanged.
                        if (TimeUtil.isDateBefore(time)) {
                            firstRegDate = TimeUtil.dateToLong(date);
                            txtRegDate.setText(TimeUtil.getYMTime(date));
                        } else {
                            T.showShort(activity, R.string.first_add_time);
                        }
                    }
                });
                break;
            case R.id.btn_save:
                if (checkData()) {
                    Intent intent = new Intent();
                    Bundle retBundle = new Bundle();
                    // Returns the model object, not the edited texts; after ClearData this puts
                    // null under the key.
                    retBundle.putParcelable("CAR_INVENT_OBJ", shopCarModel);
                    intent.putExtras(retBundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.toolbar_menu:
                ClearData();
                break;

        }
    }

    /**
     * An entirely empty form passes, so a cleared form can be saved. Otherwise the fields are
     * checked in order: car, date, mileage, price. The first empty one shows its toast and returns
     * false; for example, a car with an empty date gives "请选择初登日期".
     */
    private boolean checkData() {
        if (!TextUtils.isEmpty(etCarType.getText()) || !TextUtils.isEmpty(txtRegDate.getText()) || !TextUtils.isEmpty(etCarMileage.getText()) || !TextUtils.isEmpty(etCarTransaction.getText())) {
            if (TextUtils.isEmpty(etCarType.getText())) {

                T.showShort(activity, "请选择购买车辆");
                return false;
            } else if (TextUtils.isEmpty(txtRegDate.getText())) {

                T.showShort(activity, "请选择初登日期");
                return false;
            } else if (TextUtils.isEmpty(etCarMileage.getText())) {

                T.showShort(activity, "请填写公里数");
                return false;
            } else if (TextUtils.isEmpty(etCarTransaction.getText())) {
                T.showShort(activity, "请填写购买金额");
                return false;

            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Clears the model together with all four fields, so checkData then sees an empty form and
     * save returns null.
     */
    private void ClearData() {
        shopCarModel = null;
        etCarType.setText("");
        etCarMileage.setText("");
        etCarTransaction.setText("");
        txtRegDate.setText("");
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, leaves the model and
        // fields untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_CAR:
                    // A missing result intent also keeps the current state.
                    if (data != null) {
                        shopCarModel = data.getParcelableExtra("CAR_INVENT_OBJ");
                        if (shopCarModel != null) {
                            etCarType.setText(shopCarModel.getBrandName() + shopCarModel.getModelName() + shopCarModel.getStyleName());
                            txtRegDate.setText(TimeUtil.getTimerYMStr(shopCarModel.getFirstRegDate().longValue()));
                            etCarMileage.setText(BigDecimalUtil.Number2(shopCarModel.getKmNum() / 10000));
                            etCarTransaction.setText(BigDecimalUtil.formatMoneyDecimal(shopCarModel.getPrice()));

                        } else {
                            // The picker returned no model: shopCarModel is already null here, so
                            // the fields are emptied to match.
                            etCarType.setText("");
                            txtRegDate.setText("");
                            etCarMileage.setText("");
                            etCarTransaction.setText("");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
