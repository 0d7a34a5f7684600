/*
 * Screen for editing the shop introduction text. The caller passes the current text as the
 * SHOP_DESC extra, and pressing done returns the edited text under the same key with RESULT_OK.
 * Leaving through the toolbar back button or the system back key asks for confirmation only when
 * the field is non-empty and differs from the starting text. Otherwise the activity simply
 * finishes without setting a result.
 */
package com.daldario.dealer.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.T;

/**
 * 店铺简介
 */
public class ShopDescActivity extends BaseActivity {
    /**
     * Key for both the incoming and the returned text, so the caller reads the result back with
     * the same key.
     */
    public static final String SHOP_DESC = "shop_desc";
    @Bind(R.id.shop_desc_edit)
    EditText shopDescEdit;
    @Bind(R.id.done)
    Button done;
    /**
     * Starting text, kept so that back navigation can tell whether anything changed; it is null
     * when the extra is absent.
     */
    private String mSHopDesc;//店铺描述

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_desc);
        ButterKnife.bind(this);

        setToolbarTitle("店铺简介");
        mSHopDesc = getIntent().getStringExtra(SHOP_DESC);

        // Empty or missing text leaves the field as it was inflated.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SHOP_DESC))) {
            shopDescEdit.setText(getIntent().getStringExtra(SHOP_DESC));
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting from "abc" and editing to "abcd" shows the dialog. Clearing
                // the field to empty finishes at once, because an emptied field is not treated as
                // an edit.
                if (!TextUtils.isEmpty(shopDescEdit.getText()) && !TextUtils.equals(mSHopDesc, shopDescEdit.getText().toString())) {
                    //退出弹窗
                    DialogUtil.getInstance().showDialog(activity, "提示", "是否放弃此次编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same check as the toolbar back button, so both exits behave alike. The first dialog
        // listener dismisses the dialog and finishes; the second only dismisses it, leaving the
        // user on the screen.
        if (!TextUtils.isEmpty(shopDescEdit.getText()) && !TextUtils.equals(mSHopDesc, shopDescEdit.getText().toString())) {
            //弹窗
            DialogUtil.getInstance().showDialog(activity, "提示", "是否放弃此次编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().dismiss();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().dismiss();
                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
    }

    @OnClick({R.id.done})
    public void onClick(View v) {
        // Fast repeated taps are ignored so that done cannot run setResult and finish twice.
        if (DoubleClickTools.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.done:
                Intent intent = new Intent();
                // Even an empty field is returned, so the caller then receives an empty string as
                // the new text.
                intent.putExtra(SHOP_DESC, shopDescEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private boolean checkData() {
        if (TextUtils.isEmpty(shopDescEdit.getText().toString())) {
            T.showShort(activity, "请填写店铺简介");
            return false;
        }
        return true;
    }
}
