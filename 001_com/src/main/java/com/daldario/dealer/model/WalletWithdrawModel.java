package com.daldario.dealer.model;

/**
 * 旧版钱包提现（action 41）成功时返回的对象；调用方只判断结果，不读取其内容。
 */
public class WalletWithdrawModel {

}
