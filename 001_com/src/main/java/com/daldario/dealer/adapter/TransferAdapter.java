/*
 * Lists TransferModel entries, each row with name, phone, a masked ID card number and, for list
 * type 1, an audit status label. The list is given to the constructor and replaced through
 * updateData, which calls notifyDataSetChanged. getView then reads the current list for each row.
 * Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.daldario.dealer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TransferModel;

import java.util.List;

public class TransferAdapter extends BaseAdapter {


    private List<TransferModel> transferModels;

    /**
     * This is fixed at construction. Type 0 hides the status label; type 1 shows it for audit
     * statuses 0 and 2.
     */
    private int transferType;

    /**
     * @param mTransfer 列表类型，为 1 时显示审核状态
     */
    public TransferAdapter(final int mTransfer, final List<TransferModel> transferModelList) {
        this.transferType = mTransfer;
        this.transferModels = transferModelList;
    }

    /**
     * 更新数据
     */
    public void updateData(final List<TransferModel> newTransferModels){
        this.transferModels = newTransferModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return transferModels == null ? 0 : transferModels.size();
    }

    @Override
    public Object getItem(final int i) {
        // Returns null while no list is set. With a list, an index out of range throws from
        // List.get.
        return transferModels == null ? null : transferModels.get(i);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transfer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is read directly here: ListView calls getView only for positions below
        // getCount, so the list is not null at this point.
        TransferModel entranceCardModel = transferModels.get(i);
        holder.itemName.setText(entranceCardModel.getName());
        holder.itemIdCard.setText(formatIdCar(entranceCardModel.getIdcard()));
        holder.itemPhone.setText(entranceCardModel.getMobile());

        switch (transferType) {
            case 0:
                holder.itemStatus.setVisibility(View.GONE);
                break;
            case 1:
                // With a null audit status the status is hidden, like any status other than 0 or 2.
                if (entranceCardModel.getAuditStatus() != null) {
                    // Status 0 shows "审核中" (under review) in wallet_in_color. Status 2 shows
                    // "审核不通过" (not approved) in btn_red_able_normal.
                    if (entranceCardModel.getAuditStatus() == 0) {
                        holder.itemStatus.setVisibility(View.VISIBLE);
                        holder.itemStatus.setText("审核中");
                        holder.itemStatus.setTextColor(viewGroup.getResources().getColor(R.color.wallet_in_color));
                    } else if (entranceCardModel.getAuditStatus() == 2) {
                        holder.itemStatus.setVisibility(View.VISIBLE);
                        holder.itemStatus.setText("审核不通过");
                        holder.itemStatus.setTextColor(viewGroup.getResources().getColor(R.color.btn_red_able_normal));
                    } else {
                        holder.itemStatus.setVisibility(View.GONE);
                    }
                } else {
                    holder.itemStatus.setVisibility(View.GONE);
                }
                break;
        }


        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_status)
        TextView itemStatus;
        @Bind(R.id.item_phone)
        TextView itemPhone;
        @Bind(R.id.item_id_card)
        TextView itemIdCard;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Masks an ID card number by keeping characters 0 to 4, adding eight asterisks, then keeping
     * everything from index 14 on. For an 18-character number, that keeps the first five and last
     * four characters. Null or empty input is returned unchanged. A non-empty value shorter than
     * 14 characters makes substring throw StringIndexOutOfBoundsException.
     */
    private String formatIdCar(final String idCar) {
        String formatIdCard = idCar;
        if (!TextUtils.isEmpty(idCar)) {
            formatIdCard = idCar.substring(0, 5) + "********" + idCar.substring(14, idCar.length());
        }
        return formatIdCard;
    }

}
