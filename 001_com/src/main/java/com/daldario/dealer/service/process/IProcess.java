package com.daldario.dealer.service.process;

import android.content.Context;

import com.daldario.dealer.service.EventData;

/**
 * Handler for one kind of event: loadData runs at startup, dealWithEventResult runs when that
 * event's result arrives.
 */
public interface IProcess {
	
	/**
	 * 处理类即时事件 加载数据
	 * @param context 
	 */
	public void loadData(Context context);
	/**
	 * 处理类即时事件 加载结果
	 * @param context
	 * @param eventData
	 */
	public void dealWithEventResult(Context context,EventData eventData);

}
