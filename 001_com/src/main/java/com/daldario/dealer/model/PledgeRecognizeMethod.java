/*
 * Runs a card-recognition service on one image file and hands the result to a RecognResult
 * callback. doRecognize shows a progress dialog, creates the parameter object and binds
 * RecogService. Once the service connects, startRegro runs on a worker thread: it fills the
 * parameters, calls the binder, and builds a text summary and, for nMainID 6, a VehicleLicense.
 * Whatever the outcome, doWithRecoResult is then posted to the current activity's UI thread. There
 * it closes the dialog, passes the licence to the callback and unbinds. The static helpers are
 * standalone emptiness and prefix checks on licence data and URLs.
 */
package com.daldario.dealer.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.T;

import dalbelia.idcard.android.RecogParameterMessage;
import dalbelia.idcard.android.RecogService;
import dalbelia.idcard.android.ResultMessage;

public class PledgeRecognizeMethod {

    private Context context;

    /**
     * Passed to the service as the image file name, and stored as the licence's image.
     */
    private String imgUrl;
    private RecognResult recognResult;

    private VehicleLicense vehicleLicense;
    /**
     * One "name:value" line per named field, built by startRegro; doWithRecoResult treats an empty
     * string as a failed recognition.
     */
    private String iDResultString = "";

    private int nMainID = 6;
    /**
     * Created by doRecognize before the bind and filled by startRegro, so doRecognize must run
     * before the service connects.
     */
    private RecogParameterMessage rpm;

    /**
     * Set on connect and cleared on disconnect; doWithRecoResult unbinds only while it is
     * non-null.
     */
    public RecogService.recogBinder recogBinder;
    public ServiceConnection recogConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            recogBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recogBinder = (RecogService.recogBinder) service;

