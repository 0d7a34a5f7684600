/*
 * Lists shop cars in one of two display modes, 0 or 1, which is chosen once at construction, and
 * routes button clicks to a single OnShopClick listener. Each row shows the brand and model, the
 * style, a photo, the mileage in units of ten thousand kilometres with the first registration
 * date, and the price. In mode 0 every row offers only a take-down button; in mode 1 the buttons
 * and status text depend on the car's audit and sale status. The adapter itself is the click
 * listener for both buttons, and onClick reads the row position back from the clicked view's tag,
 * which getView sets just before wiring the listener.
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
import com.daldario.dealer.model.ShopCarModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShopAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Display mode, set once by the constructor; getView's switch handles 0 and 1 and leaves the
     * buttons and status text untouched for any other value.
     */
    private int mShop;
    /**
     * May stay null; onClick checks it before each callback, so clicks do nothing until
     * setOnShopClick is called.
     */
    private OnShopClick onShopClick;
    private List<ShopCarModel> shopCarModels;

    public ShopAdapter(int int_shop_on_selling, List<ShopCarModel> shopCarModels) {
        mShop = int_shop_on_selling;
        this.shopCarModels = shopCarModels;
    }

    /**
     * Replaces the list reference and redraws, and a null list gives zero rows.
     */
    public void updateData(List<ShopCarModel> shopCarModels) {
        this.shopCarModels = shopCarModels;
        notifyDataSetChanged();
    }

    /**
     * Every callback receives the adapter position; onCompleteClick also gets the clicked button
     * so the caller can change its label.
     */
    public interface OnShopClick {
        void onItemClickListener(int position);

        void onDeleteClick(int position);

        void onCompleteClick(Button button, int position);
    }

    public void setOnShopClick(OnShopClick onShopClick) {
        this.onShopClick = onShopClick;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the two button ids go to their own callbacks, and any other id
        // goes to the item callback, which needs that view to carry an Integer tag as well because
        // of the cast.
        switch (v.getId()) {
            case R.id.btn_delete:   //点击了删除按钮
                //回调删除方法
                if (onShopClick != null) {
                    onShopClick.onDeleteClick((Integer) v.getTag());
                }
                break;
            case R.id.btn_complete: //点击上架下架按钮
                if (onShopClick != null) {
                    onShopClick.onCompleteClick((Button) v, (Integer) v.getTag());
                }
                break;
            default:    // 点击了item
                if (onShopClick != null) {
                    onShopClick.onItemClickListener((Integer) v.getTag());
                }
                break;
        }
    }

    @Override
    public int getCount() {
        return shopCarModels == null ? 0 : shopCarModels.size();
    }

    @Override
    public Object getItem(int position) {
        return shopCarModels == null ? null : shopCarModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 初始化ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pledge, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are reset on every call because recycled rows keep the previous position; without
        // this, a click would report the row that the view was first built for.
        holder.btnComplete.setTag(position);
        holder.btnDelete.setTag(position);

        // The same adapter instance is the listener for every row, so setting it again on reuse
        // only replaces it with itself.
        holder.btnComplete.setOnClickListener(this);
        holder.btnDelete.setOnClickListener(this);

        //装载数据
        final ShopCarModel pledgeModel = shopCarModels.get(position);

        // The format joins brand and model with no separator, so brand "A" and model "B" give
        // "AB".
        holder.itemCarName.setText(String.format("%1$s%2$s", pledgeModel.getBrandName(), pledgeModel.getModelName()));
        holder.itemContent.setText(pledgeModel.getStyleName());

        // The photo field is used as a path that is appended to a fixed host prefix.
        FrescoUtils.setCircleDrawee(holder.itemCarImage, "http://public.upload.example" + pledgeModel.getPhoto(), 4);
        // The double literal forces floating-point division, so the mileage keeps its fraction:
        // 123456 becomes 12.3456 before formatCommaAnd2Point formats it, followed by the first
        // registration date.
        holder.itemTips.setText(String.format("%1$s万公里/%2$s", BigDecimalUtil.formatCommaAnd2Point(pledgeModel.getKmNum() / 10000.0), TimeUtil.getFirstRegDate(pledgeModel.getFirstRegDate())));
        holder.carPrice.setText(FormatMoneyUtil.simpleConvert(pledgeModel.getPrice()));

        // Each branch sets the visibility of both buttons and of the status text, because a
        // recycled row still carries the previous row's settings.
        switch (mShop) {
            case 0:
                holder.btnComplete.setText("下架");
                holder.btnComplete.setVisibility(View.VISIBLE);
                holder.btnDelete.setVisibility(View.GONE);
                holder.itemTimeInterval.setVisibility(View.GONE);
                break;
            case 1:
                // A null audit status hides both buttons and the status text; the null check must
                // come first because the == 0 comparisons below unbox the value.
                if(pledgeModel.getSaleAuditStatus()!=null){

                    // Audit 0 shows the pending text in the wallet_in_color color and hides both
                    // buttons.
                    if (pledgeModel.getSaleAuditStatus()==0) {
                        holder.itemTimeInterval.setText("审核中");
                        holder.itemTimeInterval.setTextColor(parent.getContext().getResources().getColor(R.color.wallet_in_color));
                        holder.btnComplete.setVisibility(View.GONE);
                        holder.btnDelete.setVisibility(View.GONE);
                        holder.itemTimeInterval.setVisibility(View.VISIBLE);

                    }else if (pledgeModel.getSaleAuditStatus()==1) {
                        // Audit 1 hides the status text. A sale status of 0 shows a put-on button
                        // plus delete, and any other sale status, including null, shows only a
                        // take-down button.
                        holder.itemTimeInterval.setVisibility(View.GONE);
                        if(pledgeModel.getSaleStatus()!=null){

                            if (pledgeModel.getSaleStatus() == 0) {
                                holder.btnComplete.setText("上架");
                                holder.btnComplete.setVisibility(View.VISIBLE);
                                holder.btnDelete.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnComplete.setText("下架");
                                holder.btnComplete.setVisibility(View.VISIBLE);
                                holder.btnDelete.setVisibility(View.GONE);
                            }

                        }else{
                            holder.btnComplete.setText("下架");
                            holder.btnComplete.setVisibility(View.VISIBLE);
                            holder.btnDelete.setVisibility(View.GONE);
                        }

                    } else if(pledgeModel.getSaleAuditStatus()==2) {
                        // Audit 2 shows the rejected text in the btn_red_able_normal color,
                        // relabels the complete button for editing, and hides delete.
                        holder.itemTimeInterval.setText("审核不通过");
                        holder.itemTimeInterval.setTextColor(parent.getContext().getResources().getColor(R.color.btn_red_able_normal));
                        holder.itemTimeInterval.setVisibility(View.VISIBLE);
                        holder.btnDelete.setVisibility(View.GONE);
                        holder.btnComplete.setText("修改");
                        holder.btnComplete.setVisibility(View.VISIBLE);
                    }else{
                        // Any audit value other than 0, 1 or 2 hides both buttons and the status
                        // text.
                        holder.btnComplete.setVisibility(View.GONE);
                        holder.btnDelete.setVisibility(View.GONE);
                        holder.itemTimeInterval.setVisibility(View.GONE);
                    }

                }else{
                    holder.btnComplete.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.itemTimeInterval.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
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
        @Bind(R.id.btn_delete)
        Button btnDelete;
        @Bind(R.id.btn_complete)
        Button btnComplete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
