/*
 * Dialog facade: every method forwards to one DialogController, which owns the window, views and
 * state. Builder collects settings in a DialogParams. create() makes an AikaDialog and has the
 * params apply themselves. That builds and shows the AlertDialog, picks a layout, and fills the
 * views in a fixed order. Dialogs made without the Builder never get a window, so their setters
 * only store values.
 */
package com.daldario.dealer.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * 自定义弹出框
 */

public class AikaDialog implements AikaDialogInterface {
	
	/**
	 * Public so Builder.create() can pass it to DialogParams.apply.
	 */
	public DialogController mDialogController;

	/**
	 * Only the controller is created here; no AlertDialog exists until setup runs, so show() on a
	 * dialog built this way does nothing.
	 */
	public AikaDialog(Context context) {
		mDialogController = new DialogController(context, this);
	}
	
	public void setIcon(@DrawableRes int drawableId) {
		mDialogController.setIcon(drawableId);
	}

	public void setTitle(@StringRes int titleId) {
		mDialogController.setTitle(titleId);
	}

	public void setTitle(String title) {
		mDialogController.setTitle(title);
	}
	
	/**
	 * Colours the range [start, end) of the title already set, so setTitle must come first;
	 * invalid ranges are ignored.
	 */
	public void setSpannableTitle(@ColorRes int colorId, int start, int end) {
		mDialogController.setSpannableTitle(colorId, start, end);
	}

	public void setMessage(@StringRes int messageId) {
		mDialogController.setMessage(messageId);
	}

	public void setMessage(String message) {
		mDialogController.setMessage(message);
	}
	
	public void setMessageTextBold(boolean isBold) {
		mDialogController.setMessageTextBold(isBold);
	}

	/**
	 * Button1 is the cancel button. A non-null listener replaces the default dismiss, so the
	 * listener must dismiss the dialog itself.
	 */
	public void setButton1(@StringRes int btnLabelId, OnClickListener listener) {
		mDialogController.setButton1(btnLabelId, listener);
	}

	public void setButton1(String btnLabel,
			OnClickListener listener) {
		mDialogController.setButton1(btnLabel, listener);
	}

	public void setButton2(@StringRes int btnLabelId,
			OnClickListener listener) {
		mDialogController.setButton2(btnLabelId, listener);
	}

	public void setButton2(String btnLabel,
			OnClickListener listener) {
		mDialogController.setButton2(btnLabel, listener);
	}

	@Override
	public void show() {
		mDialogController.show();
	}

	@Override
	public void hide() {
		mDialogController.hide();
	}

	@Override
	public boolean isShowing() {
		return mDialogController.isShowing();
	}

	@Override
	public void dismiss() {
		mDialogController.dismiss();
	}
	
	/**
	 * Also controls whether the back key cancels the dialog.
	 */
	public void setCanceledOnTouchOutside(boolean isCanceled) {
		mDialogController.setCanceledOnTouchOutside(isCanceled);
	}
	
	/**
	 * Returns null before setup or after dismiss().
	 */
	public AlertDialog getAlertDialog() {
		return mDialogController.getAlertDialog();
	}

	/**
	 * 自定义对话框构建器
	 */
	public static class Builder {
		/**
		 * Each setter overwrites its field, so the last call wins; nothing reaches the views until
		 * create().
		 */
		private final DialogController.DialogParams P;
		
		/**
		 * Creates a builder for an AikaDialog.
		 * 
		 * @param context
		 *            The parent context.
		 */
		public Builder(Context context) {
			P = new DialogController.DialogParams(context);
		}

		public Builder setIcon(@DrawableRes int drawableId) {
			P.mIconResId = drawableId;
			return this;
		}

		public Builder setTitle(@StringRes int titleId) {
			// The string is resolved at once with the builder's context.
			P.mTitle = P.mContext.getString(titleId);
			return this;
		}

		public Builder setTitle(String title) {
			P.mTitle = title;
			return this;
		}
		
		public Builder setSpannableTitle(DialogController.DialogParams.SpanTitleParams spanTitleParams) {
			P.mSpanTitleParams = spanTitleParams;
			return this;
		}

		public Builder setMessage(@StringRes int messageId) {
			P.mMessgae = P.mContext.getString(messageId);
			return this;
		}

		public Builder setMessage(String message) {
			P.mMessgae = message;
			return this;
		}
		
		public Builder setMessageTextBold(boolean isBold) {
			P.isBold = isBold;
			return this;
		}

		/**
		 * Maps to button1; setting a label, even an empty one, selects the AS7 layout when an icon
		 * is also set.
		 */
		public Builder setNegativeButton(String negativeButtonLabel,
				OnClickListener cancelListener) {
			P.mBtn1Label = negativeButtonLabel;
			P.mListener1 = cancelListener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonLabel,
				OnClickListener positiveListener) {
			P.mBtn2Label = positiveButtonLabel;
			P.mListener2 = positiveListener;
			return this;
		}
		
		/**
		 * When true, the window gets the toast window type at setup.
		 */
		public Builder setGlobalAttrs(boolean isGlobal) {
			P.isGlobal = isGlobal;
			return this;
		}

		/**
		 * Creates a dialog and applies all attributes set on the Builder
		 * 
		 * @return AikaDialog.
		 */
		public AikaDialog create() {
			// create() already displays the dialog, because apply calls setup, which shows it;
			// each call builds a new dialog from the same params.
			AikaDialog aikaDialog = new AikaDialog(P.mContext);

			// Apply the arguments to the dialog
			P.apply(aikaDialog.mDialogController);

			return aikaDialog;
		}
	}
}
