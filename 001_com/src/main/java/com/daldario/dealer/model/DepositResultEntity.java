/*
 * Carries a check outcome: a boolean result, an error reason, a result-type code and a connectSrc
 * string. The block comment lists sample values.
 */
package com.daldario.dealer.model;

public class DepositResultEntity {

    /**
     * checkResult : true
     * errorReason : 进度暂停
     * resultType : 1
     */

    private boolean checkResult;
    private String errorReason;
    private int resultType;
    /**
     * Not part of the sample block above. It stays null until setConnectSrc runs.
     */
    private String connectSrc;

    public boolean isCheckResult() {
        return checkResult;
    }

    public void setCheckResult(boolean checkResult) {
        this.checkResult = checkResult;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getConnectSrc() {
        return connectSrc;
    }

    public void setConnectSrc(String connectSrc) {
        this.connectSrc = connectSrc;
    }
}
