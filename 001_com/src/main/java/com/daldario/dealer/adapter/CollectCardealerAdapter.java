/*
 * Shows collected customers in a ListView, one recycled row per CustCollectModel with photo, name
 * and mobile number, plus an optional delete checkbox. Selection is kept as a flag on each model.
 * The constructor and refreshData clear all flags, the checkbox listener flips one, and
 * getRemoveCar collects the flagged ones. Unlike the car adapter, the show-checkbox flag here
 * belongs to each instance.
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
import com.daldario.dealer.model.CustCollectModel;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CollectCardealerAdapter extends BaseAdapter{

    /**
     * Row data; null is treated as an empty list by getCount.
     */
    private List<CustCollectModel> custCollectModels;
    /**
     * Per-instance flag read by getView to choose between check mode and normal layout.
     */
    public Boolean showCheck = false;
    /**
     * Reused result list returned by getRemoveCar.
     */
    private List<CustCollectModel> checkedCar = new ArrayList<CustCollectModel>();
    private List<CustCollectModel> deletedCar = new ArrayList<CustCollectModel>();

    /**
     * Selections start cleared for every model passed in.
     */
    public CollectCardealerAdapter(List<CustCollectModel> custCollectModels){
        this.custCollectModels = custCollectModels;
        this.initCheck();
    }

    /**
     * 初始化checed
     */
    private void initCheck(){
        // Null data is tolerated here and leaves nothing to reset.
        if(this.custCollectModels !=null){
            for(int i =0;i<this.custCollectModels.size();i++){
                this.custCollectModels.get(i).setIsChecked(false);
            }
        }
    }

    @Override
    public int getCount() {
        // Zero rows when no list is set.
        return custCollectModels == null?0:custCollectModels.size();
    }

    @Override
    public Object getItem(int position) {
        return custCollectModels == null?null:custCollectModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row reports id 0.
        return 0;
    }
    /**
     * Sets the mode and redraws so every visible row updates its checkbox and margin.
     */
    public void showCheck(Boolean menuState){
        this.showCheck = menuState;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // New rows are inflated and given a holder; recycled rows reuse the holder kept in
            // their tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_cardealer, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Check mode shows the box and indents the content by DIMEN_33PX. Normal mode hides it and
        // resets the margin, which recycled rows need.
        if(this.showCheck){
            viewHolder.checkDel.setVisibility(View.VISIBLE);
            // The cast requires itemLayout's params to be RelativeLayout params.
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)viewHolder.itemLayout.getLayoutParams();
            lps.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_33PX);
        }else{
            viewHolder.checkDel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)viewHolder.itemLayout.getLayoutParams();
            lps.leftMargin = 0;
        }

        // A null photo path becomes empty, so only the fixed URL prefix is passed to Fresco.
        String userLogo = custCollectModels.get(position).getPhoto()==null?"":custCollectModels.get(position).getPhoto();
        FrescoUtils.setDrawee(viewHolder.imgUserLogo,"http://public.upload.example"+userLogo);
        // Null name and mobile number are shown as empty text.
        viewHolder.userName.setText(custCollectModels.get(position).getCustName() == null? "":custCollectModels.get(position).getCustName());
        viewHolder.userPhone.setText(custCollectModels.get(position).getCustMobile() == null?"":custCollectModels.get(position).getCustMobile());
        // Restores the box from the model on every bind, because recycled rows keep stale ticks.
        if(custCollectModels.get(position).isChecked()){
            viewHolder.checkDel.setChecked(true);
        }else {
            viewHolder.checkDel.setChecked(false);
        }

        //checkclick
        viewHolder.checkDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Toggles the model flag for this row's position; the CheckBox shows its own
                // change, so no redraw is needed.
                boolean isChecked = custCollectModels.get(position).isChecked();
                custCollectModels.get(position).setIsChecked(isChecked == true?false:true);
            }
        });
        return convertView;
    }

    /**
     * A non-static inner holder filled by ButterKnife through the generated binder.
     */
    class ViewHolder {
        @Bind(R.id.img_user_logo)
        SimpleDraweeView imgUserLogo;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.user_phone)
        TextView userPhone;
        @Bind(R.id.check_del)
        CheckBox checkDel;
        @Bind(R.id.item_layout)
        RelativeLayout itemLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 刷新数据
     * @param custCollectModels
     */
    public void refreshData(List<CustCollectModel> custCollectModels){
        // A new list replaces the old one with all selections cleared, then the rows redraw.
        this.custCollectModels = custCollectModels;
        this.initCheck();
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the current checked models on every call. Throws if no
     * list was set.
     */
    public List<CustCollectModel> getRemoveCar(){
        this.checkedCar.clear();
        for(CustCollectModel model:custCollectModels){
            if(model.isChecked()){
                this.checkedCar.add(model);
            }
        }
        return checkedCar;
    }
}
