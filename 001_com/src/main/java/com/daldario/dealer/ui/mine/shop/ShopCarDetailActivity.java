/*
 * Shows one of the dealer's own listed cars and lets the dealer delete it, take it off or put it
 * on the shelf, or edit it, depending on the listing state passed in the intent. onCreate reads
 * that state, binds the views and lays out the buttons. The inherited detail load ends in
 * doResponse with action 221, which fills the model and may swap the buttons when the server
 * forbids operation. OnClick picks an action by the button's text, confirms it in a dialog and
 * sends a request whose answer also comes back to doResponse, where success broadcasts a refresh
 * and closes the screen.
 */
package com.daldario.dealer.ui.mine.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarModel;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.ShopNoticeHepler;
import com.daldario.dealer.util.T;

public class ShopCarDetailActivity extends CarDetailActivity {
    /**
     * Intent extra key for the listing state, 1 to 5 as labelled in initViews.
     */
    public static final String CAR_TYPE = "SHOP_CAR_TYPE";
    /**
     * Request code that onActivityResult uses to recognise the return from the edit screen.
     */
    private static final int REQUEST_UPDATE = 35;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.normal_btn_layout)
    LinearLayout normalBtnLayout;
    @Bind(R.id.single_btn)
    Button singleBtn;
    @Bind(R.id.btn_first)
    Button btnFirst;
    @Bind(R.id.btn_second)
    Button btnSecond;
    @Bind(R.id.btn_third)
    Button btnThird;
    @Bind(R.id.three_btn_layout)
    LinearLayout threeBtnLayout;
    @Bind(R.id.notice_head)
    LinearLayout noticeHead;
    /**
     * Listing state read from CAR_TYPE, or -1 when the extra is absent.
     */
    private int type;
    /**
     * Set to 1 when taking the car off the shelf is only a step towards editing, so the 219
     * response opens the editor. Set to 0 for a plain take-off.
     */
    private int mEditCar = 0;
    private ShopNoticeHepler shopNoticeHepler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before the notice helper and initViews, because both use the
        // bound views.
        type = getIntent().getIntExtra(CAR_TYPE, -1);
        shopNoticeHepler = ShopNoticeHepler.newInstance(noticeHead);
        initViews(type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false stops the inherited options menu from being shown.
        return false;
    }

    /**
     * Only arranges the buttons; the whole button row btnLayout becomes visible when the details
     * arrive in doResponse. Each branch uses the same strings that OnClick compares against, so a
     * button's label decides its action. For example, case 1 labels btnFirst as take-off and
     * btnThird as edit, and hides btnSecond.
     */
    private void initViews(int type) {
        switch (type) {
            case 1://在售车辆
                setToolbarTitle(R.string.in_selling_car);
                normalBtnLayout.setVisibility(View.GONE);
                threeBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                btnSecond.setVisibility(View.GONE);
                btnFirst.setText(R.string.shop_off_the_shelevs);
                btnThird.setText(R.string.shop_edit);
                break;
            case 2://审核中
                setToolbarTitle("审核中车辆");
                normalBtnLayout.setVisibility(View.GONE);
                threeBtnLayout.setVisibility(View.GONE);
                singleBtn.setVisibility(View.VISIBLE);
                singleBtn.setText("审核中");
                singleBtn.setEnabled(false);
                break;
            case 3://未通过
                setToolbarTitle("审核未通过车辆");
                normalBtnLayout.setVisibility(View.GONE);
                threeBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                btnSecond.setVisibility(View.GONE);
                btnFirst.setText(R.string.shop_delete);
                btnThird.setText(R.string.shop_edit);
                break;
            case 4://已售
                setToolbarTitle("已售车辆");
                normalBtnLayout.setVisibility(View.GONE);
                threeBtnLayout.setVisibility(View.GONE);
                singleBtn.setVisibility(View.VISIBLE);
                singleBtn.setText(R.string.shop_delete);
                singleBtn.setEnabled(true);
                break;
            case 5://下架
                setToolbarTitle("已下架车辆");
                normalBtnLayout.setVisibility(View.GONE);
                threeBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                btnFirst.setText(R.string.shop_delete);
                btnSecond.setText(R.string.shop_edit);
                btnThird.setText(R.string.shop_added);
                break;
            default:
                // Any other value, including -1 from a missing extra, leaves the layout as
                // inflated and shows a toast.
                T.showShort(activity, "参数传错了");

        }

    }

    /**
     * The id switch only lets the four bound buttons through. The action then comes from the
     * label, because one button does different things in different states: btnFirst takes the car
     * off the shelf in state 1 but deletes it in states 3 and 5.
     */
    @OnClick({R.id.single_btn, R.id.btn_first, R.id.btn_second, R.id.btn_third})
    public void OnClick(View v) {
        if (!DoubleClickTools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.single_btn:
                case R.id.btn_first:
                case R.id.btn_second:
                case R.id.btn_third:
                    // Nothing happens until the detail response has set mCarModel, or when the
                    // server marks the car as not operable with 0.
                    if (mCarModel != null && mCarModel.getIsAllowOperate() != 0) {
                        final Button clickButton = (Button) v;
                        if (getString(R.string.shop_delete).equals(clickButton.getText().toString())) {
                            DialogUtil.getInstance().showDialog(activity,
                                    null, "确认删除该车辆吗？删除后无法恢复！", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            carDelete();
                                        }
                                    }, null, "取消", "确认", true);
                        } else if (getString(R.string.shop_added).equals(clickButton.getText().toString())) {//上架确认
                            DialogUtil.getInstance().showDialog(activity,
                                    null, "确认上架该车辆?", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            carUp();
                                        }
                                    }, null, "取消", "确认", true);
                        } else if (getString(R.string.shop_edit).equals(clickButton.getText().toString())) {//编辑确认
                            // Outside state 1, editing opens the editor directly. In state 1 the
                            // car must first be taken off the shelf, and the editor is opened from
                            // the 219 response.
                            if (type != 1) {
                                carUpdate();
                            } else {
                                DialogUtil.getInstance().showDialog(activity,
                                        null, "编辑车辆会使车辆下架，修改后再次提交需审核，确认编辑？", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DialogUtil.getInstance().dismiss();
                                                mEditCar = 1;
                                                carDown();
                                            }
                                        }, null, "取消", "编辑", true);
                            }
                        } else if (getString(R.string.shop_off_the_shelevs).equals(clickButton.getText().toString())) {//下架确认
                            DialogUtil.getInstance().showDialog(activity,
                                    null, "确认下架该车辆?下架后其\n他人无法查看", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.getInstance().dismiss();
                                            // Reset here so a plain take-off never opens the
                                            // editor, even if an earlier edit confirmation set the
                                            // flag.
                                            mEditCar = 0;
                                            carDown();
                                        }
                                    }, null, "取消", "确认", true);
                        } else {
                            // Any other label is just echoed back as a toast.
                            T.showShort(activity, clickButton.getText().toString());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        super.doResponse(Action, httpObject);
        L.d("------shopCarDetail ----");
        // Closes the progress dialog opened by the request that produced this response.
        dialogUtil.dismiss();
        // Only a code of 1 counts as success; any other code shows the server message.
        if (httpObject.getCode() == 1) {
            switch (Action) {
                case 80://删除
                case 218://上架
                    T.showShort(activity, httpObject.getMessage());
                    sendBroadCast();
                    finish();
                    break;
                case 219://下架
                    // Example: in state 1 the dealer confirmed edit, so mEditCar is 1. The
                    // take-off succeeds, the editor starts with this car's id, and then this
                    // screen closes. A plain take-off skips the editor.
                    if (type == 1 && isEdit()) {
                        carUpdate();
                    }
                    T.showShort(activity, httpObject.getMessage());
                    sendBroadCast();
                    finish();
                    break;
                case 221://车辆详情
                    mBaseLoadingHelper.handleDataLoadSuccess();
                    // setViewData reads the model set here, so the assignment must come first.
                    mCarModel = (CarModel) httpObject.getObject();
                    setViewData();
                    btnLayout.setVisibility(View.VISIBLE);
                    // In state 3 the server's remark is shown in the notice header.
                    if (type == 3) {
                        shopNoticeHepler.setNoticeContent(mCarModel.getRemark());
                        shopNoticeHepler.setVisibility(true);
                    }
                    // When the server forbids operation, state 1 falls back to the plain button
                    // row and the detail title, and state 4 turns the delete button into a
                    // disabled sold label. Other states keep their layout, and OnClick ignores
                    // their taps anyway.
                    if (mCarModel != null && mCarModel.getIsAllowOperate() == 0) {
                        switch (type) {
                            case 1:
                                normalBtnLayout.setVisibility(View.VISIBLE);
                                threeBtnLayout.setVisibility(View.GONE);
                                singleBtn.setVisibility(View.GONE);
                                setToolbarTitle(R.string.car_deatail);
                                break;
                            case 4://已售
                                normalBtnLayout.setVisibility(View.GONE);
                                threeBtnLayout.setVisibility(View.GONE);
                                singleBtn.setVisibility(View.VISIBLE);
                                singleBtn.setText("已售");
                                singleBtn.setEnabled(false);
                                break;
                        }
                    }

                    break;
            }
        } else {
            // Only a failed detail load switches the page to its load-failed view; a failed action
            // just shows the message.
            if (Action == 221) {
                mBaseLoadingHelper.handleRequestFailed();
            }
            T.showShort(activity, httpObject.getMessage());
        }

    }

    protected boolean isEdit() {
        return mEditCar == 1;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered for this action inside the
     * same app get it.
     */
    protected void sendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_SHOP_REFERSH");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    private void carUp() {
        dialogUtil.showProgressDialog(activity, "上架中...");
        // No result class is given because only the code and message are used. The progress dialog
        // shown here is closed in doResponse.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(218);//上架
        requestObject.addParam("carID", String.valueOf(mCarId));
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void carDown() {
        dialogUtil.showProgressDialog(activity, "下架中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(219);//下架
        requestObject.addParam("carID", String.valueOf(mCarId));
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void carDelete() {
        dialogUtil.showProgressDialog(activity, "删除中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(80);//删除
        requestObject.addParam("carID", mCarId + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Opens the release screen in edit mode for this car, and state 3 also sets
     * NEET_CHANGE_RELEASE. The result comes back to onActivityResult under REQUEST_UPDATE.
     */
    private void carUpdate() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_DATA", true);
        bundle.putInt("carID", mCarId);
        if (type == 3) {
            bundle.putBoolean("NEET_CHANGE_RELEASE", true);
        }
        openActivityForResult(ReleaseCarActivity.class, bundle, REQUEST_UPDATE);
    }

    @Override
    protected void getCarDetail() {
        L.d("shopCarDetail getCarDetail");
        dialogUtil.showProgressDialog(activity, null);
        // Unlike the action requests, this one parses the body into CarModel and passes the id
        // under the key id instead of carID.
        RequestObject requestObject = new RequestObject(CarModel.class, false);
        requestObject.setAction(221);
        requestObject.addParam("id", mCarId + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit refreshes listeners and closes the screen; cancelling the editor
        // leaves this screen as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_UPDATE) {
            sendBroadCast();
            finish();
        }
    }
}
