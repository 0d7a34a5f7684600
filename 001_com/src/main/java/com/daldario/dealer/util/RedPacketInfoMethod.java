/*
 * Fetches a pending red packet from the server and, if one arrives, shows it in a RedPacketDialog
 * over the current activity. One lazily created instance holds the last RedPacketInfoModel and a
 * hasRedPacket flag. The public static isShowing flag is set true just before the dialog is shown
 * and false on every other outcome. Dismissing the dialog while hasRedPacket is still true fetches
 * again, so packets keep appearing until the server returns none or the user opens the details
 * screen.
 */
package com.daldario.dealer.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.RedPacketInfoModel;
import com.daldario.dealer.ui.mine.wallet.RedPacketDetailsActivity;

public class RedPacketInfoMethod {
    private static RedPacketInfoMethod mRedPacketInfoMethod;
    private RedPacketInfoModel mRedPacketInfoModel;
    /**
     * Static and public so that other code can read it; getRedPacketInfo and every dialog listener
     * write it through resetDialogStatus.
     */
    public static boolean isShowing = false;
    /**
     * Decides in the dismiss listener whether another packet is requested.
     */
    private boolean hasRedPacket = false;
    private RedPacketDialog.Builder mBuilder;
    private IHttpModel mIHttpModel;

    private RedPacketInfoMethod() {
        mRedPacketInfoModel = new RedPacketInfoModel();
        mIHttpModel = new HttpModel();
    }
    /**
     * Created on the first call and reused afterwards.
     */
    public static RedPacketInfoMethod getInstance(){
        if(mRedPacketInfoMethod == null){
            mRedPacketInfoMethod = new RedPacketInfoMethod();
        }
        return mRedPacketInfoMethod;
    }

    public void getRedPacketInfo() {
        // With no screen to show it on, the packet is not asked for: 711 marks it as shown.
        if(AppManager.getAppManager().currentActivity() == null){
            resetDialogStatus(false);
            return;
        }
        // Asks for a RedPacketInfoModel result with action 711; only code 1 with a non-null object
        // counts as a packet.
        RequestObject requestObject = new RequestObject(RedPacketInfoModel.class,false);
        requestObject.setAction(711);
        mIHttpModel.talkWithServer(20, requestObject)
                .subscribe(new AikaSubscriber<HttpObject>() {
                    @Override
                    public void onNext(HttpObject httpObject) {
                        if (httpObject.getCode() == 1) {
                            if(httpObject.getObject() != null){
                                mRedPacketInfoModel = (RedPacketInfoModel) httpObject.getObject();
                                hasRedPacket = true;
                                // The flag is set before the dialog is shown, and both happen in
                                // the same callback.
                                resetDialogStatus(true);
                                showRedPacketDialog(mRedPacketInfoModel);
                            } else { // 或者没有红包信息返回;
                                hasRedPacket = false;
                                resetDialogStatus(false);
                            }
                        } else {
                            resetDialogStatus(false); // 发生错误
                        }
                    }

                });
    }

    // 点击取消或者下次提醒
    private void resetDialogStatus(boolean status){
        isShowing = status;
    }

    private void showRedPacketDialog(final RedPacketInfoModel object) {

        // With no current activity, no dialog is shown.
        if(AppManager.getAppManager().currentActivity() == null){
            resetDialogStatus(false);
            return;
        }
        // The current activity is the dialog's context, so the popup attaches to whichever screen
        // is in front.
        mBuilder = new RedPacketDialog.Builder(AppManager.getAppManager().currentActivity());
        // The photo path is appended directly to a fixed host prefix, with no separator added.
        mBuilder.setUserLogo("http://public.upload.example" + object.getEmpPhoto());
        mBuilder.setUserName(object.getSenderName());
        mBuilder.setContentText(object.getRemark());
        // Leaves hasRedPacket true, so the dismiss that follows triggers another fetch.
        mBuilder.setCancelClickListener(new DialogInterface.OnClickListener() { // 取消
            public void onClick(DialogInterface dialog,int which) {
                dialog.dismiss();
                resetDialogStatus(false);
            }
        });
        mBuilder.setgotoDetailsClickListener(new DialogInterface.OnClickListener() { //去看看是什么
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Must be cleared before dialog.dismiss runs the dismiss listener; otherwise
                // opening the details would also start another fetch.
                hasRedPacket = false;
                resetDialogStatus(false);
                Intent intent = new Intent(AppManager.getAppManager().currentActivity(), RedPacketDetailsActivity.class);
                // The details screen reads the packet id under this extra key.
                intent.putExtra("ACTION_REDPACKET_ID",object.getId());
                AppManager.getAppManager().currentActivity().startActivity(intent);
                AppManager.getAppManager().currentActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_none);
                dialog.dismiss();
            }
        });
        RedPacketDialog redPacketDialog = mBuilder.create();
        // Runs on every dismissal, whether through either button, a back press or the helpers, so
        // isShowing is reset whichever way the dialog closes.
        redPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetDialogStatus(false);
                if(hasRedPacket){
                    getRedPacketInfo();
                }
            }
        });
        redPacketDialog.show();
    }

}
