/*
 * Shows a list of mortgage car entries, one recycled row per entry, and reports taps on a row's
 * complete button to an outside listener. The constructor's mode number and each entry's audit
 * status together decide whether the status text and the button show. getView fills a row, and
 * ButterKnife binds its widgets through the ViewHolder. getView puts the row position on the
 * button, and onClick reads it back and hands it to OnPledgeClick. The list can be null, and then
 * the adapter shows no rows.
 */
package com.daldario.dealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.MortgageCarInfo;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PledgeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Mode 0 hides both the button and the status text, and mode 1 shows both; the switch in
     * getView handles only these two values.
     */
    int pledge;
    private List<MortgageCarInfo> mortgageCarInfoList;
    private OnPledgeClick onPledgeClick;

    public PledgeAdapter(int pledge, List<MortgageCarInfo> mortgageCarInfoList) {
        this.pledge = pledge;
        this.mortgageCarInfoList = mortgageCarInfoList;
    }

    public void setOnPledgeClick(OnPledgeClick onPledgeClick) {
        this.onPledgeClick = onPledgeClick;
    }

    /**
     * Swaps in the new list reference, which may be null, and redraws the list at once.
     */
    public void updateData(List<MortgageCarInfo> mortgageCarInfoList) {
        this.mortgageCarInfoList = mortgageCarInfoList;
        PledgeAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mortgageCarInfoList == null ? 0 : mortgageCarInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mortgageCarInfoList == null ? null : mortgageCarInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with no parent, so the row is not attached here; the ListView adds it
            // itself.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pledge, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the row, so a recycled convertView skips inflating and binding
            // again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs before the audit-status switch, so the status rules below can override the
        // visibility this mode sets.
        switch (pledge) {
            case 0:
                holder.btnComplete.setVisibility(View.GONE);
                holder.itemTimeInterval.setVisibility(View.GONE);
                break;
            case 1:
                holder.btnComplete.setVisibility(View.VISIBLE);
                holder.itemTimeInterval.setVisibility(View.VISIBLE);
                break;
        }

        //外部设置监听器
        holder.btnComplete.setTag(i);
        // The adapter is the single listener for every row's button, so the position stored in the
        // tag is the only way onClick can tell which row was tapped.
        holder.btnComplete.setOnClickListener(this);
        MortgageCarInfo mortgageCarInfo = mortgageCarInfoList.get(i);
        holder.itemCarName.setText(mortgageCarInfo.getBrandName() + mortgageCarInfo.getModelName());
        holder.itemContent.setText(mortgageCarInfo.getStyleName());

        // A null status skips this switch, so the row keeps the visibility that the mode switch
        // set. Status 0 shows "审核中" and status 1 shows "审核通过", both with the button hidden. Status
        // 2 shows "审核失败" in red with the button shown. Status 3 hides the text but shows the
        // button.
        if (mortgageCarInfo.getInvAuditStatus() != null) {
            switch (mortgageCarInfo.getInvAuditStatus()) {
                case 0:
                    //待审核
                    holder.itemTimeInterval.setText("审核中");
                    holder.itemTimeInterval.setTextColor(convertView.getContext().getResources().getColor(R.color.wallet_in_color));
                    holder.btnComplete.setVisibility(View.GONE);
                    break;
                case 1:
                    //审核通过
                    holder.itemTimeInterval.setText("审核通过");
                    holder.btnComplete.setVisibility(View.GONE);
                    break;
                case 2:
                    //未通过，待完善
                    holder.itemTimeInterval.setText("审核失败");
                    holder.itemTimeInterval.setTextColor(convertView.getContext().getResources().getColor(R.color.btn_red_able_normal));
                    holder.btnComplete.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    //待补全
                    holder.itemTimeInterval.setVisibility(View.GONE);
                    holder.btnComplete.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.itemTimeInterval.setVisibility(View.GONE);
                    break;
            }
        }
        // The image URL is the fixed host prefix with the entry's photo path added to it.
        FrescoUtils.setCircleDrawee(holder.itemCarImage, "http://images.example" + mortgageCarInfo.getPhoto(), 4);
        // Divides the kilometres by 10000.0 to express them in units of 万公里; for example 35000
        // becomes 3.5 before formatting. The first registration date then follows after a slash.
        holder.itemTips.setText(BigDecimalUtil.formatComma2BigDecimal(mortgageCarInfo.getKmNum() / 10000.0) + "万公里"
                + "/" + TimeUtil.getFirstRegDate(mortgageCarInfo.getFirstRegDate()));
        holder.carPrice.setText("可抵押价:" + FormatMoneyUtil.simpleConvert(mortgageCarInfo.getMortgagePrice()));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the btn_complete id is handled. Its tag is the Integer position set in getView, and
        // nothing is sent if no listener has been set.
        switch (v.getId()) {
            //按钮点击事件
            case R.id.btn_complete:
                if(onPledgeClick != null){
                    onPledgeClick.onCompleteClick((Integer)v.getTag());
                }
                break;
        }
    }

    /**
     * Implemented by the owner to learn which row's complete button was tapped, by list position.
     */
    public interface OnPledgeClick{
        void onCompleteClick(int position);
    }

    class ViewHolder {
        @Bind(R.id.item_car_image)
        SimpleDraweeView itemCarImage;
        @Bind(R.id.item_car_name)
        TextView itemCarName;
        @Bind(R.id.item_time_interval)
        TextView itemTimeInterval;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_tips)
        TextView itemTips;
        @Bind(R.id.car_price)
        TextView carPrice;
        @Bind(R.id.btn_complete)
        Button btnComplete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
