/*
 * Takes photos one after another with the system camera and lists them until the user finishes.
 * onCreate restores any paths saved before a recreation and opens the camera only on a fresh
 * start. Each camera result is checked and its processed path appended to mImages. refreshViews
 * then updates the counter, the capture button and the grid. finishCapture passes a copy of the
 * list to the CapInterface from the intent and closes the screen.
 */
package com.daldario.dealer.ui.common.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.dao.CapInterface;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/**
 * 连续拍照：用系统相机一张张拍（最多 LocalImageHelper.IMAGE_LIMIT 张），拍好的照片列在页面上；
 * 点“完成”把照片路径交给 "EXTRA_RECO_OBJECT"（CapInterface）的 doCapFinish，通常进入图片管理。
 * 一张没拍就取消时直接关闭。
 */
public class CaptureActivity extends BaseActivity {

    /**
     * Bundle key for mImages, so photos already taken survive the activity being recreated while
     * the camera is in front.
     */
    private static final String STATE_IMAGES = "STATE_IMAGES";

    /**
     * Processed photo paths in the order taken. The adapter reads this list directly.
     */
    private final ArrayList<String> mImages = new ArrayList<String>();
    private CapInterface mCapInterface;

    private TextView tvCount;
    private TextView btnCapture;
    private ThumbAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setToolbarTitle("拍照");

        mCapInterface = (CapInterface) getIntent().getSerializableExtra("EXTRA_RECO_OBJECT");

        tvCount = (TextView) findViewById(R.id.tv_count);
        btnCapture = (TextView) findViewById(R.id.btn_capture);
        GridView gvImages = (GridView) findViewById(R.id.gv_images);
        mAdapter = new ThumbAdapter();
        gvImages.setAdapter(mAdapter);

        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCapture();
            }
        });

        // Restored before refreshViews, so the counter and grid show earlier shots at once.
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList(STATE_IMAGES);
            if (saved != null) {
                mImages.addAll(saved);
            }
        }
        refreshViews();
        // The camera opens at once; after a recreation it is already open or done.
        if (savedInstanceState == null) {
            takePhoto();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_IMAGES, mImages);
    }

    private void takePhoto() {
        // Both the button and the automatic first shot pass through here, so the limit holds for
        // either path.
        if (mImages.size() >= LocalImageHelper.IMAGE_LIMIT) {
            T.showShort(activity, "最多拍摄" + LocalImageHelper.IMAGE_LIMIT + "张");
            return;
        }
        ImageChooseDialogUtil.getInstance().goSystemCamera(this);
    }

    private void finishCapture() {
        // With no photos the callback is skipped entirely.
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        if (mCapInterface != null) {
            // A copy is sent, so the receiver does not share this activity's list.
            mCapInterface.doCapFinish(activity, new ArrayList<String>(mImages));
        }
        finish();
    }

    private void refreshViews() {
        tvCount.setText("已拍摄" + mImages.size() + "/" + LocalImageHelper.IMAGE_LIMIT + "张");
        // The button is disabled once the count reaches the limit. takePhoto still checks the
        // limit on its own.
        btnCapture.setEnabled(mImages.size() < LocalImageHelper.IMAGE_LIMIT);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA) {
            return;
        }
        // A cancelled shot after earlier ones keeps the screen open with the photos already taken.
        if (resultCode != RESULT_OK) {
            // Cancelling the first shot leaves nothing to hand on.
            if (mImages.isEmpty()) {
                finish();
            }
            return;
        }
        String cameraPath = LocalImageHelper.getInstance().getCameraImgPath();
        // Both an unrecorded path and a missing file count as failure. The list stays unchanged
        // and the screen stays open.
        if (TextUtils.isEmpty(cameraPath) || !new File(cameraPath).exists()) {
            T.showShort(activity, "图片获取失败");
            return;
        }
        // The path kept is the one BitmapUti returns for the camera file, not the camera file path
        // itself.
        mImages.add(BitmapUti.getThumbImgPathFromFile(cameraPath));
        refreshViews();
    }

    private class ThumbAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No holder is used here, so the image view is looked up on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_capture_image, parent, false);
            }
            SimpleDraweeView sdvImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_image);
            // The entries are local file paths, so each is turned into a file URI for the drawee.
            sdvImage.setImageURI(Uri.fromFile(new File(getItem(position))));
            return convertView;
        }
    }
}
