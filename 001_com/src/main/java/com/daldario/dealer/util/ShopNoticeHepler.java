/*
 * Controls a notice panel made of a title and a content TextView. newInstance binds the helper to
 * a root view, which must be a LinearLayout containing notice_title and notice_content. The
 * setters then change text or visibility; an instance built with the bare constructor has null
 * fields until initView runs.
 */
package com.daldario.dealer.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldario.dealer.R;

public class ShopNoticeHepler {
    private TextView noticeTitle;
    private TextView noticeContent;
    private LinearLayout noticeLayout;

    public ShopNoticeHepler(){
    }

    public static ShopNoticeHepler newInstance(View view){
        ShopNoticeHepler shopNoticeHepler = new ShopNoticeHepler();
        shopNoticeHepler.initView(view);
        return shopNoticeHepler;
    }
    private void initView(View root){
        noticeLayout = (LinearLayout) root;
        noticeTitle = (TextView) root.findViewById(R.id.notice_title);
        noticeContent = (TextView) root.findViewById(R.id.notice_content);
    }

    public void setVisibility(boolean show){
        // Hidden uses GONE, so the panel gives up its layout space rather than leaving a gap.
        noticeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setNoticeTitle(String title){
        noticeTitle.setText(title);
    }

    public void setNoticeContent(String content){
        noticeContent.setText(content);
    }
}
