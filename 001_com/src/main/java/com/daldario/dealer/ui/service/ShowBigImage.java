/*
 * Shows one chat image full screen: onCreate takes the local Uri extra when present and otherwise
 * loads the remote path string through FrescoUtils, and a tap on the image finishes the activity.
 */
package com.daldario.dealer.ui.service;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 聊天图片的大图：LoadImageTask 传来本地原图的 "uri"，原图不在本地时传 "remotepath"，从服务器加载。
 * 点一下关闭。
 */
public class ShowBigImage extends BaseActivity {

    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_REMOTE_PATH = "remotepath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.big_image);
        // The local image must be put into the intent as a Parcelable Uri, not a string; otherwise
        // this returns null and the remote path is used instead.
        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        if (uri != null) {
            image.setImageURI(uri);
        } else {
            FrescoUtils.setFullImageDrawee(image, getIntent().getStringExtra(EXTRA_REMOTE_PATH));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
