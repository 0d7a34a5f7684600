/*
 * Decides once, at creation, whether this is the first start of the installed version, then waits
 * SPLASH_DELAY before leaving. The stored version code is the only state kept, and it is written
 * only on the way to the guide.
 */
package com.daldario.dealer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.daldario.dealer.BuildConfig;
import com.daldario.dealer.R;
import com.daldario.dealer.service.AikaService;
import com.daldario.dealer.service.util.CommProUtil;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticLoadHelper;

/**
 * 启动页: starts the data service and the start-up checks, then after a moment opens the guide on
 * the first start of this version (installing the bundled web pages first) and the main screen
 * otherwise.
 */
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY = 1500;

    private final Handler mHandler = new Handler();

    /** No start of this version has been recorded yet. */
    private boolean mFirstStart;

    private final Runnable mGoNext = new Runnable() {
        @Override
        public void run() {
            if (mFirstStart) {
                // Written only when the guide is actually opened, so a splash closed before the
                // delay still counts as a first start next time.
                PreferenceUtil.getInstance().setIntegerPreference("PREF_KEY_VERSION_CODE", BuildConfig.VERSION_CODE);
                openActivity(GuideActivity.class);
            } else {
                openActivity(MainActivity.class);
            }
            // Finished so that back from the next screen does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        startService(new Intent(this, AikaService.class));
        CommProUtil.process(this);
        // The default of -1 never equals a version code, which Android requires to be positive, so
        // a fresh install always counts as a first start.
        mFirstStart = PreferenceUtil.getInstance().getIntegerPreference("PREF_KEY_VERSION_CODE", -1) != BuildConfig.VERSION_CODE;
        if (mFirstStart) {
            WebCommonUtil.copyFromAssert();
        }
        WebCommonUtil.checkH5();
        StaticLoadHelper.getInstance().checkUpate();
        mHandler.postDelayed(mGoNext, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Without this, the posted runnable would still open the next screen after the splash is
        // gone.
        mHandler.removeCallbacks(mGoNext);
        super.onDestroy();
    }
}
