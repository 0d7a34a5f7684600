/*
 * Screen that invites a new member: the user enters a name and a mobile number, picks an identity
 * from a bottom popup, and sends the invite. Tapping the identity text starts a background request
 * whose list result is turned into popup rows by initPopData, and choosing a row fills the text
 * and mIdentity. Tapping invite runs checkData, and only if it passes does doRequest send the
 * name, phone and mIdentity. A success response opens a dialog that either clears the form or
 * closes the screen.
 */
package com.daldario.dealer.ui.mine.shop;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.PopupWindowModel;
import com.daldario.dealer.model.SelPersonalModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BottomPopHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ShopAddPersonalActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.user_name_et)
    ClearEditText userNameEt;
    @Bind(R.id.user_phone_et)
    ClearEditText userPhoneEt;
    @Bind(R.id.user_identity_txt)
    TextView userIdentityTxt;
    @Bind(R.id.invite_btn)
    Button inviteBtn;
    @Bind(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * Value of the picked identity row, sent as the identity parameter; it stays 0 until a row is
     * chosen.
     */
    private int mIdentity;
    private int mIdentityId;
    private List<SelPersonalModel> selPersonalModels;

    private BottomPopHelper bottomPopHelper;
    private List<PopupWindowModel> popupWindowModel;

    /**
     * Reads popupWindowModel by position, and that is the same list handed to the popup in
     * initPopData, so this can only run after that list is built.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The picked identity is shown and kept for the invite request.
            userIdentityTxt.setText(popupWindowModel.get(position).getmItemName());
            mIdentity = popupWindowModel.get(position).getmItemId();

            bottomPopHelper.dismiss();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_add_personal);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.activity_shop_add_personal_title);

    }

    @OnClick({R.id.user_identity_txt, R.id.invite_btn})
    public void OnCLickListener(View view) {
        switch (view.getId()) {
            case R.id.user_identity_txt:
                getPersonalList();
                break;
            case R.id.invite_btn:
                if (checkData()) {
                    doRequest();
                }

                break;
        }
    }

    /**
     * The first listener empties all three fields so another member can be invited, which also
     * forces a new identity pick because checkData tests the identity text; the second listener
     * closes the dialog and the screen.
     */
    private void showSuccessDialog() {
        DialogUtil.getInstance().showDialog(activity, "", "短信邀请已发送,请注意查收", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameEt.setText("");
                userPhoneEt.setText("");
                userIdentityTxt.setText("");
                DialogUtil.getInstance().dismiss();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                finish();
            }
        });
    }

    /**
     * Checks run in order and only the first failure is reported. For example, a filled name with
     * a phone that RegexUtils.checkMobile rejects shows only the phone message and returns false,
     * leaving the identity unchecked.
     */
    private boolean checkData() {
        boolean valid = false;
        if (TextUtils.isEmpty(userNameEt.getText())) {
            T.showShort(activity, "请输入要添加的成员姓名");

        } else if (!RegexUtils.checkMobile(userPhoneEt.getText().toString())) {
            T.showShort(activity, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(userIdentityTxt.getText())) {
            T.showShort(activity, "请选择人员身份");
        } else {
            valid = true;
        }

        return valid;
    }


    private void getPersonalList() {

        // Each tap issues a fresh request for the identity list, and its response is handled under
        // case 206 in doResponse.
        RequestObject requestObject = new RequestObject(SelPersonalModel.class, true);
        requestObject.setAction(206);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void doRequest() {

        // The progress dialog opened here is closed by the dismiss at the start of doResponse.
        DialogUtil.getInstance().showProgressDialog(activity, "正在请求,请稍后...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(204);
        requestObject.addParam("userName", userNameEt.getText().toString());
        requestObject.addParam("phone", userPhoneEt.getText().toString());
        // mIdentity is sent as its decimal string.
        requestObject.addParam("identity", mIdentity + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Dismiss runs for every response, so the progress dialog from doRequest is closed
        // whatever the outcome; a code other than 1 shows the server message and skips both cases.
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {

            switch (Action) {
                case 204:
                    showSuccessDialog();
                    break;
                case 206:
                    if (selPersonalModels != null) {
                        selPersonalModels = null;
                    }
                    // The list result replaces any earlier one, and the popup is rebuilt from it.
                    selPersonalModels = (List<SelPersonalModel>) httpObject.getObject();
                    initPopData();
                    break;
            }
        } else {
            T.showShort(activity, httpObject.getMessage());
        }


    }

    /**
     * Maps each entry's name and value onto a popup row in the same order, then builds a new popup
     * and shows it at the bottom of parentLayout.
     */
    private void initPopData(){
        popupWindowModel=new ArrayList<>();
        for (SelPersonalModel p:selPersonalModels) {
            PopupWindowModel popupModel=new PopupWindowModel();
            popupModel.setmItemName(p.getName());
            popupModel.setmItemId(p.getValue());
            popupWindowModel.add(popupModel);
        }
        bottomPopHelper=new BottomPopHelper(activity,onItemClickListener,popupWindowModel);
        bottomPopHelper.showAtLocation(parentLayout, Gravity.BOTTOM,0,0);
    }
}
