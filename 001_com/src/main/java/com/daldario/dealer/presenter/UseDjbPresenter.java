/*
 * Drives a multi-page form in a ViewPager for paying a deposit to a car seller. The pages are
 * seller and car, booking time and place, an optional bank card, and a final payment summary.
 * Clicks and screen results arrive through processOnClick and processOnActivityResult. Ids, times
 * and coordinates are written into the model, while typed text is read back through the proxy that
 * wraps the page views. Each "next" button first runs a local check and posts to the server only
 * when that check returns false; a success moves the pager one page on, and before the payment
 * page every entered value is copied into it. The seller step uses the returned customer id to
 * decide whether the bank page exists, and the final payment sends everything with the pay
 * password, passing failures to processResult.
 */
package com.daldario.dealer.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IUseDjbModel;
import com.daldario.dealer.minterface.impl.UseDjbModel;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.model.DepositResultEntity;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.UseDjbUseTypeEntity;
import com.daldario.dealer.ui.common.BrandSelActivity;
import com.daldario.dealer.ui.common.PoiSearchActivity;
import com.daldario.dealer.ui.index.UseDjbHelpeActivity;
import com.daldario.dealer.ui.index.UseRecordActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.wallet.RechargeActivity;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.ChooseBankDialogHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.MakeTimePopHelper;
import com.daldario.dealer.util.PayDialogUtil;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.vinterface.IUseDjbBankInfoView;
import com.daldario.dealer.vinterface.IUseDjbCarInfoView;
import com.daldario.dealer.vinterface.IUseDjbPayView;
import com.daldario.dealer.vinterface.IUseDjbSellerInfoView;
import com.daldario.dealer.vinterface.IUseDjbView;
import com.daldario.dealer.vinterface.UseDjbProxy;
import com.bigkoo.pickerview.TimePopupWindow;
import com.contact.ContactSortModel;
import com.contact.ContactsActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 使用订金宝Presenter
 */
public class UseDjbPresenter implements IPresenter, ViewPager.OnPageChangeListener {

    /**
     * Wraps the main view and the page views registered later through the set...View methods;
     * every read of entered text and every change to the screen goes through it.
     */
    private UseDjbProxy mProxy;

    /**
     * Holds the state gathered across pages: ids, times, coordinates, system price, customer id,
     * maximum deposit, the page list and the current page index.
     */
    private IUseDjbModel mModel;

    /**
     * Builds the model, fills the pager with the model's starting page list and sets the title and
     * help menu label; postSellerData can rebuild the page list later.
     */
    public UseDjbPresenter(IUseDjbView view) {
        mProxy = new UseDjbProxy(view);
        mModel = new UseDjbModel();
        mProxy.notifyViewPageAdapter(mModel.getFragmentData());
        mProxy.setTitle("使用订金宝");
        mProxy.setToolBarMenu("帮助");
    }

