/*
 * Backs a ListView that shows a negotiation history. refreshData swaps in a list of NegotiateModel
 * and asks the list to redraw. getView inflates a new row or reuses an old one, then fills it from
 * the entry at that position. The fields come from the entry's role, creation time, action and
 * content items. The type passed to the constructor marks which role belongs to the current user.
 */
package com.daldario.dealer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.NegotiateContentModel;
import com.daldario.dealer.model.NegotiateModel;
import com.daldario.dealer.util.TimeUtil;

import java.util.List;

@SuppressWarnings("ALL")
public class NegotiateAdapter extends BaseAdapter {
    private List<NegotiateModel> negotiateModels;
    /**
     * This is the role value that is labelled as the user ("我", me). getView tests it before the
     * fixed values 1 and 0.
     */
    private int nType;

    public NegotiateAdapter(int type) {
        nType = type;
    }

    /**
     * The reference is stored as given. Passing null makes getCount return 0, so the list shows no
     * rows.
     */
    public void refreshData(List<NegotiateModel> negotiateModels) {
        this.negotiateModels = negotiateModels;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return negotiateModels == null ? 0 : negotiateModels.size();
    }

    @Override
    public NegotiateModel getItem(int position) {
        return negotiateModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is only inflated when there is no old view to reuse. Its holder is kept in
            // the view's tag so that reused rows skip the lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_negotiate, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The label stays empty for any role that matches none of the tests. With nType 1, role 1
        // gives "我", role 0 gives "买家" (buyer) and role 2 gives an empty label.
        String role = "";
        if (negotiateModels.get(position).getRole() == nType) {
            role = "我";
        } else if (negotiateModels.get(position).getRole() == 1) {
            role = "卖家";
        } else if (negotiateModels.get(position).getRole() == 0) {
            role = "买家";
        }

        viewHolder.tvName.setText(role);
        // Only role 0 gets section_icon. Every other role, including the user's own, gets
        // section_icon_seller.
        viewHolder.ivNegotiate.setBackgroundResource(negotiateModels.get(position).getRole() == 0 ? R.mipmap.section_icon : R.mipmap.section_icon_seller);
        viewHolder.tvTime.setText(TimeUtil.getTime(negotiateModels.get(position).getCreateTime()));
        viewHolder.tvEvent.setText(negotiateModels.get(position).getAction() == null ? "" : negotiateModels.get(position).getAction());


        // The reason block is hidden when the content is null or empty. Otherwise it shows one
        // line per content item.
        if (negotiateModels.get(position).getContent() == null || negotiateModels.get(position).getContent().size() == 0) {
            viewHolder.llReason.setVisibility(View.GONE);
        } else {
            viewHolder.llReason.setVisibility(View.VISIBLE);
            StringBuilder b = new StringBuilder();
            List<NegotiateContentModel> negotiateContentModels = negotiateModels.get(position).getContent();
            for (int i = 0; i < negotiateContentModels.size(); i++) {
                // Each line reads title, full-width colon, then the content, which is blank when
                // empty or null. Items (A, x) and (B, null) give "A：x" then "B：".
                b.append(negotiateContentModels.get(i).getTitle() + "：" + (TextUtils.isEmpty(negotiateContentModels.get(i).getContent()) ? "" : negotiateContentModels.get(i).getContent()));

                // A newline goes only between items, so the text never ends with a line break.
                if (i != negotiateContentModels.size() - 1) {
                    b.append("\n");
                }
            }
            viewHolder.tvReason.setText(b.toString());
        }
        return convertView;
    }

    /**
     * Six views are bound once when the row is created and are reused whenever that row is
     * recycled.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_event)
        TextView tvEvent;
        @Bind(R.id.tv_reason)
        TextView tvReason;
        @Bind(R.id.ll_reason)
        LinearLayout llReason;
        @Bind(R.id.iv_negotiate)
        ImageView ivNegotiate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
