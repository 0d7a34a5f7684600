/*
 * Holds two registries for sync events. getLocalEvents builds the status list for event types 1 to
 * 14, each with the last update time stored in preferences, and getEventStatusJson serializes that
 * list for AikaService's poll request. getEventByType lazily creates one IEvent per type and
 * caches it in a static SparseArray. As a result, the service's repeated lookups for a type share
 * the same instance.
 */
package com.daldario.dealer.service;

import android.util.SparseArray;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.service.event.ADEvent;
import com.daldario.dealer.service.event.AuthFunctionEvent;
import com.daldario.dealer.service.event.BankEvent;
import com.daldario.dealer.service.event.BrandEvent;
import com.daldario.dealer.service.event.CarModelEvent;
import com.daldario.dealer.service.event.CarStyleEvent;
import com.daldario.dealer.service.event.HotfixEvent;
import com.daldario.dealer.service.event.NotiEvent;
import com.daldario.dealer.service.event.PermissionEvent;
import com.daldario.dealer.service.event.RegionEvent;
import com.daldario.dealer.service.event.StaticConfigEvent;
import com.daldario.dealer.service.event.UserInfoEvent;
import com.daldario.dealer.service.event.VehicleVioCityEvent;
import com.daldario.dealer.util.GsonUtil;
import com.daldario.dealer.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class EventFactory {
    static {
        Hack.class.getClass();
    }

    /**
     * Last update time reported for a type whose preference has never been stored.
     */
    public static final long INIT_UPDATE_TIME = 1451318400000l;
    /**
     * Keyed by event type, and only ever given non-null events.
     */
    private static SparseArray<IEvent> sEventCache;

    public EventFactory() {

    }

    public static List<EventStatus> getLocalEvents(){
        List<EventStatus> eventStatuses = new ArrayList<>();
        // Covers types 1 through 14 inclusive, so every call returns 14 entries. Types with no
        // case below (5, 8, 9 and 14) keep lastUpdateTime at the field default of 0. For example,
        // type 7 reads the bank key, or INIT_UPDATE_TIME if that key was never written.
        for(int i = 1; i <= 14; i++){
            EventStatus eventStatus = new EventStatus();
            eventStatus.setEventType(i);
            switch(i){
                case EventType.TYPE_CAR_BRAND:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_CAR_MODEL:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_MODEL_UPDATE_TIME", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_CAR_STYLE:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_STYLE_UPDATE_TIME", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_BANK:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_BANK_UPDATE_TIME", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_AUTH_FUNCTION:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATC_ERMISSION_AUTH_FUNCTION", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_REGION:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_REGION", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_NOTIFICATION:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_NOTIFICATION", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_BREAK_RULE:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_BREAK_RULE", INIT_UPDATE_TIME));
                    break;
                // Type 13 reads the same preference key as type 11, so both report the same time.
                case EventType.TYPE_BREAK_RULE_NEW:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_BREAK_RULE", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_PERMISSION_STATIC_CONFIG:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_PERMISSION_STATIC_CONFIG", INIT_UPDATE_TIME));
                    break;
                case EventType.TYPE_HOTFIX:
                    eventStatus.setLastUpdateTime(PreferenceUtil.getInstance().getLongPreference("PREF_VERSION_HOTFIX", INIT_UPDATE_TIME));
                    break;
            }
            eventStatuses.add(eventStatus);
        }

        return eventStatuses;
    }

    /**
     * Re-reads the preferences on every call, so the JSON reflects the latest stored times.
     */
    public static String getEventStatusJson() { return GsonUtil.Object2Json2(getLocalEvents()); }

    static {
        // Static initializers run in textual order when the class is initialized, so the cache
        // exists before any static method can be called from outside.
        sEventCache = new SparseArray<>();
    }

    public static IEvent getEventByType(int type) {
        // A hit returns the shared instance; only a miss reaches the switch.
        IEvent cached = sEventCache.get(type);
        if(cached == null) {
            switch (type) {
                case EventType.TYPE_CAR_BRAND:
                    cached = new BrandEvent();
                    break;
                case EventType.TYPE_CAR_MODEL:
                    cached = new CarModelEvent();
                    break;
                case EventType.TYPE_CAR_STYLE:
                    cached = new CarStyleEvent();
                    break;
                case EventType.TYPE_BANK:
                    cached = new BankEvent();
                    break;
                case EventType.TYPE_AUTH_FUNCTION:
                    cached = new AuthFunctionEvent();
                    break;
                case EventType.TYPE_REGION:
                    cached = new RegionEvent();
                    break;
                case EventType.TYPE_PERMISSION_STATIC_CONFIG:
                    cached = new StaticConfigEvent();
                    break;
                case EventType.TYPE_BREAK_RULE_NEW:
                    cached = new VehicleVioCityEvent();
                    break;
                case EventType.TYPE_NOTIFICATION:
                    cached = new NotiEvent();
                    break;
                // Types 15 and 16 both build a UserInfoEvent, but each is cached under its own
                // key, so there are two separate instances.
                case EventType.TYPE_AUTH_PASS:
                case EventType.TYPE_CREDIT_PASS:
                    cached = new UserInfoEvent();
                    break;
                case EventType.TYPE_HOTFIX:
                    cached = new HotfixEvent();
                    break;
                case EventType.TYPE_AD:
                    cached = new ADEvent();
                    break;
                case EventType.TYPE_PERMISSION:
                    cached = new PermissionEvent();
                    break;
                // Unknown types, such as 0 or 11, yield null and are not cached, so every later
                // lookup runs the switch again. Callers must check for null, as doPolling does.
                default:
                    break;
            }
            if(cached != null) {
                sEventCache.put(type, cached);
            }
        }
        return cached;
    }
}
