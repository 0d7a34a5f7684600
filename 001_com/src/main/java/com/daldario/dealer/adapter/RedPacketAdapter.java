/*
 * Shows a list of red packet records, one row per RedPacketDetailsModel, with the sender's name,
 * the phone number in brackets, the formatted amount, the date and an unread marker. Data arrives
 * only through refreshData, which swaps in the caller's list and asks the attached list view to
 * redraw; until then the count is zero. Rows are recycled: each new row view keeps its ViewHolder
 * in its tag, so later calls reuse the bound views instead of looking them up again.
 */
package com.daldario.dealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.RedPacketDetailsModel;
import com.daldario.dealer.util.BigDecimalUtil;

import java.util.List;

/**
 * @description: 红包Adapter
 */
public class RedPacketAdapter extends BaseAdapter {

    /**
     * Holds the same list reference the caller passed to refreshData, and stays null until that
     * first call.
     */
    private List<RedPacketDetailsModel> mRedPacketListModel;

    public RedPacketAdapter() {
    }

    @Override
    public int getCount() {
        return mRedPacketListModel == null ? 0 : mRedPacketListModel.size();
    }

    @Override
    public RedPacketDetailsModel getItem(int position) {
        return mRedPacketListModel == null ? null : mRedPacketListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so a fresh one is inflated and
        // its holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //用户姓名
        viewHolder.txtUserName.setText(mRedPacketListModel.get(position).getSenderName());
        //用户电话号码
        viewHolder.txtUserPhone.setText("(" + mRedPacketListModel.get(position).getSenderPhone() + ")");
        //红包的金额
        viewHolder.txtPacketMoney.setText(BigDecimalUtil.Number2(mRedPacketListModel.get(position).getMoney()) + "");
        //红包推送的时间
        viewHolder.txtPacketTime.setText(mRedPacketListModel.get(position).getDate());
        //是否已读
        if (mRedPacketListModel.get(position).getIsReaded() == 0) {
            // An isReaded value of 0 shows the marker, and any other value hides it with
            // INVISIBLE, which keeps its space in the layout so the row does not shift.
            viewHolder.viewIsRead.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewIsRead.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    //更新数据
    public void refreshData(List<RedPacketDetailsModel> mRedPacketListModel) {
        this.mRedPacketListModel = mRedPacketListModel;
        // Makes the attached list call getCount and getView again against the new list.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.view_is_read)
        View viewIsRead;
        @Bind(R.id.txt_user_name)
        TextView txtUserName;
        @Bind(R.id.txt_user_phone)
        TextView txtUserPhone;
        @Bind(R.id.txt_packet_money)
        TextView txtPacketMoney;
        @Bind(R.id.txt_packet_time)
        TextView txtPacketTime;

        /**
         * Fills the annotated fields of this holder from the row view by their resource ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
