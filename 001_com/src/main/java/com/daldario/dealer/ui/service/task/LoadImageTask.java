/*
 * Loads a chat image thumbnail off the main thread, then shows it in the message's ImageView and
 * makes that view open ShowBigImage when tapped. The caller passes eight arguments to execute in a
 * fixed order. doInBackground casts them into fields that onPostExecute and the click listener
 * later read. When no bitmap can be made for a failed message, it asks the chat manager to fetch
 * the message again if the device is online.
 */
package com.daldario.dealer.ui.service.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldario.dealer.ui.service.ShowBigImage;
import com.daldario.dealer.util.NetUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;
import com.imlib.utils.ImageCache;

import java.io.File;

public class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView iv = null;
    String localFullSizePath = null;
    String thumbnailPath = null;
    String remotePath = null;
    EMMessage.ChatType chatType;
    EMMessage message = null;
    RelativeLayout iv_layout;

    Activity activity;

    public LoadImageTask() {
    }

    @Override
    protected Bitmap doInBackground(Object... args) {
        // The argument order is thumbnail path, local full-size path, remote path, chat type,
        // ImageView, Activity, message, layout. A wrong type or fewer than eight arguments throws
        // here.
        thumbnailPath = (String) args[0];
        localFullSizePath = (String) args[1];
        remotePath = (String) args[2];
        chatType = (EMMessage.ChatType) args[3];
        iv = (ImageView) args[4];
        activity = (Activity) args[5];
        message = (EMMessage) args[6];
        iv_layout = (RelativeLayout) args[7];
        File file = new File(thumbnailPath);
        // A saved thumbnail is used first. A sent message still has its original file locally, so
        // that file is scaled to 160 by 160 instead. A received message without a thumbnail yields
        // null.
        if (file.exists()) {
            return ImageUtils.decodeScaleImage(thumbnailPath, 160, 160);
        } else {
            if (message.direct == EMMessage.Direct.SEND) {
                return ImageUtils.decodeScaleImage(localFullSizePath, 160, 160);
            } else {
                return null;
            }
        }
    }

    protected void onPostExecute(Bitmap image) {
        if (image != null) {
            iv.setImageBitmap(image);
            ImageCache.getInstance().put(thumbnailPath, image);

            iv.setClickable(false);
            iv.setTag(thumbnailPath);
            // The layout gets an empty listener so taps on it do nothing; only the image itself
            // opens the large view.
            iv_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (thumbnailPath != null) {
                        Intent intent = new Intent(activity, ShowBigImage.class);
                        File file = new File(localFullSizePath);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra("uri", uri);
                        } else {
                            // The local full size pic does not exist yet.
                            // ShowBigImage needs to download it from the server
                            // first
                            intent.putExtra("remotepath", remotePath);
                        }
                        if (message.getChatType() != EMMessage.ChatType.Chat) {
                        }
                        // Opening a received image counts as reading it. The flag is set first so
                        // a second tap sends no second read receipt, and a failed receipt is only
                        // logged.
                        if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
                            message.isAcked = true;
                            try {
                                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.startActivity(intent);
                    }
                }
            });

        } else {
            // A null bitmap for a failed message triggers a refetch on a new thread when a
            // connection exists. Otherwise nothing is shown or retried.
            if (message.status == EMMessage.Status.FAIL) {
                if (NetUtils.isConnected(activity)) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            EMChatManager.getInstance().asyncFetchMessage(message);
                        }
                    }).start();
                }
            }

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
