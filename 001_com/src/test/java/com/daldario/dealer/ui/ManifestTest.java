/*
 * Checks the manifest the app is built with, through Robolectric's PackageManager. The package's
 * launch intent must name the splash activity. A VIEW intent for each sample link must resolve to
 * exactly one activity of the expected class. assertLink builds every link on the same scheme and
 * host, so only the path varies from case to case.
 */
package com.daldario.dealer.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.index.CarLoanActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.mine.MyWalletActivity;
import com.daldario.dealer.ui.mine.order.BuyOrderDetailActivity;
import com.daldario.dealer.ui.service.CarAssessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The manifest as Android reads it: the launcher, and the deep links NotificationHelper.goNativeUI
 * resolves through PackageManager, one of each area, to the screen NotiPath names.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    /**
     * Taken from the Robolectric application, so every query answers from the manifest the app
     * under test is built with.
     */
    private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

    @Test
    public void theLauncherIsTheSplash() {
        // Null, and so a NullPointerException on the next line, if no activity in the package
        // declares the MAIN action with the LAUNCHER category.
        Intent launch = packageManager.getLaunchIntentForPackage("com.daldario.dealer");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void eachAreasLinkOpensItsScreen() {
        assertLink("/index", MainActivity.class);
        assertLink("/mine/index", MainActivity.class);
        assertLink("/trade/car-detail", CarDetailActivity.class);
        assertLink("/system/login", LoginActivity.class);
        assertLink("/atm", CarLoanActivity.class);
        assertLink("/mine/wallet/index", MyWalletActivity.class);
        assertLink("/mine/order/buyer/detail", BuyOrderDetailActivity.class);
        assertLink("/service/carValuation", CarAssessActivity.class);
    }

    private void assertLink(String path, Class<?> screen) {
        // The scheme and host must match an activity's data filter before the path is compared at
        // all.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.dealer.example" + path));
        List<ResolveInfo> found = packageManager.queryIntentActivities(intent, 0);
        // Exactly one match is required. Zero means no filter takes the link, and two would leave
        // Android to choose between them. The path is the message, so a failure names the link.
        assertEquals(path, 1, found.size());
        assertEquals(path, screen.getName(), found.get(0).activityInfo.name);
    }
}
