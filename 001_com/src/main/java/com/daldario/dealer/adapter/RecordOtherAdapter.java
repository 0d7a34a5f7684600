/*
 * Shows a list of OtherDetailModel entries as rows of a bracketed description and an amount,
 * recycling rows through a ViewHolder kept in the view tag.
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
import com.daldario.dealer.model.OtherDetailModel;
import com.daldario.dealer.util.BigDecimalUtil;

import java.util.List;

public class RecordOtherAdapter extends BaseAdapter {
    private List<OtherDetailModel> otherDetailModels;

    public RecordOtherAdapter(List<OtherDetailModel> otherDetailModels) {
        this.otherDetailModels = otherDetailModels;
    }

    public int getCount() {
        return this.otherDetailModels == null ? 0 : this.otherDetailModels.size();
    }

    public Object getItem(int i) {
        // With a null list this returns the boxed Integer 0 rather than a model.
        return this.otherDetailModels == null ? Integer.valueOf(0) : this.otherDetailModels.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only new rows are inflated; recycled rows reuse the holder from their tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_other, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Non-null content is wrapped in parentheses, e.g. "fee" becomes "(fee)"; null content
        // leaves the field empty.
        viewHolder.txtOtherDesc.setText(this.otherDetailModels.get(i).getContent() == null ? "" : "(" + this.otherDetailModels.get(i).getContent() + ")");
        // A null amount shows "0.00"; otherwise the amount is formatted by
        // BigDecimalUtil.formatCommaAnd2Point with no sign added.
        viewHolder.txtOtherMoney.setText(this.otherDetailModels.get(i).getAmount() == null ? "0.00" : "" + BigDecimalUtil.formatCommaAnd2Point(this.otherDetailModels.get(i).getAmount()));
        return view;
    }

    class ViewHolder {
        @Bind({R.id.txt_other_desc})
        TextView txtOtherDesc;
        @Bind({R.id.txt_other_money})
        TextView txtOtherMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
