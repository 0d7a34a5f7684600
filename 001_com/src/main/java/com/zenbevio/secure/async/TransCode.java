/*
 * Transaction codes, each paired with a page name. Each task passes one to
 * RequestSigner.sendRequest along with its signed parameters; AgreementListTask passes null
 * instead.
 */
package com.zenbevio.secure.async;

public enum TransCode {
	TRANS_PAYSDK_INIT("6001", "llwalletInit.htm"), 
	
	TRANS_BANKCARD_REMOVE("6002", "bankcardRemove.htm"), 
	
	TRANS_SIGNSPASSWD_SET("6003", "signsPasswdSet.htm"), 
	
	TRANS_SIGNSPASSWD_VERIFY("6005", "signsPasswdVerify.htm"), 
	
	TRANS_BANKCARD_PAY("7001", "bankcardPay.htm"), 
	
	TRANS_BANKCARD_SIGN("6014", "bankcardSigned.htm"),  
	
	TRANS_CARDNO_CHECK("6015","cardnoCheck.htm"), 
	
	TRANS_VERIFY_IDCARD("6010", "verifyIdCard.htm"),  
	
	TRANS_WALLET_PAY("7002", "balancePay.htm"),  
	
	TRANS_BANKCARD_SIGN_PAY("7003", "bankcardSignedPay.htm"),  
	
	TRANS_VERIFYCODE_SEND("6008", "verifyCodeSend.htm"),  
	
	TRANS_VERIFYCODE_CONFIRM("6009", "verifyCodeConfirm.htm"),
	
	//银行卡签约初始化
	TRANS_CARDAUTHSIGN_INIT("6018","bankcardauthInit.htm"),
	
	//银行卡签约
	TRANS_CARDAUTHSIGN("6019","bankcardauth.htm");
	
	
	

	/**
	 * code is the transaction number as a string, and page is the matching server page name.
	 */
	public final String code;
	public final String page;

	TransCode(String code, String page) {
		this.code = code;
		this.page = page;
	}
}
