/*
 * A WebView that overlays a thin horizontal progress bar at its top and drives it from page-load
 * progress.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.daldario.dealer.R;

public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
        // AbsoluteLayout params place the bar at (0, 0), full width and 10 px tall, inside the
        // WebView itself.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,10,0,0));
        addView(progressbar);

        // 通过WebChromeClient更新进度条
        setWebChromeClient(new WebChromeClient());
    }
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //设置加载进度
            progressbar.setProgress(newProgress);

            // The bar is hidden at 100 and shown again on any lower value, so a new load brings it
            // back.
            if (newProgress == 100) {
                // 隐藏进度条
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
