/*
 * Read-only detail of one repayment, with primitive fields and no setters, so anything the answer
 * leaves out reads 0. A missing status therefore reads as under review, a missing type hides the
 * voucher, and a missing repaymentSuccessDate reads as not yet reviewed.
 */
package com.daldario.dealer.model;

/**
 * 应收宝还款详情（action 805）。
 */
public class YsbRepayDetailModel {

    private long repaymentDate;//还款提交时间
    private double repaymentAmount;//还款金额
    private long repaymentSuccessDate;//还款审核完成时间，0 表示尚无
    private int status;//0 审核中，1 还款成功，2 还款失败
    private int type;//1 显示还款凭证
    private String bankName;//收款银行
    private String bankAccount;//收款账号
    private String accountHolder;//收款户名
    private String voucher;//凭证文件ID
    private String remitter;//汇款人
    private String remitNo;//汇款流水号

    public long getRepaymentDate() {
        return repaymentDate;
    }

    public double getRepaymentAmount() {
        return repaymentAmount;
    }

    public long getRepaymentSuccessDate() {
        return repaymentSuccessDate;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getRemitter() {
        return remitter;
    }

    public String getRemitNo() {
        return remitNo;
    }
}
