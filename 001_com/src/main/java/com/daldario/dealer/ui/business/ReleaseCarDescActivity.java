/*
 * Screen for editing a car's text description. It prefills the editor from the "CAR_DESC_STR"
 * extra and shows a red confirm item in the toolbar. On confirm it returns the text under
 * "CAR_DESC" with RESULT_OK and finishes, provided the text is empty or at least 10 characters
 * long.
 */
package com.daldario.dealer.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.T;

/**
 * 车源文字描述
 */
public class ReleaseCarDescActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.et_car_Desc)
    EditText etCarDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_desc);
        ButterKnife.bind(this);
        setToolbarTitle("文字描述");
        toolbarMenu.setText(R.string.ok);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setTextColor(getResources().getColor(R.color.global_red));
        toolbarMenu.setOnClickListener(this);

        // The prefill happens only for non-empty text, so a missing or empty extra leaves the
        // editor blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("CAR_DESC_STR"))) {
            etCarDesc.setText(getIntent().getStringExtra("CAR_DESC_STR"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_menu:
                // Empty text is accepted, so the description can be cleared. Otherwise at least 10
                // characters are needed: 5 characters are rejected, 10 are accepted.
                if (etCarDesc.getText().length() == 0 || etCarDesc.getText().length() >= 10) {
                    Intent intent = new Intent();
                    intent.putExtra("CAR_DESC", etCarDesc.getText().toString());
                    setResult(RESULT_OK,intent);

                    finish();
                } else {
                    T.showShort(activity, "描述文字有效范围10-100个字");
                }
                break;
        }
    }
}
