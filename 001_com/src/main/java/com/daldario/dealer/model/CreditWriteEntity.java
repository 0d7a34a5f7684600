/*
 * Carries a credit-query record. It holds int values for the opposite and positive ID-card photos,
 * the query result text, a status code, and the query time as a string. The block comment gives
 * sample values, and the class has no logic beyond getters and setters.
 */
package com.daldario.dealer.model;

public class CreditWriteEntity {

    /**
     * oppositeIdcardPhoto : 1
     * positiveIdcardPhoto : 1
     * queryResult : string
     * queryStatus : 1
     */

    private int oppositeIdcardPhoto;
    private int positiveIdcardPhoto;
    private String queryResult;
    /**
     * An int, so a status that was never set reads as 0 and cannot be told apart from a real 0.
     */
    private int queryStatus;

    /**
     * 释义：查询时间
     */
    private String queryDate;

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }


    public int getOppositeIdcardPhoto() {
        return oppositeIdcardPhoto;
    }

    public void setOppositeIdcardPhoto(int oppositeIdcardPhoto) {
        this.oppositeIdcardPhoto = oppositeIdcardPhoto;
    }

    public int getPositiveIdcardPhoto() {
        return positiveIdcardPhoto;
    }

    public void setPositiveIdcardPhoto(int positiveIdcardPhoto) {
        this.positiveIdcardPhoto = positiveIdcardPhoto;
    }

    public String getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(String queryResult) {
        this.queryResult = queryResult;
    }

    public int getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(int queryStatus) {
        this.queryStatus = queryStatus;
    }
}
