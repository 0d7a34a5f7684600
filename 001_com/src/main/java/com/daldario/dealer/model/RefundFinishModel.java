/*
 * Carries one repayment record as read-only values: the receiving account, how the payer proved
 * the transfer, the amount, two timestamps and the review outcome. The type field chooses which
 * proof fields apply. With type 0 the remitter and remitNo fields apply, and with any other value
 * the voucher applies.
 */
package com.daldario.dealer.model;

/**
 * 订金宝/收车宝还款详情：收款账户、汇款信息或凭证、还款金额与状态。
 */
public class RefundFinishModel {

    private String bankName;//收款银行
    private String bankAccount;//收款账号
    private String accountHolder;//收款户名
    private int type;//还款方式：0 填写汇款人和流水号，其他为上传凭证
    private String remitter;//汇款人
    private String remitNo;//汇款流水号
    private String voucher;//凭证文件ID
    private Long repaymentDate;//还款提交时间
    private Double repaymentAmount;//还款金额
    private Long repaymentSuccessDate;//还款审核完成时间
    private int status;//0 审核中，1 还款成功，2 还款失败

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    /**
     * Any nonzero value, not just 1, selects the voucher path, so test type == 0 rather than type
     * == 1.
     */
    public int getType() {
        return type;
    }

    public String getRemitter() {
        return remitter;
    }

    public String getRemitNo() {
        return remitNo;
    }

    public String getVoucher() {
        return voucher;
    }

    /**
     * Both timestamps are boxed Longs and can be null, for example before review finishes.
     */
    public Long getRepaymentDate() {
        return repaymentDate;
    }

    public Double getRepaymentAmount() {
        return repaymentAmount;
    }

    public Long getRepaymentSuccessDate() {
        return repaymentSuccessDate;
    }

    public int getStatus() {
        return status;
    }
}
