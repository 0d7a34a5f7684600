/*
 * Lets the user edit a detailed business address and hands it back to the calling activity as a
 * result. onCreate prefills the text from the "dress" extra. Saving non-blank text puts the
 * trimmed text under "detailAdr" on the shared result intent and finishes with result -1
 * (RESULT_OK). The back button and back press finish with 0 (RESULT_CANCELED) and the same intent.
 */
package com.daldario.dealer.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;

public class ChooseAddressActivity extends BaseActivity {
    /**
     * Prefill text from the caller. It is null when the "dress" extra is absent.
     */
    private String adress;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tool_user_logo)
    ImageView toolUserLogo;
    @Bind(R.id.toolbar_head)
    LinearLayout toolbarHead;
    @Bind(R.id.ivTitle)
    TextView ivTitle;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.toolbar_menu_im)
    ImageView toolbarMenuIm;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Carries the result data. setResult only attaches it to the reply and does not start the
     * activity class named in it.
     */
    private Intent intent;
    @Bind(R.id.edit_address_detail)
    EditText editAddressDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_choose_adress);
        ButterKnife.bind(this);
        adress = getIntent().getStringExtra("dress");
        intent = new Intent(ChooseAddressActivity.this, AccountApproveActivity.class);
        initView();
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }

    private void initView() {
        setToolbarTitle("经营地址");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setText("返回");
        toolbarMenu.setText("保存");
        toolbarMenu.setTextColor(getResources().getColor(R.color.global_red));
        toolbarMenu.setVisibility(View.VISIBLE);
        // A null or empty extra skips the prefill.
        if (adress != null && !"".equals(adress)) {
            editAddressDetail.setText(adress);
            // Puts the cursor after the prefilled text so typing continues at the end.
            Selection.setSelection(editAddressDetail.getText(), adress.length());
        }
    }

    /**
     * Replaces the base title setup. The inherited back view now cancels with result 0 and the
     * shared intent, and the title is set only when the title view exists.
     */
    @Override
    public void setToolbarTitle(String str) {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(0, intent);
                finish();
            }
        });

        if (getIvTitle() != null) {
            getIvTitle().setText(str);
        }
    }

    @OnClick(R.id.toolbar_menu)
    public void submit(View view) {
        // Whitespace-only input counts as empty. A prompt is shown and the activity stays open.
        if (TextUtils.isEmpty(editAddressDetail.getText().toString().trim())) {
            DialogUtil.getInstance().showConfirmDialog(activity, "", "请输入详细的街道门牌信息", null);
        } else {
            String trim = editAddressDetail.getText().toString().trim();
            intent.putExtra("detailAdr", trim);
            // -1 equals Activity.RESULT_OK, which tells the caller to read "detailAdr".
            setResult(-1, intent);
            finish();
        }
    }

    /**
     * super is not called, so the result is set explicitly before finishing. Without this, back
     * would return no data.
     */
    @Override
    public void onBackPressed() {
        setResult(0, intent);
        finish();
    }
}
