/*
 * Shows the page named by the "EXTRA_LINK" intent extra in a WebView with JavaScript and DOM
 * storage on and caching off. The page can reach the WebHelper script interface as "bridge". Both
 * the toolbar back button and the system back key step through the page history first and close
 * the screen only when no earlier page is left, while the close text finishes at once. Page titles
 * reported through WebHelper replace the toolbar title.
 */
package com.daldario.dealer.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.WebHelper;

public class ProtocalActivity extends BaseActivity implements WebHelper.OnReceiveServerTitle  {
	@Bind(R.id.web_view)
	WebView mWebView;
	@Bind(R.id.tv_close)
	TextView mTvClose;
	
	private WebHelper mWebHelper;
	private String mLink;
	
	public ProtocalActivity() {
		// 引用 Hack 类以支持热修复补丁
		Class hackClass = Hack.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setToolbarTitle(0);
        mWebHelper = WebHelper.newInstance(mWebView);
        
        WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Pages reach mWebHelper's script interface under the name "bridge", which must match the
		// name their scripts use.
		mWebView.addJavascriptInterface(mWebHelper.getScriptInterface(), "bridge");
        settings.setDomStorageEnabled(true);
        
        if (Build.VERSION.SDK_INT < 18) {
			settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		}
        
        // getExtras() must be non-null, so this activity has to be started with extras.
        mLink = getIntent().getExtras().getString("EXTRA_LINK");
        mWebView.loadUrl(mLink);

		btn_back.setOnClickListener(new View.OnClickListener() {
			{
				Class hackClass = Hack.class;
			}

			@Override
			public void onClick(View v) {
				if (onWebViewBackPress()) {
					finish();
				}
			}
		});
	}

	@OnClick({R.id.tv_close})
	public void onClose(View view) {
		finish();
	}

	@Override
	public void doResponse(int action, HttpObject httpObject) {
	}
	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations closes the screen with no transition.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onBackPressed() {
		if (onWebViewBackPress()) {
			finish();
        }
	}
	
	/**
	 * Returns true only when the WebView has no earlier page. Otherwise it goes back one page and
	 * returns false, so the caller keeps the screen open.
	 */
	private boolean onWebViewBackPress() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return false;
        }
		return true;
	}

	@Override
	public void onReceiveServerTitle(String title) {
		getIvTitle().setText(title);
	}
}
