/*
 * Gives each IProcess method an empty body, so a subclass overrides only the callbacks it needs
 * and inherits no-ops for the rest.
 */
package com.daldario.dealer.service.process.impl;

import android.content.Context;

import com.daldario.dealer.service.EventData;
import com.daldario.dealer.service.process.IProcess;

public abstract class AbstractProcess implements IProcess {

	@Override
	public void loadData(Context context) {
		
	}
	@Override
	public void dealWithEventResult(Context context, EventData eventData) {
		
	}

}
