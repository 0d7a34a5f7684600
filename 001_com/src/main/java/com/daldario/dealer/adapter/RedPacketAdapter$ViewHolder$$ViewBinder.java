/*
 * Fills a RedPacketAdapter.ViewHolder from one row view and clears it again. bind looks up each of
 * the five views by resource id through the finder, which fails with the quoted field description
 * when a view is absent. The four text fields are also cast to their declared type, while
 * viewIsRead is kept as a plain View. unbind nulls the same five fields so the holder drops its
 * view references.
 */
package com.daldario.dealer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldario.dealer.R;

public class RedPacketAdapter$ViewHolder$$ViewBinder<T extends RedPacketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_is_read, "field 'viewIsRead'");
    target.viewIsRead = view;
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txt_user_phone, "field 'txtUserPhone'");
    target.txtUserPhone = finder.castView(view, R.id.txt_user_phone, "field 'txtUserPhone'");
    view = finder.findRequiredView(source, R.id.txt_packet_money, "field 'txtPacketMoney'");
    target.txtPacketMoney = finder.castView(view, R.id.txt_packet_money, "field 'txtPacketMoney'");
    view = finder.findRequiredView(source, R.id.txt_packet_time, "field 'txtPacketTime'");
    target.txtPacketTime = finder.castView(view, R.id.txt_packet_time, "field 'txtPacketTime'");
  }

  @Override public void unbind(T target) {
    target.viewIsRead = null;
    target.txtUserName = null;
    target.txtUserPhone = null;
    target.txtPacketMoney = null;
    target.txtPacketTime = null;
  }
}
