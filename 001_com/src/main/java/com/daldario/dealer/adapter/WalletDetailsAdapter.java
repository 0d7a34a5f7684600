/*
 * Lists wallet entries, each row with a logo, description, amount, creation time and result text.
 * The list comes from the constructor and is replaced through refreshData, which calls
 * notifyDataSetChanged. getView reads the current entry each time and reuses rows through the
 * ViewHolder stored in the view's tag. The color of the result text follows the sign of the
 * amount.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.WalletEntryModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.util.UrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WalletDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<WalletEntryModel> walletEntryModels;
    private LayoutInflater layoutInflater;


    public WalletDetailsAdapter(Context context, List<WalletEntryModel> walletEntryModels) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.walletEntryModels = walletEntryModels;

    }

    @Override
    public int getCount() {
        return walletEntryModels == null ? 0 : walletEntryModels.size();
    }

    @Override
    public Object getItem(int i) {
        return walletEntryModels == null ? null : walletEntryModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder myHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_wallet_details, null);
            myHolder = new ViewHolder(convertView);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        // Null fields show as empty text and a null amount as "0.00", so every text field is
        // rewritten and a recycled row keeps no text from its previous entry.
        myHolder.itemWalletType.setText(walletEntryModels.get(position).getDesc() == null ? "" :
                walletEntryModels.get(position).getDesc());
        myHolder.itemWalletMoney.setText(walletEntryModels.get(position).getAmount() == null ? "0.00" : BigDecimalUtil.formatCommaAnd2Point(walletEntryModels.get(position).getAmount()));
        myHolder.itemWalletTime.setText(walletEntryModels.get(position).getCreateTime() == null ? "" : TimeUtil.getTimerYMDStr(walletEntryModels.get(position).getCreateTime()));
        myHolder.itemWalletState.setText(walletEntryModels.get(position).getResult() == null ? "" : walletEntryModels.get(position).getResult());
        // The logo value goes through UrlUtils.getFileNetUrl before Fresco loads it as the row
        // image.
        FrescoUtils.setFullImageDrawee(myHolder.detailsTypeImg, UrlUtils.getFileNetUrl(walletEntryModels.get(position).getLogo()));
        // A negative amount colors the result text btn_red_able_normal, and zero or positive
        // amounts use wallet_in_color. For example, -20 gets btn_red_able_normal, while 0 and 35
        // get wallet_in_color. A null amount sets no color, so the view keeps the color it already
        // had.
        if (walletEntryModels.get(position).getAmount() != null) {
            if (walletEntryModels.get(position).getAmount() < 0) {
                myHolder.itemWalletState.setTextColor(viewGroup.getResources().getColor(R.color.btn_red_able_normal));
            } else {
                myHolder.itemWalletState.setTextColor(viewGroup.getResources().getColor(R.color.wallet_in_color));
            }
        }

        return convertView;
    }

    /**
     * As a non-static inner class, each holder also references the adapter that created it.
     */
    class ViewHolder {
        @Bind(R.id.item_wallet_type)
        TextView itemWalletType;
        @Bind(R.id.item_wallet_money)
        TextView itemWalletMoney;
        @Bind(R.id.item_wallet_time)
        TextView itemWalletTime;
        @Bind(R.id.item_wallet_state)
        TextView itemWalletState;
        @Bind(R.id.details_type_img)
        SimpleDraweeView detailsTypeImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /****
     * 刷新数据
     */
    public void refreshData(List<WalletEntryModel> walletEntryModels) {
        // The new list replaces the old reference; a null list makes getCount return 0.
        this.walletEntryModels = walletEntryModels;
        this.notifyDataSetChanged();
    }
}
