/*
 * Shows the traffic violation query form: a query city, a plate prefix chosen from a region popup,
 * the plate number, and frame and engine numbers. Work is split between this activity and a
 * CarBreachPresenter. The presenter is created in initView and pushes state back through the
 * CarBreachView methods, such as which inputs to show, the required digit counts, and the result
 * URL. Text watchers force upper case and react to the first plate character. A valid submit ends
 * in gotoRequestH5, which opens CarBreachDetailActivity with the URL string. The presenter is
 * detached in onDestroy.
 */
package com.daldario.dealer.ui.service;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.model.RegionModels;
import com.daldario.dealer.presenter.CarBreachPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.CityCodePopHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.NumberToCN;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.RegionSelectHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.daldario.dealer.vinterface.CarBreachView;

import java.util.List;

/**
 * @name 车辆违章查询
 */
public class CarBreachActivity extends BaseActivity implements CarBreachView,
        AdapterView.OnItemClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and cleared again by the
     * binder's unbind.
     */
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.breach_city_txt)
    TextView breachCityTxt;
    @Bind(R.id.layout_breach_city)
    LinearLayout layoutBreachCity;
    @Bind(R.id.btn_car_plate)
    TextView btnCarPlate;
    @Bind(R.id.car_plate_txt)
    ClearEditText carPlateTxt;
    @Bind(R.id.layout_car_plate)
    LinearLayout layoutCarPlate;
    @Bind(R.id.car_frame_txt)
    ClearEditText carFrameTxt;
    @Bind(R.id.layout_car_frame)
    LinearLayout layoutCarFrame;
    @Bind(R.id.car_engine_txt)
    ClearEditText carEngineTxt;
    @Bind(R.id.layout_car_engine)
    LinearLayout layoutCarEngine;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.parent_layout)
    LinearLayout parentLayout;

    private CarBreachPresenter mCarBreachPresenter;
    private String mCItyCode;
    private RegionSelectHelper mRegionSelectHelper;
    private CityCodePopHelper mCityCodePopHelper;
    private String UrlString;
    /**
     * mFrameNo and mEngineNo hold how many trailing characters of the frame and engine numbers the
     * user must enter. The value 99 means the full number is required. The presenter reads them
     * back through getCarFrameNo and getCarEngNo.
     */
    private int mCityId;
    private int mFrameNo;
    private int mEngineNo;
    private int mEngStatus;
    private int mFramStatus;
    private int mProvinceId;

    /**
     * The order matters. setContentView must come before bind so the ids can be found, and bind
     * must come before initView, which dereferences the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_breach);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        setToolbarTitle(R.string.car_breach_title);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        toolbarMenu.setText(R.string.car_breach_history);

        // The presenter gets this activity as its view. startLocal is invoked right away, before
        // any text watcher is attached.
        mCarBreachPresenter = new CarBreachPresenter(this);
        mCarBreachPresenter.startLocal();
        mCityCodePopHelper = CityCodePopHelper.newInstance();

        carPlateTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The plate may not start with a digit. For example, typing "5" into the empty
                // field clears it. That setText("") runs while this watcher is still attached, so
                // onTextChanged runs again with length 0. It then takes the else branch: the frame
                // row is shown with the full-number hint (99), and the engine row is hidden.
                if (s.length() == 1 && RegexUtils.isNumber(s.toString())) {
                    carPlateTxt.setText("");
                } else {
                    // The watcher is detached before its own setText and attached again
                    // afterwards. Otherwise each setText would call onTextChanged again and loop
                    // without end.
                    carPlateTxt.removeTextChangedListener(this);
                    carPlateTxt.setText(s.toString().toUpperCase());

                    if (s.length() == 0) {
                        showFrameInput();
                        setFrameNo(99);
                        disEngineInput();
                    }

                    // The presenter is told only when the text is exactly one character long.
                    // Pasting a longer plate in one step skips this call.
                    if (s.length() == 1) {
                        mCarBreachPresenter.changeQueryEditText(s.toString().toUpperCase());
                    }

                    // setText moves the cursor to the start, so it is put back at the end of the
                    // text. As a result, an edit in the middle of the text always leaves the
                    // cursor at the end.
                    carPlateTxt.setSelection(s.toString().length());
                    carPlateTxt.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Frame and engine numbers use the same detach, upper-case, reattach pattern, with no
        // digit check on the first character.
        carFrameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                carFrameTxt.removeTextChangedListener(this);
                carFrameTxt.setText(s.toString().toUpperCase());
                carFrameTxt.setSelection(s.toString().length());
                carFrameTxt.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        carEngineTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                carEngineTxt.removeTextChangedListener(this);
                carEngineTxt.setText(s.toString().toUpperCase());
                carEngineTxt.setSelection(s.toString().length());
                carEngineTxt.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Routes the clicks wired in the binder by view id. The submit button calls checkIsSupport
     * only when the presenter's checkSubmitData returns true. layout_breach_city has no case, so
     * its clicks end in the default branch.
     */
    @OnClick({R.id.toolbar_menu, R.id.layout_breach_city, R.id.btn_car_plate, R.id.submit_btn})
    public void OnClickListener(View view) {

        switch (view.getId()) {

            case R.id.toolbar_menu:
                openActivity(CarBreachHistoryActivity.class);
                break;
            case R.id.btn_car_plate:
                mCarBreachPresenter.loadRegionData();
                break;
            case R.id.submit_btn:
                if (mCarBreachPresenter.checkSubmitData()) {
                    mCarBreachPresenter.checkIsSupport();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was created in initView, so this relies on onCreate having completed.
        mCarBreachPresenter.unbindUIView();
    }

    @Override
    public void setQueryAddress(String queryAddress) {
        breachCityTxt.setText(queryAddress);
    }

    @Override
    public void setCarPlate(String carPlate) {
        btnCarPlate.setText(carPlate);
    }

    @Override
    public void setCarPlateNumber(String carPlateNumber) {

    }

    @Override
    public void setCarFrameNumber(String carFrameNumber) {

    }

    @Override
    public void setCarEngineNumber(String carEngineNumber) {

    }

    /**
     * The soft keyboard is hidden first so the popup is not covered. The popup is shown at the
     * bottom of parentLayout, and this activity is passed to it as the item click target, which
     * leads to onItemClick and refreshRegData.
     */
    @Override
    public void setRegAdapter(List<RegionModels> regionModel) {
        disMissInput();
        mRegionSelectHelper = new RegionSelectHelper(activity, this, regionModel);
        mRegionSelectHelper.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 键盘隐藏
     */
    private void disMissInput() {
        // peekDecorView can return null before the window's decor exists. In that case there is no
        // window token, so nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setRegionSelectHelpeDismiss() {
        mRegionSelectHelper.dismiss();
    }

    @Override
    public void showCheckMsg(String msg) {
        T.showShort(activity, msg);
    }

    @Override
    public String getQueryCity() {
        return breachCityTxt.getText().toString();
    }

    /**
     * getCarRegion and getProFix both read the plate prefix button's text.
     */
    @Override
    public String getCarRegion() {
        return btnCarPlate.getText().toString();
    }

    @Override
    public String getCarPlate() {
        return carPlateTxt.getText().toString();
    }

    @Override
    public String getCarFrame() {
        return carFrameTxt.getText().toString();
    }

    @Override
    public String getCarEngine() {
        return carEngineTxt.getText().toString();
    }

    @Override
    public void showEngineInput() {
        layoutCarEngine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFrameInput() {
        layoutCarFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void disEngineInput() {
        layoutCarEngine.setVisibility(View.GONE);
    }

    @Override
    public void disFrameInput() {
        layoutCarFrame.setVisibility(View.GONE);
    }

    @Override
    public void setEngineStatus(int engineStatus) {
        mEngStatus = engineStatus;
    }

    @Override
    public void setFrameStatus(int frameStatus) {
        mFramStatus = frameStatus;
    }

    @Override
    public void setCityCode(String city_code) {
        mCItyCode = city_code;
    }

    @Override
    public void setUrlString(String urlString) {
        this.UrlString = urlString;
    }

    @Override
    public void clearEditInput() {
        // Only the engine and frame fields are cleared. The plate text and the city stay as they
        // are.
        carEngineTxt.setText("");
        carFrameTxt.setText("");
    }

    @Override
    public void setEngineNo(int engineNo) {
        mEngineNo = engineNo;
        // 99 asks for the full engine number. Any other count is turned into Chinese numerals by
        // NumberToCN and placed in a "last N digits" hint.
        if (engineNo == 99) {
            carEngineTxt.setHint("请输入完整的发动机号");
        } else {
            carEngineTxt.setHint("请输入发动机号后" + NumberToCN.numberToCNString(engineNo) + "位");
        }
    }

    @Override
    public void setFrameNo(int frameNo) {
        mFrameNo = frameNo;
        if (frameNo == 99) {
            carFrameTxt.setHint("请输入完整的车架号");
        } else {
            carFrameTxt.setHint("请输入车架号后" + NumberToCN.numberToCNString(frameNo) + "位");
        }
    }

    @Override
    public String getProFix() {
        return btnCarPlate.getText().toString();
    }

    @Override
    public int getCarFrameNo() {
        return mFrameNo;
    }

    @Override
    public int getCarEngNo() {
        return mEngineNo;
    }

    @Override
    public void showHint(String hintString) {
        T.showShort(activity, hintString);
    }

    @Override
    public void gotoRequestH5() {
        // jsonStringToUrl runs before the bundle is built. UrlString is then read as whatever
        // setUrlString last stored. URL_TYPE 0 tells CarBreachDetailActivity to append this string
        // to the result page's params query.
        mCarBreachPresenter.jsonStringToUrl(getCarRegion(), getCarPlate(), getCarFrame(), getCarEngine());
        Bundle bundle = new Bundle();
        bundle.putInt("URL_TYPE", 0);
        bundle.putString("URL_STRING", UrlString);
        openActivity(CarBreachDetailActivity.class, bundle);
    }

    @Override
    public void showCheckState(String msg) {
        // DialogUtil is a shared instance, so dismissCheckState closes whichever dialog it is
        // currently showing.
        DialogUtil.getInstance().showProgressDialog(this, msg);
    }

    @Override
    public void dismissCheckState() {
        DialogUtil.getInstance().dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the region list given to the popup in setRegAdapter.
        mCarBreachPresenter.refreshRegData(position);
    }

    private void showBackDialog() {
        DialogUtil.getInstance().showDialog(activity, "提示",
                "确认退出本页面吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        DialogUtil.getInstance().dismiss();
                    }
                }, "退出", "继续填写", true);
    }

}
