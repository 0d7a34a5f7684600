/*
 * Shows a bottom-sheet dialog that offers a camera capture or an image album, and starts the
 * chosen screen with startActivityForResult. The request code tells the caller's onActivityResult
 * which source returned. The callbacks come from a caller-supplied DoChooseImage. The one-argument
 * showDialog wires them to the system camera and the system gallery. A single shared instance
 * holds the most recently shown dialog, which dismissDialog closes.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.common.LocalAlbumActivity;

import java.io.File;

public class ImageChooseDialogUtil {


    public static final int REQUEST_CODE_GETIMAGE_ALBUM = 0;//通过相册
    public static final int REQUEST_CODE_GETIMAGE_CAMERA = 1;//相机拍摄照片
    public static final int REQUEST_CODE_GETIMAGE_SYSTEM_ALBUM = 3;//系统相册
    public static final int REQUEST_CODE_GETIMAGE_CUSTOM_CAMERA = 4;//自定义相机拍摄照片


    private static ImageChooseDialogUtil cameraChooseDialogUtil = null;

    /**
     * Replaced on every showDialog call, so dismissDialog only affects the latest dialog.
     */
    private Dialog dialog;

    private ImageChooseDialogUtil() {
    }


    public static ImageChooseDialogUtil getInstance() {

        if (cameraChooseDialogUtil == null) {
            cameraChooseDialogUtil = new ImageChooseDialogUtil();
        }

        return cameraChooseDialogUtil;
    }


    public void showDialog(final Activity activity, int imageLimitSize, final DoChooseImage doChooseImage) {

        // Only a positive value changes the shared LocalImageHelper limit. Passing -1 or 0 keeps
        // whatever limit was set before.
        if (imageLimitSize != -1 && imageLimitSize > 0) {
            LocalImageHelper.IMAGE_LIMIT = imageLimitSize;
        }

        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_image_choose, null);
        TextView tvCapture = (TextView) view.findViewById(R.id.tv_capture);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog before handing off, so the dialog is gone when the
                // next activity starts.
                dismissDialog();
                doChooseImage.goCamera(activity);
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                doChooseImage.goImageAlbum(activity);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Example: choosing camera here returns request code 1, and choosing gallery returns code 3
     * rather than the in-app album's code 0.
     */
    public void showDialog(final Activity activity) {
        showDialog(activity, -1, new DoChooseImage() {
            @Override
            public void goCamera(Activity activity) {
                goSystemCamera(activity);
            }

            @Override
            public void goImageAlbum(Activity activity) {
                goSystemAlbum(activity);
            }
        });
    }



    public void goSystemCamera(Activity activity) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path comes from LocalImageHelper, so the caller can read the captured photo from
        // that file after a result with request code 1.
        String currentPhotoFilePath = LocalImageHelper.getInstance().setCameraImgPath();
        Uri imageUri = Uri.fromFile(new File(currentPhotoFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CAMERA);
    }


    public void goImageAlbum(Activity activity) {
        Intent intent = new Intent(activity, LocalAlbumActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_GETIMAGE_ALBUM);
    }

    /**
     * Opens the system picker filtered to image MIME types on external storage. The selected
     * image's URI comes back in the result data under request code 3.
     */
    public void goSystemAlbum(Activity activity) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GETIMAGE_SYSTEM_ALBUM);
    }


    /**
     * Safe to call when no dialog was ever shown or it is already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public interface DoChooseImage {
        void goCamera(Activity activity);

        void goImageAlbum(Activity activity);
    }

}
