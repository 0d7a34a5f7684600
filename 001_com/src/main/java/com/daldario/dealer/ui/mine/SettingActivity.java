/*
 * Shows the settings screen, whose clickable rows open account and feedback screens or raise a
 * bottom sheet offering logout. Logout dismisses the sheet, calls the application's logout and
 * restarts MainActivity in a fresh task. Launching with the Exit extra set closes the activity at
 * once without building any views.
 */
package com.daldario.dealer.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Exit is true the layout and bindings are skipped, so no view or click handler is
        // set up for that instance.
        if (getIntent().getBooleanExtra("Exit", false)) {
            finish();
        } else {
            setContentView(R.layout.activity_setting);
            ButterKnife.bind(this);
            setToolbarTitle(R.string.setting);

        }
    }

    @OnClick({R.id.account_save, R.id.share_to_friend, R.id.feed_back, R.id.exit})
    public void setOnClickListener(View view) {
        // Dispatches on the clicked view's id; an id without a case here does nothing.
        switch (view.getId()) {
            case R.id.account_save:
                openActivity(UpdateLoginActivity.class);
                break;
            case R.id.feed_back:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.exit:
                showExitDialog();
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    private void showExitDialog() {
        // Each call replaces the dialog field, and the listeners below read the field, so they act
        // on the sheet shown last.
        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        // The image-choice sheet layout is reused: its capture row is hidden and its gallery row
        // becomes the red logout action, leaving logout and cancel.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_image_choose, null);
        TextView tvCapture = (TextView) view.findViewById(R.id.tv_capture);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCapture.setVisibility(View.GONE);
        tvGallery.setText(R.string.login_out);
        tvGallery.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MyApplication.getInstance().logout(null);
                Intent intent = new Intent(activity, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, this one
                // included, so Back after logout cannot return to settings.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
