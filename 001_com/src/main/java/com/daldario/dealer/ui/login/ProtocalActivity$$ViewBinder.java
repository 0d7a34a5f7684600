/*
 * Binds ProtocalActivity's WebView and close text to its fields, and routes a tap on the close
 * text to onClose through a debouncing listener. unbind clears both fields. Both ids are required,
 * so the layout must contain web_view and tv_close.
 */
package com.daldario.dealer.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;

public class ProtocalActivity$$ViewBinder<T extends ProtocalActivity> implements ButterKnife.ViewBinder<T> {
    public ProtocalActivity$$ViewBinder() {
        Class hackClass = Hack.class;
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClose'");
        target.mTvClose = (TextView) finder.castView(view, R.id.tv_close, "field 'mTvClose'");
        // Extra taps are ignored until the first is handled, so onClose, which finishes the
        // activity, runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class hackClass = Hack.class;
            }

            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mTvClose = null;
    }
}
