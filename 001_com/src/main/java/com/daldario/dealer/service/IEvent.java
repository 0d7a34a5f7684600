/*
 * Contract for each event cached by EventFactory. AikaService calls only remoteUpdate, while
 * OnDataChanged hands an EventData to listeners.
 */
package com.daldario.dealer.service;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;

public interface IEvent {
	public void remoteUpdate();
	public void updateLocal(HttpObject obj);
	public RequestObject getRequestObject();
	public void onFinishUpdate();

	public interface OnDataChanged{
		void onDataChanged(EventData eventData);
	}
}