    /**
     * Routes every click by view id. The cases that open other screens use request code 1 for
     * contacts, 2 for brand and 3 for place search, and processOnActivityResult matches on the
     * same codes.
     */
    public void processOnClick(int viewId) {
        switch (viewId) {
            case R.id.btn_back:
                // On the first page a back press may leave the screen; on any later page it only
                // steps the pager back one page, for example from page 2 to page 1.
                if (mModel.getCurrentPosition() == 0) {
                    // Asks for confirmation only when some booking-page field has text, as
                    // checkBackDialog decides; the first button finishes the screen and the second
                    // has no listener.
                    if (checkBackDialog()) {
                        mProxy.showPayPwdErrorDialog("您还有未提交的订金宝申请，确认退出吗？", "退出", "继续填写", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mProxy.finishActivity();
                            }
                        }, null);
                    } else {
                        mProxy.finishActivity();
                    }
                } else {
                    mProxy.setViewPageCurrentPosition(mModel.getCurrentPosition() - 1);
                }
                break;
            case R.id.btn_pay:
                // Asks for the pay password in a dialog showing the seller name and the entered
                // deposit amount; the finished password goes straight to postPayData.
                mProxy.showPayDialog(new PayDialogUtil.OnFinishPwd() {
                    @Override
                    public void onFinishPwd(String pwd) {
                        postPayData(pwd);
                    }
                }, "向" + mProxy.getSellerName() + "支付订金", Double.parseDouble(mProxy.getPrepMoney()));
                break;
            case R.id.bank_account_label:
                // Shows the chosen bank's name but stores its value, which the bank check sends as
                // bankID and the payment request as payeeBankID.
                mProxy.showBankChooseDialog(new ChooseBankDialogHelper.OnItemClickFinish() {
                    @Override
                    public void chooseFinish(BankDialogModel bankDialogModel) {
                        mProxy.setBankAccount(bankDialogModel.getName());
                        mModel.setBankValue(bankDialogModel.getValue());
                    }
                });
                break;
            case R.id.toolbar_menu:
                mProxy.startNewActivity(UseDjbHelpeActivity.class, null);
                break;
            case R.id.btn_bank_next:
                if (!checkBankInfoData()) {
                    postAndCheckBankData();
                }
                break;
            case R.id.province_label:
                // Shows "province city" and stores both ids plus the city name; the place search
                // and the city match in checkCarInfoData use that name.
                mProxy.showAddressSelectDialog(new AddressPopHelper.OnFinishSelectRegion() {
                    @Override
                    public void onFinishSelRegion(TRegion selProvince, TRegion selCity, TRegion selCounty) {
                        mProxy.setProvince(selProvince.getFName() + " " + selCity.getFName());
                        // A different city makes the earlier detail address and its coordinates
                        // stale, so they are cleared; picking the same city again keeps them.
                        if (mModel.getCityId() != selCity.getFServerID()) {
                            mProxy.setDetailAddress("");
                            mModel.setLatitude(0);
                            mModel.setLongitude(0);
                        }
                        mModel.setProvinceId(selProvince.getFServerID());
                        mModel.setCityId(selCity.getFServerID());
                        mModel.setCityName(selCity.getFName());

                    }
                });
                break;
            case R.id.detail_address_label:
                // Hands the current city name to the place search; its result comes back under
                // request code 3.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_DATA", mModel.getCityName());
                mProxy.startNewActivityForResult(PoiSearchActivity.class, bundle, 3);
                break;
            case R.id.look_car_last_time_label:
                // The picker gets the customer id. The chosen day text is parsed with the same
                // year-month-day pattern it is shown in, and a parse failure leaves both the model
                // and the view unchanged.
                mProxy.showLastLookCarTimeDialog(mModel.getCustId(), new MakeTimePopHelper.OnFinishSelectTime() {
                    @Override
                    public void onFinishSelRegion(String selectTimer) {
                        try {
                            mModel.setLaskLookCarTime(TimeUtil.stringToLong(selectTimer, "yyyy年MM月dd日"));
                            mProxy.setLastLookCarTime(selectTimer);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btn_car_info_next:
                // The check methods return true when they found a problem and already showed a
                // toast, so the server request runs only on false.
                if (!checkCarInfoData()) {
                    postAndCheckCarInfoData();
                }
                break;
            case R.id.contact_label:
                mProxy.startNewActivityForResult(ContactsActivity.class, null, 1);
                break;
            case R.id.car_info_label:
                Bundle bundle1 = new Bundle();
                // The flag marks that the brand screen was opened from this flow; its result
                // arrives under request code 2.
                bundle1.putBoolean("EXTRA_SELECT_BRAND_USE_DJB", true);
                mProxy.startNewActivityForResult(BrandSelActivity.class, bundle1, 2);
                break;
            case R.id.time_reg:
                // The registration-date picker offers years from 2007 up to the current year.
                Calendar c = Calendar.getInstance();
                mProxy.showTimeSelectDialog(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Only a day accepted by TimeUtil.isDateBefore is stored; the model keeps
                        // the full timestamp while the view shows year and month only, otherwise a
                        // toast is shown.
                        if (TimeUtil.isDateBefore(TimeUtil.getYMDTime(date))) {
                            mModel.setFirstRegTime(TimeUtil.dateToLong(date));
                            mProxy.setFirstRegTime(TimeUtil.getYMTime(date));
                            // The system price needs both brand and registration date, so it is
                            // fetched when the second of the two is filled; the brand result in
                            // processOnActivityResult does the same check from the other side.
                            if (!TextUtils.isEmpty(mProxy.getCarBrand())) {
                                getSystemPrice();
                            }
                        } else {
                            mProxy.showToast(R.string.first_add_time);
                        }
                    }
                }, 2007, c.get(Calendar.YEAR));
                break;
            case R.id.btn_djb_seller_next:
                if (!checkSellerData()) {
                    postSellerData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the booking page's values and the seller's name and phone to the server for checking,
     * and moves one page on when the reply code is 1. With three pages the next page is the
     * payment page, so it is filled here. With four pages the bank page comes next, and filling
     * waits for postAndCheckBankData.
     */
    private void postAndCheckCarInfoData() {
        mProxy.showProgressDialog("加载中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(543);
        requestObject.addParam("mobile", mProxy.getPhoneNumber());
        requestObject.addParam("placeAmount", mProxy.getPrepMoney());
        requestObject.addParam("lastGetCarTime", String.valueOf(mModel.getLaskLookCarTime()));
        // The system price is kept in units of ten thousand yuan (it is shown with 万元), so it is
        // scaled for the server: 12.5 becomes 125000 before being turned into text.
        requestObject.addParam("evaluatePrice", String.valueOf(BigDecimalUtil.mul(mModel.getSystemPrice(), 10000)));
        requestObject.addParam("name", mProxy.getSellerName());
        requestObject.addParam("cityId", String.valueOf(mModel.getCityId()));

        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {

            @Override
            public void onNext(HttpObject httpObject) {
                if (httpObject.getCode() == 1) {
                    mProxy.setViewPageCurrentPosition(mModel.getCurrentPosition() + 1);
                    if (mModel.getFragmentData().size() == 3) {
                        loadPayFragmentData();
                    }
                } else {
                    mProxy.showToast(httpObject.getMessage());
                }
                // The progress dialog is dismissed after both the success and the failure reply.
                mProxy.dismissProgressDialog();
            }
        });
    }

    /**
     * 请求并判断银行卡信息
     */
    public void postAndCheckBankData() {
        // Sends the seller's name, the stored bank value and the card number for checking. On
        // success it moves on and fills the payment page, because in the four-page flow the bank
        // page sits just before it.
        mProxy.showProgressDialog("加载中");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(541);
        requestObject.addParam("name", mProxy.getSellerName());
        requestObject.addParam("bankID", String.valueOf(mModel.getBankValue()));
        requestObject.addParam("bankAccount", mProxy.getBankNumber());
        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                mProxy.dismissProgressDialog();
                if (httpObject.getCode() == 1) {
                    mProxy.setViewPageCurrentPosition(mModel.getCurrentPosition() + 1);
                    loadPayFragmentData();
                } else {
                    mProxy.showToast(httpObject.getMessage());
                }
            }
        });
    }

