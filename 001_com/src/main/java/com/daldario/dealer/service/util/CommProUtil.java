/*
 * Static entry points that hand work to the EventProxy instance for an event type. Any exception
 * is caught and its stack trace printed, so callers never see a failure.
 */
package com.daldario.dealer.service.util;

import android.content.Context;

import com.daldario.dealer.service.EventData;
import com.daldario.dealer.service.EventProxy;

public class CommProUtil {
	
	/**
	 * 处理即时事件结果
	 * @param context
	 * @param eventdata
	 */
	public static void dealWithEventResult(Context context,EventData eventdata) {
		try {
			EventProxy.getInstance(eventdata.getEventType()).dealWithEventResult(context, eventdata);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 启动处理
	 * @param context
	 */
	public static void process(Context context) {
		try {
			// Uses the fixed event type 14000 rather than a type read from event data.
			EventProxy.getInstance(14000).loadData(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
