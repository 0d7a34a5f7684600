/*
 * Per-type sync record exchanged with the server. EventFactory fills in the type and the last
 * update time, and a reply with isNeedUpdate equal to 1 makes AikaService refresh that type.
 */
package com.daldario.dealer.service;

import cn.jiajixin.nuwa.Hack;

public class EventStatus {
	static {
		Hack.class.getClass();
	}

	private int eventType;
	private long lastUpdateTime;
	private int isNeedUpdate;

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public int getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public void setIsNeedUpdate(int isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}
}
