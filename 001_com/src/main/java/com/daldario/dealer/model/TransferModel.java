/*
 * Read-only person record. auditStatus is a boxed Integer, so it can be null and must be
 * null-checked before comparing it with 0 or 2.
 */
package com.daldario.dealer.model;

/**
 * 过户人员列表里的一个人员。
 */
public class TransferModel {

    private String name;//姓名
    private String idcard;//身份证号
    private String mobile;//手机号
    private Integer auditStatus;//审核状态：0 审核中，2 审核不通过

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }
}
