/*
 * Holds one negotiation step: which side acted, when it happened, a description, and a list of
 * title and content items.
 */
package com.daldario.dealer.model;

import java.util.List;

/**
 * 退款协商记录的一条。
 */
public class NegotiateModel {
    /** 操作方 0-买家 1-卖家 */
    private int role;
    /** 时间（毫秒） */
    private Long createTime;
    /** 事件描述 */
    private String action;
    /**
     * Can be null when a step has no items, so check it before iterating.
     */
    private List<NegotiateContentModel> content;

    public int getRole() {
        return role;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter this record.
     */
    public List<NegotiateContentModel> getContent() {
        return content;
    }
}
