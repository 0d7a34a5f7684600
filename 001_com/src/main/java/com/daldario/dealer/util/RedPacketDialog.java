/*
 * Builds a red-packet popup. A Builder collects a sender logo URL, a name, a subtitle, body text
 * and two DialogInterface listeners, and create() inflates the layout, fills the views and wires
 * the two buttons. When the subtitle or body is unset, fixed default text is used instead; an
 * unset logo or name leaves those views as the layout defines them. The Builder only stores values
 * until create runs, so every setter must be called before it.
 */
package com.daldario.dealer.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context) {
        super(context);
    }

    /**
     * This is the constructor Builder.create uses, passing the red-packet theme.
     */
    public RedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RedPacketDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public static class Builder {
        private Context context;
        private String userLogo;
        private String userName;
        private String subTitle;
        private String contentText;
        /**
         * A null listener means it was never set.
         */
        private DialogInterface.OnClickListener cancelOnClickListener,gotoDetailsOnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUserLogo(String userLogo) {
            this.userLogo = userLogo;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName =userName;
            return this;
        }
        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }
        public Builder setContentText(String contentText) {
            this.contentText =contentText;
            return this;
        }
        /**
         * The unqualified OnClickListener is DialogInterface.OnClickListener, inherited through
         * Dialog, which matches the field type.
         */
        public Builder setCancelClickListener(OnClickListener cancelOnClickListener) {
            this.cancelOnClickListener = cancelOnClickListener;
            return this;
        }
        public Builder setgotoDetailsClickListener(OnClickListener gotoDetailsOnClickListener) {
            this.gotoDetailsOnClickListener = gotoDetailsOnClickListener;
            return this;
        }
        /**
         * Each call builds a new dialog and view hierarchy from the stored values, and returns it
         * without showing it.
         */
        public RedPacketDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RedPacketDialog dialog = new RedPacketDialog(context, R.style.redPacketDialog);
            View layout = inflater.inflate(R.layout.dialog_red_packet_new, null);
            // Width fills the parent and height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SimpleDraweeView userLogoImg = (SimpleDraweeView) layout.findViewById(R.id.user_logo);
            Button btnDismiss = (Button) layout.findViewById(R.id.btn_dismiss);
            TextView txtUserName = (TextView) layout.findViewById(R.id.txt_user_name);
            TextView txtRedPacketSubtitle = (TextView) layout.findViewById(R.id.txt_red_packet_subtitle);
            TextView txtRedPacketContent = (TextView) layout.findViewById(R.id.txt_red_packet_content);
            Button btnGotoDetails = (Button)layout.findViewById(R.id.btn_goto_details);
            if (userLogo != null) {
                // Only a non-null logo URL is passed to FrescoUtils.
                FrescoUtils.setFullImageDrawee(userLogoImg,userLogo);
            }
            if (cancelOnClickListener != null) {
                btnDismiss.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is forwarded with the dialog and BUTTON_POSITIVE, and the
                        // listener decides whether to dismiss.
                        cancelOnClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                dialog.dismiss();
            }
            if (gotoDetailsOnClickListener != null) {
                btnGotoDetails.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The details button reports BUTTON_NEGATIVE, so a listener shared between
                        // both buttons can tell them apart.
                        gotoDetailsOnClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }else {
                dialog.dismiss();
            }
            if (userName != null) {
                txtUserName.setText(userName);
            }
            if (subTitle != null) {
                txtRedPacketSubtitle.setText(subTitle);
            } else {
                txtRedPacketSubtitle.setText("给你发了个红包");
            }
            if (contentText != null) {
                txtRedPacketContent.setText(contentText);
            } else {
                txtRedPacketContent.setText("恭喜发财,大吉大利!");
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
