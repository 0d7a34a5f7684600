/*
 * Lets the user draw a signature, or view one already stored and replace it, and returns the saved
 * PNG path to the caller. With a SIGN_URL extra the screen opens in view mode: the image is shown,
 * the pad is hidden, and the buttons read cancel and modify. The button labels act as the mode
 * state, because onClick compares their text to choose between closing, clearing, switching to
 * draw mode or saving. The pad's listener enables both buttons after a stroke and disables them
 * when the pad is cleared.
 */
package com.daldario.dealer.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity extends BaseActivity {

    public final static String SIGN_URL = "SIGN_URL";

    @Bind(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.img_sign)
    SimpleDraweeView imgSign;//签名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.signature_title);
        if(!TextUtils.isEmpty(getIntent().getStringExtra(SIGN_URL))) {
            imgSign.setVisibility(View.VISIBLE);
            mSignaturePad.setVisibility(View.GONE);
            FrescoUtils.setFullImageDrawee(imgSign, getIntent().getStringExtra(SIGN_URL));
            btnClear.setText("取消");
            btnFinish.setText("修改");
            // Both buttons are enabled here because in view mode the pad is hidden, so onSigned
            // never fires to enable them.
            btnFinish.setEnabled(true);
            btnClear.setEnabled(true);
        }
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                btnClear.setEnabled(true);
                btnFinish.setEnabled(true);
            }

            @Override
            public void onClear() {
                btnFinish.setEnabled(false);
                btnClear.setEnabled(false);
            }
        });
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @OnClick({R.id.btn_clear, R.id.btn_finish})
    public void onClick(View view)
    {

        switch (view.getId()) {
            case R.id.btn_clear:
                // In view mode the clear button reads 取消 and closes the screen without setting a
                // result. In draw mode it wipes the pad, which fires onClear and disables both
                // buttons.
                if(btnClear.getText().toString().equals("取消"))
                    finish();
                else
                    mSignaturePad.clear();
                break;
            case R.id.btn_finish:
                // Pressing 修改 switches to draw mode: the labels become 完成 and 清除, both buttons
                // stay disabled until the first stroke, and the stored image is replaced by the
                // pad.
                if(btnFinish.getText().toString().equals("修改")) {
                    btnFinish.setText("完成");
                    btnClear.setText("清除");
                    btnFinish.setEnabled(false);
                    btnClear.setEnabled(false);
                    imgSign.setVisibility(View.GONE);
                    mSignaturePad.setVisibility(View.VISIBLE);
                }
                else {
                    // In draw mode the finish button saves the bitmap with a transparent
                    // background as a PNG, returns its path under EXTRA_SIGNATURE_URL with
                    // RESULT_OK, and closes the screen.
                    Bitmap result = mSignaturePad.getTransparentSignatureBitmap();
                    Intent intent = new Intent();
                    String sigPath = BitmapUti.saveAndReturnPNGPath(result);
                    intent.putExtra("EXTRA_SIGNATURE_URL", sigPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

}
