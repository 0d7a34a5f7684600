/*
 * Prompts the user to restart the app once an update is ready, but never when the context is the
 * splash screen. loadData shows the prompt only when a stored download-finished flag is set, while
 * dealWithEventResult shows it without checking the flag. Both go through
 * showHotfixVersionUpdateDialog, which clears the flag and reboots the app when the user confirms.
 */
package com.daldario.dealer.service.process.impl;

import android.content.Context;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.ui.SplashActivity;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.view.dialog.AikaDialogInterface;

public class HotfixProcess extends AbstractProcess {

    @Override
    public void loadData(Context context) {
        if(!(context instanceof SplashActivity)) {
            boolean isFinish = PreferenceUtil.getInstance().getBooleanPreference("PREF_VERSION_FINISH_DOWNLOAD", false);
            if(isFinish) {
                showHotfixVersionUpdateDialog(context);
            }
        }
    }

    @Override
    public void dealWithEventResult(Context context, EventData eventData) {
        if(!(context instanceof SplashActivity)) {
            showHotfixVersionUpdateDialog(context);
        }
    }

    public void showHotfixVersionUpdateDialog(Context context) {
        // Shows nothing while the shared dialog exists and is visible, so repeated calls do not
        // stack prompts.
        if(AikaHintUtil.getInstance().getAikaDialog() == null || !AikaHintUtil.getInstance().isShowing()) {
            AikaHintUtil.getInstance().showAS8(context,R.drawable.ic_update_a,"升级提示","因系统升级，现需要重启APP，这只需要一分钟时间。","立即重启", new AikaDialogInterface.OnClickListener(){

                @Override
                public void onClick(AikaDialogInterface dialog) {
                    dialog.dismiss();
                    // The flag is cleared before rebooting so that the next loadData does not
                    // prompt again.
                    PreferenceUtil.getInstance().setBooleanPreference("PREF_VERSION_FINISH_DOWNLOAD", false);
                    AppManager.getAppManager().AppReboot();
                }
            },true);
        }
    }
}
