/*
 * Keeps synced data fresh in the background. onCreate starts a 10-second timer, and every 30th
 * tick broadcasts the polling action; AikaBroadcastReceiver turns that into another startService,
 * which lands in onStartCommand. Each start posts the local event statuses to the server with
 * action 223 and also refreshes the hotfix, ad, permission and auth-pass events. The server's
 * reply returns through doResponse, where each event flagged for update refreshes itself.
 */
package com.daldario.dealer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 平台数据更新服务
 *
 */
public class AikaService extends Service implements ResponseDao {
	static {
		Hack.class.getClass();
	}

	private Timer mPollTimer;
	private int mCurrentInterval = 0;
	private PreferenceUtil mPrefUtil;
	private StaticDataHelper mStaticDataHelper;

	/**
	 * 5分钟
	 */
	private static final int AIKA_SERVICE_POLLING_INTERVAL = 1000 * 60 * 5;

	private TimerTask mPollTask = new TimerTask() {
		@Override
		public void run() {
			// Runs on the Timer's own thread. The first tick fires at once, so the counter reaches
			// 10000 there, and the 30th tick, about 290 s in, reaches 300000. That tick broadcasts
			// and resets the counter to 0.
			mCurrentInterval += 10000;
			if(mCurrentInterval >= AIKA_SERVICE_POLLING_INTERVAL) {
				Intent intent = new Intent("com.daldario.dealer.ACTION_POLLING");
				// Setting the package keeps the broadcast inside this app.
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				mCurrentInterval = 0;
			}
		}
	};

	@Override
	public void onCreate() {
		mPollTimer = new Timer();
		mPollTimer.schedule(mPollTask, 0, 1000*10); // 10s间隔时钟
		mPrefUtil = PreferenceUtil.getInstance();
		mStaticDataHelper = StaticDataHelper.getInstance();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		pollRequest();
		getVersionInfo();
		EventFactory.getEventByType(EventType.TYPE_AD).remoteUpdate();
		EventFactory.getEventByType(EventType.TYPE_PERMISSION).remoteUpdate();
		EventFactory.getEventByType(EventType.TYPE_AUTH_PASS).remoteUpdate();
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	private void getVersionInfo(){
		EventFactory.getEventByType(EventType.TYPE_HOTFIX).remoteUpdate();
	}

	private void doPolling(List<EventStatus> events){
		if(events == null || events.size() <= 0) {
			return;
		}
		for (EventStatus event : events) {
			// Only a flag of 1 triggers a refresh. Types the factory does not know return null and
			// are skipped.
			if(event.getIsNeedUpdate() == 1) {
				IEvent entity = EventFactory.getEventByType(event.getEventType());
				if(entity == null) {
					continue;
				}
				entity.remoteUpdate();
			}
		}
	}

	@Override
	public void doResponse(int action, HttpObject obj) {
		// Replies that did not succeed, and any action other than 223, are ignored.
		if(obj.getCode() == 1) {
			if(223 == action) {
				List<EventStatus> events = (List<EventStatus>) obj.getObject();
				doPolling(events);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer thread, so no further polling broadcasts are sent.
		mPollTimer.cancel();
	}

	/**
	 * 轮询接口请求
	 */
	private void pollRequest() {
		RequestObject requestObject = new RequestObject(EventStatus.class, true);
		requestObject.setAction(223);
		requestObject.addParam("events", EventFactory.getEventStatusJson());

		// Passing this as the ResponseDao routes the server's reply to doResponse.
		ActionFactory.getActionByType(21).doAction(requestObject, this);
	}
}