            // Connection callbacks arrive on the main thread, so the blocking recognition call is
            // moved to a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startRegro();
                }
            }).start();
        }
    };

    public PledgeRecognizeMethod(Context context, String imgUrl, RecognResult recognResult) {
        this.recognResult = recognResult;
        this.context = context;
        this.imgUrl = imgUrl;

    }

    /**
     * Recognises another kind of card (RecogParameterMessage.nMainID, e.g. 2 the ID card); a
     * result is then read as a licence only when nMainID is the licence's 6.
     */
    public PledgeRecognizeMethod(Context context, String imgUrl, int nMainID, RecognResult recognResult) {
        this(context, imgUrl, recognResult);
        this.nMainID = nMainID;
    }

    /**
     * Entry point: each call shows the dialog, replaces rpm and binds again through the same
     * recogConn.
     */
    public void doRecognize() {
        DialogUtil.getInstance().showProgressDialog(context, "识别中...");

        rpm = new RecogParameterMessage();

        new Thread(new Runnable() {

            @Override
            public void run() {

                // The bind is issued from a worker thread, but the result still comes back through
                // recogConn.
                Intent recogIntent = new Intent(context, RecogService.class);
                context.bindService(recogIntent, recogConn, Context.BIND_AUTO_CREATE);
            }
        }).start();
    }


    /**
     * Counts as a success only when the authority, init and load codes are all 0 and the
     * recognition code is positive; anything else falls to the prompt branch.
     */
    private void startRegro() {
        iDResultString = "";//识别结果
        try {
            rpm.nTypeInitIDCard = 0;
            rpm.nTypeLoadImageToMemory = 0;
            rpm.nMainID = nMainID;
            rpm.nSubID = null;
            rpm.GetSubID = true;
            rpm.lpHeadFileName = "";
            rpm.GetVersionInfo = true;
            rpm.logo = "";
            rpm.array = null;
            rpm.userdata = "";
            rpm.lpFileName = imgUrl;
            rpm.devcode = "YOUR_DEVCODE";
            rpm.sn = "";
            rpm.authfile = "";
            rpm.isCut = false;
            // A blocking call into the bound service; any exception from here on goes to the
            // catch, and the finally still reports back.
            ResultMessage resultMessage = recogBinder.getRecogResult(rpm);
            if (resultMessage.ReturnAuthority == 0 && resultMessage.ReturnInitIDCard == 0 && resultMessage.ReturnLoadImageToMemory == 0 && resultMessage.ReturnRecogIDCard > 0) {
                String[] GetFieldName = resultMessage.GetFieldName;
                String[] GetRecogResult = resultMessage.GetRecogResult;
                // Loops over the values and reads the name at the same index, so both arrays must
                // be the same length. Names that are null, empty or the text "null" are skipped.
                for (int i = 0; i < GetRecogResult.length; i++) {
                    if ((GetFieldName[i] != null) && !(GetFieldName[i].equals("")) && !(GetFieldName[i].equals("null"))) {
                        iDResultString += GetFieldName[i] + ":" + GetRecogResult[i] + "\n";
                    }
                }
                // Licence layout by index: 1 plate, 2 type, 3 owner, 4 address, 5 brand model, 6
                // VIN, 7 engine, 8 register date, 9 issue date; index 0 is unused. With fewer than
                // 10 values, no licence is built.
                if (nMainID == 6 && GetRecogResult.length >= 10) {
                    vehicleLicense = new VehicleLicense();
                    vehicleLicense.setPlateNo(GetRecogResult[1]);
                    vehicleLicense.setAddress(GetRecogResult[4]);
                    vehicleLicense.setVehicleType(GetRecogResult[2]);
                    vehicleLicense.setBrandModels(GetRecogResult[5]);
                    vehicleLicense.setVin(GetRecogResult[6]);
                    vehicleLicense.setOwner(GetRecogResult[3]);
                    vehicleLicense.setEngineNo(GetRecogResult[7]);
                    vehicleLicense.setRegisterDate(GetRecogResult[8]);
                    vehicleLicense.setIssueDate(GetRecogResult[9]);
                    vehicleLicense.setDrivingLicenceImg(imgUrl);
                }

                L.e("iDResultString = " + iDResultString);
            } else {
                // Picks one message by testing the codes in order: authority -100000 first, then
                // any other non-zero authority, then init, then load (3 and 1 have their own
                // text), then recognition. If every code is 0, prompt stays empty. The message is
                // only logged.
                String prompt = "";
                if (resultMessage.ReturnAuthority == -100000) {
                    prompt = "未识别   代码： " + resultMessage.ReturnAuthority;
                } else if (resultMessage.ReturnAuthority != 0) {

                    prompt = "激活失败 代码：" + resultMessage.ReturnAuthority;
                } else if (resultMessage.ReturnInitIDCard != 0) {
                    prompt = "识别初始化失败 代码：" + resultMessage.ReturnInitIDCard;
                } else if (resultMessage.ReturnLoadImageToMemory != 0) {
                    if (resultMessage.ReturnLoadImageToMemory == 3) {
                        prompt = "识别载入图像失败，请重新识别 代码：" + resultMessage.ReturnLoadImageToMemory;
                    } else if (resultMessage.ReturnLoadImageToMemory == 1) {
                        prompt = "识别载入图像失败，识别初始化失败,请重试 代码：" + resultMessage.ReturnLoadImageToMemory;

                    } else {
                        prompt = "识别载入图像失败 代码：" + resultMessage.ReturnLoadImageToMemory;
                    }
                } else if (resultMessage.ReturnRecogIDCard != 0) {
                    prompt = "识别失败 代码：" + resultMessage.ReturnRecogIDCard;
                }
                L.e("idcard", "识别结果," + prompt);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("识别服务调用失败");
        } finally {
            // Runs on success, failure and exception alike, so the dialog always closes and the
            // callback always fires; it posts to whichever activity AppManager reports as current.
            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doWithRecoResult();
                }
            });
        }
    }

    /**
     * Shows the failure toast only when no field was collected. The callback then gets
     * vehicleLicense, which is null unless this instance has built a licence.
     */
    public void doWithRecoResult() {
        DialogUtil.getInstance().dismiss();
        if (TextUtils.isEmpty(iDResultString)) {
            iDResultString = "识别失败";
            T.showShort(context, iDResultString);
        }
        recognResult.getVehicleLicense(vehicleLicense);
        // Skipped once a disconnect has cleared the binder.
        if (recogBinder != null) {
            context.unbindService(recogConn);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and ""; license itself must be non-null.
     */
    public static boolean EngIsEmpty(VehicleLicense license) {
        return TextUtils.isEmpty(license.getEngineNo());
    }

    public static boolean FrameIsEmpty(VehicleLicense license) {
        return TextUtils.isEmpty(license.getVin());
    }

    public static boolean OwnerIsEmpty(VehicleLicense license) {
        return TextUtils.isEmpty(license.getOwner());
    }

    /**
     * True for a null or empty URL.
     */
    public static boolean urlIsEmpty(String fileVehicleUrl) {
        return TextUtils.isEmpty(fileVehicleUrl);
    }

    public interface RecognResult {
        void getVehicleLicense(VehicleLicense license);
    }


    /**
     * Tests only for null; a licence whose fields are all empty still counts as present.
     */
    public static boolean vehicleIsEmpty(VehicleLicense vehicleLicense) {
        return vehicleLicense == null;
    }

    public static boolean startWithHttp(String fileVehicleUrl) {
        return fileVehicleUrl.startsWith("http");
    }

    /**
     * True only for 0.
     */
    public static boolean imgIsNull(int drivingLicense) {
        return drivingLicense == 0;

    }
}
