/*
 * Renders loan application records as list rows, one per LoanApplyListModel. Each row has a label,
 * colour and stage text chosen by loan type, plus the car name, amount, status text and creation
 * date. getView recycles rows through a ViewHolder kept in the view tag and rewrites every field
 * on each call, turning null fields into empty or zero text. refreshData swaps the backing list
 * and redraws.
 */
package com.daldario.dealer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.LoanApplyListModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.util.UrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private List<LoanApplyListModel> applyListModels;
    private Context context;
    /**
     * Built once from the constructor's context and reused for every new row.
     */
    private LayoutInflater layoutInflater;

    public RecordAdapter(Context context, List<LoanApplyListModel> applyListModels) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.applyListModels = applyListModels;
    }

    public int getCount() {
        return this.applyListModels == null ? 0 : this.applyListModels.size();
    }

    public Object getItem(int i) {
        return this.applyListModels == null ? null : this.applyListModels.get(i);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        RelativeLayout.LayoutParams lps;
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.item_use_record, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String nameBrand;
        String modelName;
        String style;
        // Loan type 1 shows the car image, with itemLayout flush left. Types 2 and 3 hide the
        // image and shift itemLayout right by DIMEN_15PX. The margin is written into the existing
        // layout params object. Any other type runs none of these branches, so the label, colour,
        // stage and margin stay as the recycled row had them.
        if (this.applyListModels.get(i).getLoanType().intValue() == 1) {
            viewHolder.txtRecordType.setText("订金宝");
            viewHolder.carImg.setVisibility(View.VISIBLE);
            lps = (RelativeLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            lps.leftMargin = (int) 0;
            viewHolder.txtRecordType.setBackgroundResource(R.drawable.bg_record_red_text);
            viewHolder.txtRecordStage.setText("支付订金");
        } else if (this.applyListModels.get(i).getLoanType().intValue() == 2) {
            viewHolder.txtRecordType.setText("收车宝");
            viewHolder.carImg.setVisibility(View.GONE);
            lps = (RelativeLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            lps.leftMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_15PX);
            viewHolder.txtRecordType.setBackgroundResource(R.drawable.bg_record_blue_text);
            viewHolder.txtRecordStage.setText("全款收车");
        } else if (this.applyListModels.get(i).getLoanType().intValue() == 3) {
            viewHolder.txtRecordType.setText("应收宝");
            viewHolder.carImg.setVisibility(View.GONE);
            viewHolder.txtRecordType.setBackgroundResource(R.drawable.bg_record_green_text);
            lps = (RelativeLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            lps.leftMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_15PX);
            viewHolder.txtRecordStage.setText("所售车辆");
        }
        // The photo is loaded for every type, even types 2 and 3 where the image is hidden. An
        // empty or null path falls back to the default header image.
        if (!TextUtils.isEmpty(this.applyListModels.get(i).getPhoto())) {
            FrescoUtils.setDrawee(viewHolder.carImg, UrlUtils.getFileNetUrl(this.applyListModels.get(i).getPhoto()));
        } else {
            FrescoUtils.setDrawee(viewHolder.carImg, R.mipmap.ic_default_header);
        }
        // Missing brand, model or style names become empty strings and are joined with no
        // separator. For example, brand "A", a null model and style "B" give "AB".
        if (this.applyListModels.get(i).getBrandName() == null) {
            nameBrand = "";
        } else {
            nameBrand = this.applyListModels.get(i).getBrandName();
        }
        if (this.applyListModels.get(i).getModelName() == null) {
            modelName = "";
        } else {
            modelName = this.applyListModels.get(i).getModelName();
        }
        if (this.applyListModels.get(i).getStyleName() == null) {
            style = "";
        } else {
            style = this.applyListModels.get(i).getStyleName();
        }
        viewHolder.txtRecordCar.setText(nameBrand + modelName + style);
        // A null amount shows "0.0", from appending the double 0.0, with no minus sign. Otherwise
        // the amount goes through BigDecimalUtil.formatCommaAnd2Point and gets a "-" prefix.
        viewHolder.txtRecordMoney.setText((this.applyListModels.get(i).getAmount() == null ? new StringBuilder().append(0.0).append("").toString() : "-" + BigDecimalUtil.formatCommaAnd2Point(this.applyListModels.get(i).getAmount())));
        viewHolder.txtRecordRefundStage.setText(this.applyListModels.get(i).getStatusDesc() == null ? "" : this.applyListModels.get(i).getStatusDesc());
        // The creation time is passed as a long to TimeUtil.getTimerYMDStr; a null time leaves the
        // field empty.
        viewHolder.txtUseTime.setText(this.applyListModels.get(i).getCreateTime() == null ? "" : TimeUtil.getTimerYMDStr(this.applyListModels.get(i).getCreateTime().longValue()));
        return view;
    }

    /**
     * Stores the given list reference and redraws. getView reads this list on every call, so the
     * rows always reflect its current contents.
     */
    public void refreshData(List<LoanApplyListModel> applyListModels) {
        this.applyListModels = applyListModels;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind({R.id.car_img})
        SimpleDraweeView carImg;
        @Bind({R.id.item_layout})
        RelativeLayout itemLayout;
        @Bind({R.id.txt_record_car})
        TextView txtRecordCar;
        @Bind({R.id.txt_record_money})
        TextView txtRecordMoney;
        @Bind({R.id.txt_record_refund_stage})
        TextView txtRecordRefundStage;
        @Bind({R.id.txt_record_stage})
        TextView txtRecordStage;
        @Bind({R.id.txt_record_type})
        TextView txtRecordType;
        @Bind({R.id.txt_use_time})
        TextView txtUseTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
