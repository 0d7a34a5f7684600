/*
 * Builds the main screen, checks that the ad pager starts with one page, then triggers the ad
 * event's remote update. It waits until the pager's adapter reports the two pages the fetched ads
 * give.
 */
package com.daldario.dealer.ui.fragment;

import static com.daldario.dealer.host.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.daldario.dealer.R;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's ads: the ad event fetches them (305), stores them and tells the screens; the home
 * tab, told through its activity, swaps its single default banner for one page per ad.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void fetchedAdsReplaceTheDefaultBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final ViewPager ads = (ViewPager) main.findViewById(R.id.ad_pager);
        // One page before any fetch: the default banner alone.
        assertEquals(1, ads.getAdapter().getCount());

        EventFactory.getEventByType(EventType.TYPE_AD).remoteUpdate();
        // The update completes asynchronously, so the test polls with await before asserting. The
        // exact count of 2 that follows shows the default banner was replaced, not kept alongside
        // the ads.
        await(() -> ads.getAdapter().getCount() >= 2);
        assertEquals(2, ads.getAdapter().getCount());
    }
}
