/*
 * Minimal dialog contract; listeners receive the dialog so they can hide or dismiss it.
 */
package com.daldario.dealer.view.dialog;

/**
 * 自定义弹出框监听接口
 */

public interface AikaDialogInterface {
	interface OnClickListener {
		public void onClick(AikaDialogInterface dialog);
	}
	
	void show();
	
	void hide();
	
	boolean isShowing();
	
	void dismiss();
}
