/*
 * Screen that edits a shop's detailed address and hands it back to its caller. Any detail passed
 * in under SHOP_ADDRESS_DETAIL prefills the edit field. The toolbar menu, relabelled as a save
 * action, returns the text under the same key with RESULT_OK. Leaving through btn_back or the
 * system back key asks for confirmation only when the text is non-empty and differs from what was
 * passed in.
 */
package com.daldario.dealer.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

public class ShopAddressActivity extends BaseActivity {

    public static final String PROVINCE_ID = "SHOP_ADDRESS_PROVINCE_ID";
    public static final String CITY_ID = "SHOP_ADDRESS_CITY_ID";
    public static final String COUNTY_ID = "SHOP_ADDRESS_COUNTY_ID";
    public static final String SHOP_ADDRESS = "SHOP_ADDRESS_INTENT";
    /**
     * Key used both to read the incoming detail and to return the saved detail.
     */
    public static final String SHOP_ADDRESS_DETAIL = "SHOP_ADDRESS_DETAIL_INTENT";
    @Bind(R.id.shop_address)
    TextView shopAddress;
    @Bind(R.id.shop_address_detail_edit)
    EditText shopAddressDetailEdit;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address);
        ButterKnife.bind(this);
        setToolbarTitle("详细地址");
        toolbarMenu.setText("保存");
        toolbarMenu.setVisibility(View.VISIBLE);
        // An empty or missing extra leaves the field blank.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(SHOP_ADDRESS_DETAIL))){
            shopAddressDetailEdit.setText(getIntent().getStringExtra(SHOP_ADDRESS_DETAIL));
        }

        // Replaces the back view's listener with the same discard check as onBackPressed. Example:
        // passed in "A" and edited to "AB" shows the prompt, while a field cleared to empty or
        // left as "A" finishes at once with no result set.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(shopAddressDetailEdit.getText()) && !TextUtils.equals(getIntent().getStringExtra(SHOP_ADDRESS_DETAIL), shopAddressDetailEdit.getText().toString())){
                    DialogUtil.getInstance().showDialog(activity, "提示", "是否放弃此次编辑",
                            new View.OnClickListener() {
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
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the discard check runs before the screen
        // closes; the confirm listener finishes, and the other only closes the dialog.
        if(!TextUtils.isEmpty(shopAddressDetailEdit.getText()) && !TextUtils.equals(getIntent().getStringExtra(SHOP_ADDRESS_DETAIL), shopAddressDetailEdit.getText().toString())){
            DialogUtil.getInstance().showDialog(activity, "提示", "是否放弃此次编辑",
                    new View.OnClickListener() {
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
        }else{
            finish();
        }
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @OnClick({R.id.toolbar_menu, R.id.shop_address})
    public void onClick(View view) {
        switch (view.getId()) {
            // The detail is returned to the caller only when checkData passes.
            case R.id.toolbar_menu:
                if (checkData()) {
                    Intent intent = new Intent();
                    intent.putExtra(SHOP_ADDRESS_DETAIL, shopAddressDetailEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Fails only on an empty field, showing the detail hint string; any non-empty text, even
     * whitespace, passes.
     */
    private boolean checkData() {
        boolean vali = true;
        if (TextUtils.isEmpty(shopAddressDetailEdit.getText().toString())) {
            T.showShort(activity, R.string.shop_adress_hint_detail);
            vali = false;
        }

        return vali;
    }
}
