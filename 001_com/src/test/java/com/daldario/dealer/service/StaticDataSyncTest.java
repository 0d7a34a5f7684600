package com.daldario.dealer.service;

import static com.daldario.dealer.host.Backend.await;
import static org.junit.Assert.assertEquals;

import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.model.StaticConfigModel;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/**
 * The data service keeps the reference data in sync: started, it asks which tables changed (223)
 * and each changed table's event fetches the new rows into the static database and moves its
 * update time on.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticDataSyncTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private ServiceController<AikaService> service;

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void theServiceFetchesChangedTablesIntoTheStaticDatabase() throws Exception {
        service = Robolectric.buildService(AikaService.class).create().startCommand(0, 1);

        await(() -> PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", 0) == 1490000000000L);
        assertEquals(1490000000000L, PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", 0));
        List<TBrand> brands = StaticDataHelper.getInstance().getBrands();
        assertEquals(3, brands.size());
        assertEquals("本田", brands.get(0).getFName());

        await(() -> StaticDataHelper.getInstance().getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit) != null);
        StaticConfigModel single = StaticDataHelper.getInstance().getStaticConfig(StaticDataHelper.StaticConfigType.PAlipaySingleLimit);
        assertEquals("20000", single.getFValue());
    }
}
