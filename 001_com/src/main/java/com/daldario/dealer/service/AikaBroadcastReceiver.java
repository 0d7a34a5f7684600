/*
 * Turns the polling broadcast from AikaService's timer into a startService call, so each poll
 * re-enters AikaService.onStartCommand. Any other action is ignored.
 */
package com.daldario.dealer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiajixin.nuwa.Hack;

public class AikaBroadcastReceiver extends BroadcastReceiver {
	static {
		Hack.class.getClass();
	}

	/**
	 * 系统轮询: 启动更新服务
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.daldario.dealer.ACTION_POLLING")) {
			Intent aikaService = new Intent(context, AikaService.class);
			context.startService(aikaService);
		}
	}
}
