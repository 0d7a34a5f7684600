/*
 * Sends the typed suggestion to the server. submit rejects empty text, shows a progress dialog and
 * starts a background request. The answer comes back to doResponse, which matches it by action
 * code. There the dialog is dismissed; result code 1 thanks the user and closes the screen, and
 * any other code shows the server's message and leaves the text in place.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

/**
 * 意见反馈: the user types a suggestion and sends it (action 86, mine/suggest, as "content");
 * the screen closes once the server has taken it.
 */
public class FeedBackActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setToolbarTitle("意见反馈");
        etContent = (EditText) findViewById(R.id.et_feedback_content);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The text is trimmed, so whitespace-only input is rejected and the server gets no leading
        // or trailing spaces.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(activity, "请输入反馈内容");
            return;
        }
        DialogUtil.getInstance().showProgressDialog(activity, getString(R.string.progress_submit));
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(86);
        requestObject.addParam("content", content);
        // The request runs through BaseActivity's background call, and its answer is delivered to
        // doResponse tagged with action 86.
        doBackground(ActionFactory.getActionByType(16), requestObject);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // Responses for other actions are ignored.
        if (action == 86) {
            DialogUtil.getInstance().dismiss();
            if (httpObject.getCode() == 1) {
                T.showImg(activity, R.mipmap.ic_alert_success, "感谢您的反馈");
                finish();
            } else {
                T.showShort(activity, httpObject.getMessage());
            }
        }
    }
}
