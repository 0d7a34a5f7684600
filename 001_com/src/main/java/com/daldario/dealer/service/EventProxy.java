/*
 * Forwards IProcess calls to a process chosen by event type. Only TYPE_HOTFIX maps to a process, a
 * HotfixProcess cached in a static SparseArray, so for any other type mIProcess stays null.
 */
package com.daldario.dealer.service;

import android.content.Context;
import android.util.SparseArray;

import cn.jiajixin.nuwa.Hack;

import com.daldario.dealer.service.process.IProcess;
import com.daldario.dealer.service.process.impl.HotfixProcess;

public class EventProxy implements IProcess {
    static {
        Hack.class.getClass();
    }

    private IProcess mIProcess;
    private static SparseArray<IProcess> processCache;

    private static EventProxy sEventProxy;
    private EventProxy(){
        if(processCache == null){
            processCache = new SparseArray<IProcess>();
        }
    }
    public void setIProcess(int eventType){
        mIProcess = getIProcessByEventType(eventType);
    }

    /**
     * Every call builds a new proxy and sets its process. Before that, any earlier instance is
     * switched to the same process.
     */
    public static EventProxy getInstance(int eventType)throws Exception{
        if(sEventProxy != null){
            sEventProxy.setIProcess(eventType);
        }
        sEventProxy = new EventProxy();
        sEventProxy.setIProcess(eventType);
        return sEventProxy;
    }
    @Override
    public void loadData(Context context) {
        mIProcess.loadData(context);
    }

    @Override
    public void dealWithEventResult(Context context, EventData eventData) {
        mIProcess.dealWithEventResult(context, eventData);
    }

    /**
     * Synchronized on the class so that concurrent lookups for one type create only one process.
     * processCache is created by the constructor, so an instance must exist before this is called.
     */
    public static synchronized IProcess getIProcessByEventType(int eventType){
        IProcess process = processCache.get(eventType);
        if(process == null) {
            switch (eventType) {
                case EventType.TYPE_HOTFIX:
                    process = new HotfixProcess();
                    processCache.put(eventType, process);
                    break;
            }
        }
        return process;
    }
}
