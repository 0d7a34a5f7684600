/*
 * Server return codes with their display messages. BaseRequestTask treats SUCCESS and SUCCESS_API
 * as success, and the tasks compare the others against the response's ret_code string.
 */
package com.zenbevio.secure.async;

public enum RetCode {
	SUCCESS("000000", "交易成功"), 
	SUCCESS_API("0000","交易成功"),
	CODE_PAY_SIGN_INVALID("600103","商户请求签名错误"),
	NETWORK_CONN_TIMEOUT("999997", "网络连接超时，请检查网络设置！"),
	NETWORK_ERROR("999996", "连接服务时发生未知错误，请稍后重试！"),
	RET_DATA_FORMATE_ERROR("999995", "返回数据格式错误"),
	NOT_SUPPORT_BANKCARD("601503","该银行卡暂不支持"),
	PAY_TIMEOUT("999998", "支付超时");
	
	

	public final String code;
	public final String message;

	RetCode(String code, String message) {
		this.code = code;
		this.message = message;
	}
}