    /**
     * 上传付款申请
     */
    public void postPayData(String pwd) {
        mProxy.showProgressDialog("加载中");
        // The reply is parsed as DepositResultEntity so that a failed payment carrying an object
        // can be handled by processResult.
        RequestObject requestObject = new RequestObject(DepositResultEntity.class, false);
        requestObject.setAction(15);
        requestObject.addParam("brandID", String.valueOf(mModel.getBrandId()));
        requestObject.addParam("modelID", String.valueOf(mModel.getModelId()));
        // styleID is added only for a positive id; the brand screen result stores -1 when no style
        // extra is present.
        if (mModel.getStyleId() > 0) {
            requestObject.addParam("styleID", String.valueOf(mModel.getStyleId()));
        }
        requestObject.addParam("provinceID", String.valueOf(mModel.getProvinceId()));
        requestObject.addParam("cityID", String.valueOf(mModel.getCityId()));
        requestObject.addParam("address", mProxy.getDetailAddress());
        // Widens the chosen latest viewing day to its last second. Adding 86,400,000 ms and taking
        // off 1,000 turns a day starting at 00:00:00 into 23:59:59 of that same day.
        requestObject.addParam("scheduleGetTime", String.valueOf(mModel.getLaskLookCarTime() + 3600 * 24 * 1000 - 1000));
        requestObject.addParam("amount", mProxy.getPrepMoney());
        requestObject.addParam("payeeName", mProxy.getSellerName());
        requestObject.addParam("payeeMobile", mProxy.getPhoneNumber());
        // Bank fields are sent only in the four-page flow, where the seller has no customer id and
        // the deposit goes to the card.
        if (mModel.getFragmentData().size() == 4) {
            requestObject.addParam("payeeBankID", String.valueOf(mModel.getBankValue()));
            requestObject.addParam("payeeBankAccount", mProxy.getBankNumber());
            requestObject.addParam("payeeBankBranch", mProxy.getBankBrantch());
        }
        requestObject.addParam("evaluatePrice", String.valueOf(BigDecimalUtil.mul(mModel.getSystemPrice(), 10000)));
        // A known customer id names the seller's platform account as payee; -1 means there is
        // none, and the field is left out.
        if (mModel.getCustId() != -1) {
            requestObject.addParam("payeeID", String.valueOf(mModel.getCustId()));
        }
        // Coordinates go as "latitude,longitude"; after a city change with no new place search,
        // both are 0.
        requestObject.addParam("gps", mModel.getLatitude() + "," + mModel.getLongitude());
        requestObject.addParam("firstRegDate", mModel.getFirstRegTime() + "");
        requestObject.addParam("paymentMode", String.valueOf(1));
        requestObject.addParam("payPwd", pwd);

        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {
                mProxy.dismissProgressDialog();
                // On success the record list opens in its show-all mode and this screen closes. A
                // failure with a result object is sorted by result type, and any other failure
                // just shows the message.
                if (httpObject.getCode() == 1) {
                    mProxy.showToast(httpObject.getMessage());
                    Bundle bundle = new Bundle();
                    bundle.putInt(UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_ALL);
                    mProxy.startNewActivity(UseRecordActivity.class, bundle);
                    mProxy.finishActivity();
                } else if (httpObject.getObject() != null) {
                    processResult(httpObject);
                } else {
                    mProxy.showToast(httpObject.getMessage());
                }
            }
        });
    }

    /**
     * 获取系统价
     */
    private void getSystemPrice() {
        // Asks the server for the car's system price from registration date, brand, model and
        // optional style.
        mProxy.showProgressDialog(null);
        RequestObject request = new RequestObject(null, false);
        request.setAction(547);
        request.addParam("firstRegDate", String.valueOf(mModel.getFirstRegTime()));
        request.addParam("brandID", String.valueOf(mModel.getBrandId()));
        request.addParam("modelID", String.valueOf(mModel.getModelId()));
        if (mModel.getStyleId() > 0) {
            request.addParam("styleID", String.valueOf(mModel.getStyleId()));
        }
        mModel.talkWithServer(17, request).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject object) {
                mProxy.dismissProgressDialog();

                // The code and message are stored whatever they are, so later steps can tell
                // whether the price came back valid.
                mModel.setSystemPriceCorrect(object.getCode());
                mModel.setSystemPriceErrorMessage(object.getMessage());
                // A code of 0 is shown to the user as a toast, but the price value below is still
                // processed.
                if (object.getCode() == 0) {
                    mProxy.showToast(object.getMessage());
                }
                // A missing or non-numeric value stores 0 and shows the "none yet" text. A numeric
                // one is stored as given and shown formatted by BigDecimalUtil.Number2 with the 万元
                // unit.
                if (object.getObject() == null) {
                    mProxy.setSystemPrice("暂无");
                    mModel.setSystemPrice(0);
                } else {
                    if (RegexUtils.isNumber(object.getObject().toString())) {
                        mModel.setSystemPrice(Double.parseDouble(object.getObject().toString()));
                        mProxy.setSystemPrice(BigDecimalUtil.Number2(object.getObject().toString()) + "万元");
                    } else {
                        mModel.setSystemPrice(0);
                        mProxy.setSystemPrice("暂无");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed call the model gets a timeout message; the stored price and code
                // keep their earlier values.
                super.onError(e);
                mModel.setSystemPriceErrorMessage("网络超时，请重试");
            }
        });
    }

    /**
     * 订金申请返回结果
     */
    public void processResult(HttpObject httpObject) {
        // Expects the reply object to be the DepositResultEntity requested in postPayData, and
        // picks a reaction from its result type, mostly using the server's error reason as the
        // text.
        DepositResultEntity mDepositResultEntity = (DepositResultEntity) httpObject
                .getObject();
        int integer = mDepositResultEntity.getResultType();
        String errorReason = mDepositResultEntity.getErrorReason();

        switch (integer) {
            case -1:// 请重置付款密码
                // Type -1 asks the user to reset the pay password: the second button dismisses the
                // progress dialog and opens the wallet password screen in mode 1, and the first
                // button has no listener.
                mProxy.showPayPwdErrorDialog(errorReason, "稍后再试", "找回密码", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProxy.dismissProgressDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("UPDATE_WALLET_PWD_TYPE", 1);
                        mProxy.startNewActivity(UpdateWalletPwdActivity.class, bundle);
                    }
                });
                break;
            case 0:// 警告
                mProxy.showToast(errorReason);
                break;
            case 1:// 冻结
                // Type 1 means a frozen account; a fixed message is shown instead of the server's
                // reason.
                String freezeMessage = "尊敬的用户,您好!由于您的账户安全存在隐患,我们将采取冻结账户来保证资金安全如有需求请致电4000000000";
                mProxy.showConfirmDialog(freezeMessage);
                break;
            case 2:// 余额不足
                String mBalanceNotEnoughMessage = errorReason;
                // Type 2 means the balance is too low; the second button closes the shared dialog
                // and opens the recharge screen.
                mProxy.showPayPwdErrorDialog(mBalanceNotEnoughMessage, "下次再说", "立即充值", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismiss();
                        mProxy.startNewActivity(RechargeActivity.class, null);
                    }
                });
                break;
            default:
                // Any unlisted type shows the reason as a toast, the same as type 0.
                mProxy.showToast(errorReason);
                break;
        }
    }

    /**
     * 上传卖家信息
     */
    public void postSellerData() {
        // Posts the first page's seller and car data; the reply decides which pages follow.
        mProxy.showProgressDialog("加载中");
        RequestObject requestObject = new RequestObject(UseDjbUseTypeEntity.class, false);
        requestObject.setAction(12);
        requestObject.addParam("name", mProxy.getSellerName());
        requestObject.addParam("mobile", mProxy.getPhoneNumber());
        requestObject.addParam("bankID", String.valueOf(mModel.getBankValue()));
        requestObject.addParam("firstRegDate", String.valueOf(mModel.getFirstRegTime()));
        requestObject.addParam("styleID", String.valueOf(mModel.getStyleId()));
        requestObject.addParam("evaluatePrice", String.valueOf(BigDecimalUtil.mul(mModel.getSystemPrice(), 10000)));

        mModel.talkWithServer(17, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject object) {
                if (object.getCode() == 1) {
                    final UseDjbUseTypeEntity mUseDjbUseTypeEntity = (UseDjbUseTypeEntity) object.getObject();
                    if (mUseDjbUseTypeEntity != null) {
                        // A customer id of 0 from the server is stored as -1, which the rest of
                        // the presenter reads as "seller has no platform account".
                        mModel.setCustId(mUseDjbUseTypeEntity.getCustId() == 0 ? -1 : mUseDjbUseTypeEntity.getCustId());
                        mModel.setMaxDeposit(mUseDjbUseTypeEntity.getMaxDeposit());
                        mModel.setRuleType(mUseDjbUseTypeEntity.getRuleType());
                    }
                    // With no platform account the deposit must go to a bank card, so the bank
                    // page is added; otherwise it is removed. If the reply carries no entity, the
                    // earlier customer id decides.
                    if (mModel.getCustId() == -1) {
                        mModel.addBankInfoFragment();
                    } else {
                        mModel.removeBankInfoFragment();
                    }
                    mProxy.notifyViewPageAdapter(mModel.getFragmentData());
                    // After the page list is refreshed the pager jumps to page 1, the booking
                    // page, even when coming back to page 0 later.
                    mProxy.setViewPageCurrentPosition(1);
                } else {
                    mProxy.showToast(object.getMessage());
                }
                mProxy.dismissProgressDialog();
            }
        });
    }

    /**
     * Handles results from the three screens opened in processOnClick, keyed by the same request
     * codes; any result other than RESULT_OK changes nothing.
     */
    public void processOnActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 选择联系人
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    List<ContactSortModel> contactsList = data.getParcelableArrayListExtra("EXTRA_SEL_CONTACTS");
                    // Only the first selected contact is used; its number passes through
                    // RegexUtils.replacePhone before being shown.
                    if (contactsList != null && contactsList.size() != 0) {
                        mProxy.setSellerName(contactsList.get(0).name);
                        mProxy.setPhoneNumber(RegexUtils.replacePhone(contactsList.get(0).number));
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra becomes -1; a style of -1 is then left out of the price and
                    // payment requests.
                    mModel.setBrandId(data.getIntExtra("EXTRA_BRAND_ID", -1));
                    mModel.setModelId(data.getIntExtra("EXTRA_CAR_MODEL_ID", -1));
                    mModel.setStyleId(data.getIntExtra("EXTRA_CAR_STYLE_ID", -1));
                    mProxy.setCarBrand(data.getStringExtra("EXTRA_CAR_INFO"));
                    // Mirrors the time-picker case: the price is fetched once both brand and
                    // registration date are set.
                    if (!TextUtils.isEmpty(mProxy.getFirstRegTime())) {
                        getSystemPrice();
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Coordinates default to 0 when absent; the place's city name is kept for the
                    // city match in checkCarInfoData.
                    mModel.setLatitude(data.getDoubleExtra("EXTRA_LATITUDE", 0));
                    mModel.setLongitude(data.getDoubleExtra("EXTRA_LONGITUDE", 0));
                    mModel.setDetailCityName(data.getStringExtra("EXTARA_CITY_NAME"));
                    mProxy.setDetailAddress(data.getStringExtra("EXTAR_LOCATION_NAME"));
                }
                break;
            default:
                break;
        }
    }

    public void setIUseDjbSellerInfoView(IUseDjbSellerInfoView useDjbSellerInfoView) {
        mProxy.setIUseDjbSellerInfoView(useDjbSellerInfoView);
    }

    /**
     * Besides registering the view, sets the deposit hint from the maximum deposit known at that
     * moment: 0 gives an empty hint, and any other value is put into the hint text.
     */
    public void setIUseDjbCarInfoView(IUseDjbCarInfoView mIUseDjbCarInfoView) {
        mProxy.setIIUseDjbCarInfoView(mIUseDjbCarInfoView);
        if (mModel.getMaxDeposit() == 0) {
            mProxy.setPrepMoneyHint("");
        } else {
            mProxy.setPrepMoneyHint(String.format("本次订金最高可付%1$s", mModel.getMaxDeposit()));
        }

    }

    public void setIUseDjbPayView(IUseDjbPayView mIUseDjbPayView) {
        mProxy.setIUseDjbPayView(mIUseDjbPayView);
    }

    public void setIUseDjbBankInfoView(IUseDjbBankInfoView mIUseDjbBankInfoView) {
        mProxy.setIUseDjbBankInfoView(mIUseDjbBankInfoView);
    }

    /**
     * 加载支付Fragment数据
     */
    public void loadPayFragmentData() {
        // Copies what the earlier pages show into the payment page, reading from the proxy rather
        // than the model so the summary matches the text the user saw; a seller with a platform
        // account gets a marker suffix after the name.
        if (mModel.getCustId() == -1) {
            mProxy.setPaySellerName(mProxy.getSellerName());
        } else {
            mProxy.setPaySellerName(mProxy.getSellerName() + " (备胎好车用户)");
        }
        mProxy.setPayPhone(mProxy.getPhoneNumber());
        mProxy.setPayCarBrand(mProxy.getCarBrand());
        mProxy.setPayFirstRegTime(mProxy.getFirstRegTime());
        mProxy.setPaySystemPrice(mProxy.getSystemPrice());
        mProxy.setPayPrepMoney(String.format("%1$s元", mProxy.getPrepMoney()));
        mProxy.setPayProvince(mProxy.getProvince());
        mProxy.setPayDetailAddress(mProxy.getDetailAddress());
        mProxy.setPayLastTime(mProxy.getLastLookCarTime());
        // The bank block is shown only when the deposit goes to a card, filled from the bank page;
        // otherwise it is hidden and the tip says the money goes to the seller's platform account.
        if (mModel.getCustId() == -1) {
            mProxy.setPayBankLayoutVis(true);
            mProxy.setPayBankNumber(mProxy.getBankNumber());
            mProxy.setPayBankAccount(mProxy.getBankAccount());
            mProxy.setPayBankBranch(mProxy.getBankBrantch());
            mProxy.setPayTip("订金将汇至该卖家银行卡");
        } else {
            mProxy.setPayBankLayoutVis(false);
            mProxy.setPayTip("订金将汇至卖家平台账号");
        }
    }

    /**
     * 判断填写的卖家和车辆信息
     */
    private boolean checkSellerData() {
        // Returns true after a toast at the first failed rule, in this order: all four fields
        // empty, name, name format, phone, phone format, own number, car, registration date,
        // network. Only false lets postSellerData run.
        if (TextUtils.isEmpty(mProxy.getSellerName()) && TextUtils.isEmpty(mProxy.getPhoneNumber())
                && TextUtils.isEmpty(mProxy.getCarBrand()) && TextUtils.isEmpty(mProxy.getFirstRegTime())) {
            mProxy.showToast("请填写卖家及车辆信息");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getSellerName())) {
            mProxy.showToast("请填写卖家姓名");
            return true;
        } else if (!RegexUtils.checkChinese(mProxy.getSellerName())) {
            mProxy.showToast("请填写正确的卖家姓名");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getPhoneNumber())) {
            mProxy.showToast("请填写卖家手机号码");
            return true;
        } else if (!RegexUtils.checkMobile(mProxy.getPhoneNumber())) {
            mProxy.showToast("请填写正确的手机号码");
            return true;
        } else if (mModel.isSelfPhoneNumber(mProxy.getPhoneNumber())) {
            mProxy.showToast("请勿填写本人的手机号码 ");
            return true;
        }else if (TextUtils.isEmpty(mProxy.getCarBrand())) {
            mProxy.showToast("请选择预订车型");
            return true;
        }else if (TextUtils.isEmpty(mProxy.getFirstRegTime())) {
            mProxy.showToast("请选择初登日期");
            return true;
        }else if (!mProxy.isNetWorkConnect()) {
            mProxy.showToast(R.string.the_current_network);
            return true;
        }
        return false;
    }

    /**
     * 判断填写的车辆信息
     */
    private boolean checkCarInfoData() {
        // Same contract as checkSellerData, for the booking page. The deposit is parsed as a
        // double, so both "0" and "0.00" hit the zero rule.
        if (TextUtils.isEmpty(mProxy.getPrepMoney()) && TextUtils.isEmpty(mProxy.getProvince())
                && TextUtils.isEmpty(mProxy.getDetailAddress())
                && TextUtils.isEmpty(mProxy.getLastLookCarTime())) {
            mProxy.showToast("请填写订车的时间和地点");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getPrepMoney())) {
            mProxy.showToast("请填写预付订金");
            return true;
        } else if (Double.valueOf(mProxy.getPrepMoney()) == 0) {
            mProxy.showToast("订金金额不能为0");
            return true;
        } else if (Double.valueOf(mProxy.getPrepMoney()) > mModel.getMaxDeposit()) {
            mProxy.showToast(mModel.getRuleType());
            return true;
        } else if (TextUtils.isEmpty(mProxy.getProvince())) {
            mProxy.showToast("请选择提车省市");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getDetailAddress())) {
            mProxy.showToast("请填写详细地址");
            return true;
        } else if (!mModel.getDetailCityName().contains(mModel.getCityName())) {
            mProxy.showToast("详细提车地址与提车省市不匹配");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getLastLookCarTime())) {
            mProxy.showToast("请选择最晚看车时间");
            return true;
        }
        return false;
    }

    /**
     * 判断填写的银行卡信息
     */
    private boolean checkBankInfoData() {
        // Same contract for the bank page: card number, bank and branch must be filled, and the
        // branch name must pass RegexUtils.checkChinese.
        if (TextUtils.isEmpty(mProxy.getBankNumber()) && TextUtils.isEmpty(mProxy.getBankAccount()) && TextUtils.isEmpty(mProxy.getBankBrantch())) {
            mProxy.showToast("请填写卖家的银行卡信息");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getBankNumber())) {
            mProxy.showToast("请填写银行卡号");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getBankAccount())) {
            mProxy.showToast("请填写开户银行");
            return true;
        } else if (TextUtils.isEmpty(mProxy.getBankBrantch())) {
            mProxy.showToast("请填写开户支行");
            return true;
        } else if (!RegexUtils.checkChinese(mProxy.getBankBrantch())) {
            mProxy.showToast("请填写正确的开户支行");
            return true;
        }
        return false;
    }

    private boolean checkBackDialog() {
        // True when any booking-page field has text; seller-page and bank-page fields are not
        // looked at.
        return !TextUtils.isEmpty(mProxy.getPrepMoney()) || !TextUtils.isEmpty(mProxy.getProvince())
                || !TextUtils.isEmpty(mProxy.getDetailAddress())
                || !TextUtils.isEmpty(mProxy.getLastLookCarTime());
    }

    @Override
    public void unbindUIView() {
        // Hands teardown to the proxy when the presenter is unbound from its screen.
        mProxy.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The page index used by back navigation and by the next-step requests comes from this
        // callback, so it follows the page being scrolled; onPageSelected does nothing.
        mModel.setCurrentPosition(position);
        // The step bar has three steps. In the four-page flow, pages 1 and 2 (booking and bank)
        // both light step two and page 3 lights step three; in the three-page flow, pages 1 and 2
        // light steps two and three.
        if (mModel.getFragmentData().size() == 4) {
            if (position == 0) {
                // Page 0: step one active in red, while step two and its label stay grey.
                mProxy.setFirstLineColor(R.color.cube_mints_cccccc);
                mProxy.setFirstStepImage(R.mipmap.ic_djb_step_1_red);
                mProxy.setFirstStepLabelColor(R.color.btn_red_able_normal);

                mProxy.setSecondStepImage(R.mipmap.ic_djb_step_2_gray);
                mProxy.setSecondStepLabelColor(R.color.cube_mints_cccccc);
            } else if (position == 1 || position == 2) {
                // Step one turns into a done mark with a red line after it, step two becomes
                // active, and the following line and step three stay grey.
                mProxy.setFirstLineColor(R.color.btn_red_able_normal);
                mProxy.setFirstStepImage(R.mipmap.ic_djb_step_1_red_empty);
                mProxy.setFirstStepLabelColor(R.color.cube_mints_333333);

                mProxy.setSecondStepImage(R.mipmap.ic_djb_step_2_red);
                mProxy.setSecondLineColor(R.color.cube_mints_cccccc);
                mProxy.setSecondStepLabelColor(R.color.btn_red_able_normal);

                mProxy.setThridStepImage(R.mipmap.ic_djb_step_3_gray);
                mProxy.setThirdStepLabelColor(R.color.cube_mints_cccccc);
            } else if (position == 3) {
                // Last page: step two turns into a done mark with a red line after it, and step
                // three becomes active.
                mProxy.setSecondLineColor(R.color.btn_red_able_normal);
                mProxy.setSecondStepImage(R.mipmap.ic_djb_step_2_red_empty);
                mProxy.setSecondStepLabelColor(R.color.cube_mints_333333);

                mProxy.setThridStepImage(R.mipmap.ic_djb_step_3_red);
                mProxy.setThirdStepLabelColor(R.color.btn_red_able_normal);
            }
        } else {
            if (position == 0) {
                mProxy.setFirstLineColor(R.color.cube_mints_cccccc);
                mProxy.setFirstStepImage(R.mipmap.ic_djb_step_1_red);
                mProxy.setFirstStepLabelColor(R.color.btn_red_able_normal);

                mProxy.setSecondStepImage(R.mipmap.ic_djb_step_2_gray);
                mProxy.setSecondStepLabelColor(R.color.cube_mints_cccccc);
            } else if (position == 1) {
                mProxy.setFirstLineColor(R.color.btn_red_able_normal);
                mProxy.setFirstStepImage(R.mipmap.ic_djb_step_1_red_empty);
                mProxy.setFirstStepLabelColor(R.color.cube_mints_333333);

                mProxy.setSecondStepImage(R.mipmap.ic_djb_step_2_red);
                mProxy.setSecondLineColor(R.color.cube_mints_cccccc);
                mProxy.setSecondStepLabelColor(R.color.btn_red_able_normal);

                mProxy.setThridStepImage(R.mipmap.ic_djb_step_3_gray);
                mProxy.setThirdStepLabelColor(R.color.cube_mints_cccccc);
            } else if (position == 2) {
                mProxy.setSecondLineColor(R.color.btn_red_able_normal);
                mProxy.setSecondStepImage(R.mipmap.ic_djb_step_2_red_empty);
                mProxy.setSecondStepLabelColor(R.color.cube_mints_333333);

                mProxy.setThridStepImage(R.mipmap.ic_djb_step_3_red);
                mProxy.setThirdStepLabelColor(R.color.btn_red_able_normal);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
