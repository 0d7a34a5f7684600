/*
 * Lets the user edit an ordered list of image paths and pick one as the cover before handing them
 * back. readIntent fills mImageList and mCoverIndex from the intent and builds an ImageMngAdapter
 * over that same list. Because the list is shared, appending paths in onActivityResult and calling
 * notifyDataSetChanged updates the grid directly. A tap on the trailing add cell opens the camera
 * or album chooser, and album picks come back through the shared LocalImageHelper. confirmImages
 * passes a copy of the list and the cover index to the ImageMngInterface from the intent, then
 * finishes.
 */
package com.daldario.dealer.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.ImageMngAdapter;
import com.daldario.dealer.adapter.OnRecyclerViewItemClickListener;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.dao.ImageMngInterface;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理：显示已选的图片（"EXTRA_IMAGE_LIST"），可拍照或从相册添加（总数不超过
 * LocalImageHelper.IMAGE_LIMIT）、点击设为封面（初始为 "car_cover_position"）、长按或“编辑”后删除。
 * 点“确定”把图片列表和封面位置交给 "EXTRA_IMAGES_CONFIRM_OBJECT"（ImageMngInterface）送回打开的页面。
 */
public class ImageMngActivity extends BaseActivity {

    private RecyclerView rvImages;

    /**
     * Shared with the adapter by reference, since the adapter receives this very list. It must be
     * cleared and refilled, never replaced.
     */
    private final ArrayList<String> mImageList = new ArrayList<String>();
    /**
     * Index into mImageList of the cover image. Taps update it through refreshDataSource, and the
     * adapter reports changes after deletions through onDelItem.
     */
    private int mCoverIndex;
    private ImageMngInterface mConfirmObject;
    private ImageMngAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_mng);
        setToolbarTitle("图片管理");

        // The toolbar menu toggles edit mode, and setEditMode keeps its label in step with the
        // state.
        toolbar_menu.setVisibility(View.VISIBLE);
        toolbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!mAdapter.isEditable());
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmImages();
            }
        });

        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        readIntent(getIntent());
    }

    /**
     * Opened again while on top (CLEAR_TOP | SINGLE_TOP): the new intent's list replaces the
     * shown one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent makes later getIntent calls see this newest intent rather than the
        // one that first started the screen.
        setIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        // Starts from an empty list each time, so a second intent replaces the images instead of
        // appending to them.
        mImageList.clear();
        ArrayList<String> images = intent.getStringArrayListExtra("EXTRA_IMAGE_LIST");
        if (images != null) {
            mImageList.addAll(images);
        }
        mCoverIndex = intent.getIntExtra("car_cover_position", 0);
        // An out-of-range cover falls back to 0. For example, position 3 with only 2 images gives
        // 0, and so does any value when the list is empty.
        if (mCoverIndex < 0 || mCoverIndex >= mImageList.size()) {
            mCoverIndex = 0;
        }
        mConfirmObject = (ImageMngInterface) intent.getSerializableExtra("EXTRA_IMAGES_CONFIRM_OBJECT");

        // A new adapter is built per intent over the same list and starting cover, and it is
        // attached to the RecyclerView further down.
        mAdapter = new ImageMngAdapter(mImageList, mCoverIndex);
        mAdapter.setOnRefreshSourceListener(new ImageMngAdapter.OnRefreshSourceListener() {
            @Override
            public void onDelItem(int coverIndex) {
                // The adapter reports the cover index it settled on after removing an image, so a
                // later confirm sends the adjusted value.
                mCoverIndex = coverIndex;
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                if (o == null) {
                    // The last cell (no tag) adds images.
                    chooseImages();
                } else if (!mAdapter.isEditable()) {
                    // The tapped object is found by value. With duplicate paths, indexOf returns
                    // the first match, so that copy becomes the cover.
                    int index = mImageList.indexOf(o);
                    if (index >= 0) {
                        mCoverIndex = index;
                        mAdapter.refreshDataSource(mCoverIndex);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, Object o) {
                if (o != null) {
                    setEditMode(true);
                }
            }
        });
        rvImages.setAdapter(mAdapter);
        // Each new adapter starts out of edit mode, and the toolbar label is reset to match.
        setEditMode(false);
    }

    private void setEditMode(boolean editable) {
        mAdapter.setEditMode(editable);
        toolbar_menu.setText(editable ? "完成" : "编辑");
    }

    private void chooseImages() {
        // The limit is checked before the chooser opens, so a full list never starts the camera or
        // album. addImage checks the same limit again for each image.
        if (mImageList.size() >= LocalImageHelper.IMAGE_LIMIT) {
            T.showShort(activity, "最多" + LocalImageHelper.IMAGE_LIMIT + "张图片");
            return;
        }
        ImageChooseDialogUtil.getInstance().showDialog(activity, -1, new ImageChooseDialogUtil.DoChooseImage() {
            @Override
            public void goCamera(Activity activity) {
                ImageChooseDialogUtil.getInstance().goSystemCamera(activity);
            }

            @Override
            public void goImageAlbum(Activity activity) {
                ImageChooseDialogUtil.getInstance().goImageAlbum(activity);
            }
        });
    }

    private void confirmImages() {
        // Guards against a cover index past the end, for example after deletions leave fewer
        // images. An empty list then sends 0.
        if (mCoverIndex >= mImageList.size()) {
            mCoverIndex = 0;
        }
        if (mConfirmObject != null) {
            // A copy is sent, so the receiver's list is independent of this screen's list and
            // adapter.
            mConfirmObject.doConfirmImages(activity, new ArrayList<String>(mImageList), mCoverIndex);
        }
        // The screen finishes even without a confirm object, and in that case the edits are
        // dropped.
        finish();
    }

    /** Adds an upload copy of the image, as long as the limit allows; false when full. */
    private boolean addImage(String path) {
        // An empty path is skipped but reported as success, so the album loop moves on to the next
        // file instead of showing the limit message.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (mImageList.size() >= LocalImageHelper.IMAGE_LIMIT) {
            return false;
        }
        mImageList.add(BitmapUti.getThumbImgPathFromFile(path));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocalImageHelper helper = LocalImageHelper.getInstance();
        switch (requestCode) {
            case ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_ALBUM:
                // Album success is signalled by LocalImageHelper's flag, not by resultCode. The
                // flag is reset at once so a later return does not add the same picks again.
                if (helper.isResultOk()) {
                    helper.setResultOk(false);
                    List<LocalImageHelper.LocalFile> files = helper.getCheckedItems();
                    for (LocalImageHelper.LocalFile file : files) {
                        // Each picked URI is resolved to a file path. The loop stops at the first
                        // image over the limit: with one slot left and three picks, one is added
                        // and the message is shown.
                        if (!addImage(CacheFileUtil.getRealPathFromUri(activity, Uri.parse(file.getOriginalUri())))) {
                            T.showShort(activity, "最多" + LocalImageHelper.IMAGE_LIMIT + "张图片");
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The selection is cleared whether or not it was confirmed, so it never carries
                // over to the next album visit.
                helper.getCheckedItems().clear();
                break;
            case ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The path the helper recorded for the camera shot. An empty value means no
                    // file path is known.
                    String cameraPath = helper.getCameraImgPath();
                    if (TextUtils.isEmpty(cameraPath)) {
                        T.showShort(activity, "图片获取失败");
                    } else {
                        addImage(cameraPath);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
