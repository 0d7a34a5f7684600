package com.daldario.dealer.model;

/**
 * 消息列表中的一条通知。
 */
public class NoticeModel {
}
