/*
 * Shows a list of TFieldEnum choices in a ListView. Each row has the entry's name, a tick for
 * checked entries and, depending on the field type, an icon. Callers push the list through
 * refreshDataSource and mark entries with setCheckField. Checked state lives in a SparseArray
 * keyed by the entry's FID, not by row position, and refreshDataSource never clears it, so marks
 * carry over to a new list that reuses the same FIDs.
 */
package com.daldario.dealer.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.constant.BankIDS;
import com.daldario.dealer.constant.Colors;
import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 字段数据配置基础适配器
 */

public class StaticDataAdapter extends BaseAdapter {
    /**
     * Checked entries are keyed by FID; putting the same FID twice keeps only the later entry.
     */
    private SparseArray<TFieldEnum> mFieldMap;
    private List<TFieldEnum> mFieldEnums;
    /**
     * Set once in the constructor, this picks which icon getView shows: 2 and 6 are handled, and
     * any other value hides the icon.
     */
    private int mFieldType;


    public StaticDataAdapter(int fieldType) {
        mFieldMap = new SparseArray<>();
        mFieldType = fieldType;
    }

    private void initDataByType() {
        switch (mFieldType) {
        }
    }

    public void refreshDataSource(List<TFieldEnum> privilegeList) {
        this.mFieldEnums = privilegeList;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. None of the check methods calls notifyDataSetChanged.
     */
    public void setCheckField(TFieldEnum fieldEnum) {
        if (fieldEnum != null) {
            mFieldMap.put(fieldEnum.getFID(), fieldEnum);
        }
    }

    /**
     * The argument is matched against FID keys, the same way getView passes item.getFID(). A row
     * position gives the right answer only where positions and FIDs coincide.
     */
    public boolean isItemChecked(int index) {
        return mFieldMap.get(index) != null;
    }

    /**
     * This removes by FID key too; removing an FID that is not checked does nothing.
     */
    public void removeItemChecked(int index) {
        mFieldMap.remove(index);
    }

    @Override
    public int getCount() {
        return mFieldEnums == null ? 0 : mFieldEnums.size();
    }

    /**
     * There is no guard for a null list here. ListView only asks for positions below getCount,
     * which is 0 in that case.
     */
    @Override
    public TFieldEnum getItem(int position) {
        return mFieldEnums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled one. Its holder is stored as the tag so
        // later calls reuse the bound views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_common_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TFieldEnum item = getItem(position);
        holder.tvDataShow.setText(item.getFName());
        // Visibility is set in both branches because a recycled row may still show the tick of the
        // entry it showed before.
        if (isItemChecked(item.getFID())) {
            holder.ivGou.setVisibility(View.VISIBLE);
        } else {
            holder.ivGou.setVisibility(View.GONE);
        }
        switch (mFieldType) {
            // 银行图标
            case 2:
                holder.sdvDataIcon.setVisibility(View.VISIBLE);

                // With no URL, the icon comes from a local name looked up by the entry's FID;
                // otherwise the URL is loaded into the drawee.
                if (item.getFUrl() == null) {
                    FrescoUtils.setDrawee(holder.sdvDataIcon, BankIDS.findBankIconNameByBankCategory(item.getFID()));
                } else {
                    holder.sdvDataIcon.setImageURI(Uri.parse(item.getFUrl()));
                }
                break;
            // 颜色
            case 6:
                holder.sdvDataIcon.setVisibility(View.VISIBLE);
                // An empty string means no color is known for the FID, so the fallback image is
                // used. Any other value goes to Color.parseColor, which throws
                // IllegalArgumentException for text it cannot parse.
                String color = Colors.findColorByCategory(item.getFID());
                if ("".equals(color)) {
                    holder.sdvDataIcon.setBackgroundResource(R.mipmap.icon_other_color);
                } else {
                    holder.sdvDataIcon.setBackgroundColor(Color.parseColor(color));
                }
                break;
            // Every field type other than 2 and 6 shows no icon.
            default:
                holder.sdvDataIcon.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.sdv_data_icon)
        SimpleDraweeView sdvDataIcon;
        @Bind(R.id.tv_data_show)
        TextView tvDataShow;
        @Bind(R.id.iv_gou)
        ImageView ivGou;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
