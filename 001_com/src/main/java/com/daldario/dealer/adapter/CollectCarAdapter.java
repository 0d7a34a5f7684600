/*
 * Shows the list of collected cars in a ListView, one recycled row per CarCollectModel, with an
 * optional checkbox for choosing cars to remove. The checked state lives on each model rather than
 * in the view, so it survives row recycling. The constructor and refreshData clear every model's
 * flag, and the checkbox click listener flips it. getRemoveCar then gathers the flagged models.
 * Whether checkboxes show is a static flag, so it is shared by every instance of this adapter.
 */
package com.daldario.dealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.CarCollectModel;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏车辆列表适配器
 */
public class CollectCarAdapter extends BaseAdapter{

    /**
     * Data source for the rows; may be null, which getCount treats as an empty list.
     */
    private List<CarCollectModel> carCollectModels;
    /**
     * Static, so calling showCheck on one adapter changes how every CollectCarAdapter draws its
     * rows.
     */
    public static Boolean showCheckBox = false;
    /**
     * Reused result list for getRemoveCar; callers get this same object back each time.
     */
    private List<CarCollectModel> checkedCar = new ArrayList<CarCollectModel>();
    private List<CarCollectModel> deletedCar = new ArrayList<CarCollectModel>();

    /**
     * The flags are cleared right away, so a new adapter starts with nothing selected.
     */
    public CollectCarAdapter(List<CarCollectModel> carCollectModels){
        this.carCollectModels = carCollectModels;
        this.initCheck();
    }

    /**
     * 设置chenck选项
     */
    private void initCheck(){
        // A null list is skipped, so construction with null does not throw.
        if(this.carCollectModels != null){
            for(int i =0;i<this.carCollectModels.size();i++){
                this.carCollectModels.get(i).setIsChecked(false);
            }
        }
    }

    @Override
    public int getCount() {
        // Null data yields zero rows, so getView is never asked for a position.
        return carCollectModels == null?0:carCollectModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the model itself; the position is not range-checked here.
        return carCollectModels == null?null:carCollectModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so no stable ids are available from this adapter.
        return 0;
    }

    /**
     * Redraws all visible rows so the checkbox and the left margin switch together.
     */
    public void showCheck(Boolean isShow){
        showCheckBox = isShow;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The layout is inflated only for a new row; recycled rows reuse the holder stored in
            // the tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_car, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The time interval text is hidden on every row, whatever the model holds.
        viewHolder.itemTimeInterval.setVisibility(View.GONE);
        if(showCheckBox == true){
            //显示checkbox
            viewHolder.checkDel.setVisibility(View.VISIBLE);
            // The cast requires itemLayout to sit inside a RelativeLayout. The margin is changed
            // on the existing params object to make room for the visible checkbox.
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)viewHolder.itemLayout.getLayoutParams();
            lps.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_33PX);
        }else {
            //隐藏checkbox
            viewHolder.checkDel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)viewHolder.itemLayout.getLayoutParams();
            // Resetting the margin to 0 matters for recycled rows that were last drawn in check
            // mode.
            lps.leftMargin = 0;
        }
        // Null text fields become empty strings so the concatenations below never print "null".
        String carBrand = carCollectModels.get(position).getBrandName() == null?"":carCollectModels.get(position).getBrandName();
        String carImg = carCollectModels.get(position).getPhoto() == null?"":carCollectModels.get(position).getPhoto();
        String modelName = carCollectModels.get(position).getModelName() == null?"":carCollectModels.get(position).getModelName();
        String styleName = carCollectModels.get(position).getStyleName() == null?"":carCollectModels.get(position).getStyleName();
        Integer kumName = carCollectModels.get(position).getKmNum() == null?0:carCollectModels.get(position).getKmNum();
        // A missing registration date becomes 0, which also removes the separator below.
        Long firstRegDate = carCollectModels.get(position).getFirstRegDate() == null?0:carCollectModels.get(position).getFirstRegDate();
        // When BigDecimalUtil.divInt gives 0, the mileage part is empty; otherwise it is the
        // quotient followed by "万公里".
        String itemTipsStr = BigDecimalUtil.divInt(kumName,10000.0) == 0?"":BigDecimalUtil.divInt(kumName,10000.0)+"万公里";
        // The "/" separator is added only when both mileage and date are nonzero. For example,
        // kmNum 0 leaves only the TimeUtil date text.
        if(kumName == 0 || firstRegDate == 0){
            viewHolder.itemTips.setText(itemTipsStr+TimeUtil.getFirstRegDate(firstRegDate));
        }else{
            viewHolder.itemTips.setText(itemTipsStr+"/"+TimeUtil.getFirstRegDate(firstRegDate));
        }

        //显示图片、文字
        FrescoUtils.setDrawee(viewHolder.itemCarImage,"http://public.upload.example"+carImg);
        // The title joins brand and model name with a space, and the subtitle joins model and
        // style name.
        viewHolder.itemCarName.setText(carBrand+" "+modelName);
        viewHolder.itemContent.setText(modelName+" "+styleName);
        // A null price is shown as "0.00万"; any other value is formatted by FormatMoneyUtil.
        viewHolder.carPrice.setText(carCollectModels.get(position).getPrice() == null?"0.00万" : FormatMoneyUtil.simpleConvert(carCollectModels.get(position).getPrice()));
        // The box is always set from the model, because a recycled row otherwise keeps the
        // previous row's tick.
        if(carCollectModels.get(position).isChecked()){
            viewHolder.checkDel.setChecked(true);
        }else {
            viewHolder.checkDel.setChecked(false);
        }
        // A new listener is set on each bind, so a recycled checkbox acts on the position it
        // currently shows.
        viewHolder.checkDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Flips the model flag only; the CheckBox toggles its own display, so nothing is
                // redrawn.
                boolean isChecked = carCollectModels.get(position).isChecked();
                carCollectModels.get(position).setIsChecked(isChecked == true?false:true);
            }
        });
        return convertView;
    }


    static class ViewHolder {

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
        @Bind(R.id.check_del)
        CheckBox checkDel;
        @Bind(R.id.item_layout)
        RelativeLayout itemLayout;

        /**
         * Binding happens once per inflated row; the generated binder assigns every field here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 刷新数据
     * @param carCollectModels
     */
    public void refreshData(List<CarCollectModel> carCollectModels){
        // Replacing the list clears all selections and redraws.
        this.carCollectModels = carCollectModels;
        this.initCheck();
        this.notifyDataSetChanged();
    }

    /**
     * The field is cleared before it is filled, so each call returns only the models checked now.
     * Throws if no list was set.
     */
    public List<CarCollectModel> getRemoveCar(){
        this.checkedCar.clear();
        for(CarCollectModel model:carCollectModels){
            if(model.isChecked()){
                this.checkedCar.add(model);
            }
        }
        return checkedCar;
    }
}
