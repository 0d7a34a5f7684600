/*
 * Refreshes both refund-reason lists from the server and stores each one as JSON in preferences,
 * under the keys RefundDialogUtil.getDataByType reads. The two requests are independent, so either
 * one can fail without affecting the other, and until a request succeeds the dialog keeps using
 * the previous cache or the bundled arrays.
 */
package com.daldario.dealer.util;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.RefundReason;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 *数据加载帮助类  用于从服务器更新静态数据
 */
public class StaticLoadHelper {
    private static StaticLoadHelper sStaticLoadHelper;
    private PreferenceUtil mPreferenceUtil;
    private StaticDataHelper mStaticDataHelper;
    private StaticLoadHelper(){
        mPreferenceUtil = PreferenceUtil.getInstance();
        mStaticDataHelper = StaticDataHelper.getInstance();
    }

    /**
     * Lazy singleton without synchronization; it is meant to be called from one thread.
     */
    public static StaticLoadHelper getInstance(){
        if (sStaticLoadHelper == null){
            sStaticLoadHelper = new StaticLoadHelper();
        }
        return sStaticLoadHelper;
    }

     /**
      * 从服务器更新退款原因并保存到本地
     */
     public void checkUpate(){
         // The HttpModel is shared by both requests, and each request writes its result on an IO
         // thread because of observeOn(Schedulers.io()).
         HttpModel httpModel = new HttpModel();
         //更新现场退款原因
         httpModel.talkWithServer(21,
                 getPresentRefundReason()).observeOn(Schedulers.io()).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject o) {
                // The cast relies on the request built with RefundReason.class having made
                // getObject return a list of RefundReason.
                List<RefundReason> presentReasons = (List<RefundReason>) o.getObject();
                mPreferenceUtil.setStringPreference("PREF_STATIC_PRESENT_REFUND_REASON", GsonUtil.Object2Json2(presentReasons));
            }
        });

         //更新非现场退款原因
         httpModel.talkWithServer(21,
                 getNotPresentRefundReason()).observeOn(Schedulers.io()).subscribe(new AikaSubscriber<HttpObject>() {
             @Override
             public void onNext(HttpObject o) {
                 List<RefundReason> notPresentReasons = (List<RefundReason>) o.getObject();
                 mPreferenceUtil.setStringPreference("PREF_STATIC_NOT_PRESENT_REFUND_REASON", GsonUtil.Object2Json2(notPresentReasons));
             }
         });
     }

    /**
     * 现场退款
     */
    private RequestObject getPresentRefundReason(){
        // Both request builders differ only in the action code and the type parameter, "0" for
        // on-site reasons and "1" for off-site ones, matching TYPE_PRESENT and TYPE_NOT_PRESENT.
        RequestObject requestObject = new RequestObject(RefundReason.class, true);
        requestObject.setAction(432);
        requestObject.addParam("type", "0");
        return requestObject;
    }

    /**
     * 非现场退款
     */
    private RequestObject getNotPresentRefundReason(){
        RequestObject requestObject = new RequestObject(RefundReason.class, true);
        requestObject.setAction(433);
        requestObject.addParam("type", "1");
        return requestObject;
    }
}
