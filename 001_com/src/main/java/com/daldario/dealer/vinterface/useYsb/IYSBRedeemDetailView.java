/*
 * Contract for a redemption detail screen. The driver supplies already formatted strings for
 * dates, car name, amounts, fee, monthly rate, total interest and return amount, plus a list of
 * OtherDetailModel rows. It reports the load outcome through loadSucessData or loadFailedData, and
 * it opens other screens with a class and a Bundle.
 */
package com.daldario.dealer.vinterface.useYsb;

import android.os.Bundle;

import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.vinterface.BaseView;

import java.util.List;

public interface IYSBRedeemDetailView extends BaseView{

    public void setCurrentTime(String currentTime);

    public void setInterestBegDate(String interestBegDate);

    public void setCarName(String carName);

    public void setLoanAmount(String loanAmount);

    public void setSellerPrice(String sellerPrice);

    public void setYsbLoanMoney(String ysbLoanMoney);

    public void setAdvancesDate(String advancesDate);

    public void setPounDage(String pounDage);

    public void setMouthRate(String mouthRate);

    public void setTotalInterest(String totalInterest);

    public void setReturnAmount(String returnAmount);

    public void setOtherListData(List<OtherDetailModel> data);

    public void startNewActivity(Class<?> cls, Bundle bundle);

    public void loadSucessData();

    public void loadFailedData();

}
