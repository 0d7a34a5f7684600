/*
 * Holds one title and content pair shown inside a negotiation record.
 */
package com.daldario.dealer.model;

/**
 * 协商记录中的一项内容（标题：内容）。
 */
public class NegotiateContentModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
