/*
 * Shows the current user's nickname and avatar and lets them be edited and uploaded. The toolbar
 * menu text switches between edit and done, and that text is the only record of which mode the
 * screen is in. In edit mode an avatar tap opens an image chooser, and the chosen image comes back
 * through onActivityResult into mLogoPath. Done validates the nickname in checkData, then sends
 * action 78 through doBackground. The reply is handled in doResponse, which leaves edit mode and
 * finishes the screen with RESULT_OK after two seconds.
 */
package com.daldario.dealer.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人信息
 */
public class MineDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.user_logo)
    SimpleDraweeView userLogo;
    @Bind(R.id.user_nick)
    EditText userNick;
    /**
     * Not bound from the layout; it exists only after onCreateOptionsMenu has inflated the menu,
     * and doResponse and updateUsefInfo write to it.
     */
    TextView menuText;

    private ImageChooseDialogUtil mImageChooseDialogUtil;
    /**
     * True only between tapping edit and the end of a submit attempt; decides whether an avatar
     * tap picks a new image or previews the current one.
     */
    private boolean logoEnable = false;
    private String nickStr;
    /**
     * Set only by loadImage; while empty, the update request carries no photo and only the
     * nickname is changed.
     */
    private String mLogoPath;
    /**
     * Read once in onCreate; when null, loadData shows nothing and an avatar tap outside edit mode
     * does nothing.
     */
    private UserInfoModel userInfoModel;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_detail);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.user_detail);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        loadData();
    }

    /**
     * Fills the nickname field and loads the avatar by appending the model's photo path to a fixed
     * upload host prefix.
     */
    private void loadData() {
        if (userInfoModel != null) {
            userNick.setText(userInfoModel.getNickname());
            nickStr = userInfoModel.getNickname();
            FrescoUtils.setDrawee(userLogo, "http://public.upload.example" + userInfoModel.getPhoto());
        }
    }

    @OnClick(R.id.user_logo)
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.user_logo:
                // In edit mode the chooser dialog starts the pick, and its result is expected back
                // in onActivityResult under request code 1 or 3.
                if (logoEnable) {
                    mImageChooseDialogUtil.showDialog(activity);
                } else if (userInfoModel != null) {
                    // The list is built as an ArrayList so the cast for putStringArrayList
                    // succeeds; it holds the single current avatar URL, and position 0 selects it.
                    List<String> imageList = new ArrayList<>();
                    imageList.add("http://public.upload.example"+userInfoModel.getPhoto());
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_IMAGE_URLS_POSITION", 0);
                    bundle.putStringArrayList("EXTRA_IMAGE_URLS", (ArrayList<String>) imageList);
                    openActivity(ImagePreviewActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both paths end the same way: an empty path shows a failure toast and stops, otherwise
        // the file is reduced by BitmapUti.getThumbImgPathFromFile and handed to loadImage.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Code 1 takes no path from the intent; it reads the path that
                    // LocalImageHelper recorded for the camera shot.
                    String imgPath = LocalImageHelper.getInstance().getCameraImgPath();
                    if (TextUtils.isEmpty(imgPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    imgPath = BitmapUti.getThumbImgPathFromFile(imgPath);
                    loadImage(imgPath);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Code 3 resolves the returned content Uri to a file path through
                    // CacheFileUtil.
                    Uri imageUri = data.getData();
                    String imgPath = CacheFileUtil.getRealPathFromUri(activity, imageUri);
                    if (TextUtils.isEmpty(imgPath)) {
                        T.showShort(this, "图片获取失败");
                        return;
                    }
                    imgPath = BitmapUti.getThumbImgPathFromFile(imgPath);
                    loadImage(imgPath);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows the local file in the avatar view at once and remembers its path for the next submit.
     */
    private void loadImage(String url) {
        FrescoUtils.setDrawee(userLogo, url);
        mLogoPath = url;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mine_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // The edit item shows a custom text view instead of a plain title, so clicks are taken
        // from that view's own listener.
        menuItem.setActionView(R.layout.menu_text);
        menuText = (TextView) menuItem.getActionView().findViewById(R.id.menu_text);
        menuText.setText(R.string.menu_edit);
        menuText.setTextColor(getResources().getColor(R.color.cube_mints_black));
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read back from the displayed string, so both branches depend on the
                // text matching the menu_edit and done resources exactly.
                if (menuText.getText().toString().equals(getResources().getString(R.string.menu_edit))) {
                    menuText.setText(R.string.done);
                    logoEnable = true;
                    userNick.setEnabled(true);
                } else if (menuText.getText().toString().equals(getResources().getString(R.string.done))) {
                    updateUsefInfo();
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Any non-1 code, whatever the action, only closes the progress dialog and shows the
        // server message; edit mode stays on so the user can retry.
        if (httpObject.getCode() == 1) {
            switch (Action) {
                case 78:
                    // A successful save leaves edit mode the same way a failed validation does in
                    // updateUsefInfo.
                    logoEnable = false;
                    userNick.setEnabled(false);
                    menuText.setText(R.string.menu_edit);
                    DialogUtil.getInstance().dismiss();
                    T.showImg(activity, R.mipmap.ic_alert_success, "修改成功");
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    };
                    // The two-second delay leaves the success toast visible before the result is
                    // set and the screen closes.
                    timer.schedule(task, 2000);
                    break;
                default:
                    break;
            }
        } else {
            DialogUtil.getInstance().dismiss();
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * A nickname that fails validation leaves edit mode without sending anything, and the typed
     * text stays in the field. Otherwise it shows a progress dialog that doResponse later closes.
     */
    private void updateUsefInfo() {
        if (!checkData()) {
            logoEnable = false;
            userNick.setEnabled(false);
            menuText.setText(R.string.menu_edit);
        } else {
            DialogUtil.getInstance().showProgressDialog(activity, "正在提交...");
            // No response class is given, since the reply is used only for its code and message.
            RequestObject requestObject = new RequestObject(null, false);
            requestObject.setAction(78);
            requestObject.addParam("nickname", userNick.getText().toString());
            if (!TextUtils.isEmpty(mLogoPath)) {
                requestObject.addFileParam("photo", mLogoPath);
            }
            doBackground(ActionFactory.getActionByType(20), requestObject);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty text, then
     * the RegexUtils.checkChinese test, then length. For example, a seven-character nickname that
     * passes the first two checks is rejected because 7 > 6, while lengths 2 to 6 pass.
     */
    private boolean checkData() {
        boolean result = false;
        if (TextUtils.isEmpty(userNick.getText().toString())) {
            T.showShort(activity, R.string.nick_name_cannot_be_null);
        } else if (!RegexUtils.checkChinese(userNick.getText().toString())) {
            T.showShort(activity, R.string.nick_name_is_illeagal);
        } else if (userNick.getText().toString().length() < 2 || userNick.getText().toString().length() > 6) {
            T.showShort(activity, R.string.nick_name_length_is_illeagal);
        } else {
            result = true;
        }

        return result;
    }

}
