/*
 * Contract for a repayment detail screen. Its string setters take the date, bank, account, holder,
 * voucher, amount, status texts, serial number and submitter, and a boolean shows or hides the
 * voucher. Separate argument-free methods switch among the in-progress, success and failed states
 * and report load success or failure.
 */
package com.daldario.dealer.vinterface.useYsb;

import com.daldario.dealer.vinterface.BaseView;

public interface IYSBRepayDetailView extends BaseView{

    public void setRepayMentDate(String repayMentDate);
    
    public void setBankName(String bankName);
    
    public void setBankAccount(String bankAccount);
    
    public void setAccountHolder(String accountHolder);
    
    public void setVoucher(String voucher);
    
    public void setRepayMentAmount(String repayMentAmount);
    
    public void setRepayMentStatus(String repayMentStatus);
    
    public void setRepayMentStatusDate(String repayMentStatusDate);
    
    public void setRepayMentSubmitDate(String repayMentSubmitDate);
    
    public void setRepayMentFirstLabel(String repayMentFirstLabel);
    
    public void setRepayMentVoucherVis(boolean isVis);
    
    public void setRedeemBankTitle(String title);
    
    public void setRepayMitNo(String repayMitNo);

    public void setRepayMitter(String repayMitter);
    
    /**
     * These take no arguments, so the implementation decides how each state looks, while
     * setRepayMentStatus supplies the status text.
     */
    public void setStatusRepaymentIn();
    public void setStatusRepaymentSucess();
    public void setStatusRepaymentFailed();
    public void loadDataFailed();
    public void loadDataSuccess();
	
	
}
