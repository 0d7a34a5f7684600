/*
 * Shows region names in a grid inside a full-width, bottom-styled popup. Item clicks go straight
 * to the listener the caller passes in, which receives the grid position to match against its own
 * list. A touch listener on the popup's root view closes the popup when a tap is released above
 * the pop_layout panel.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.RegionModels;

import java.util.List;

/**
 * Everything is configured in the constructor; the caller only needs to show the popup, for
 * example with showAtLocation or showAsDropDown.
 */
public class RegionSelectHelper extends PopupWindow {
    private View mMenuView;
    private GridView mGridView;
    private LinearLayout mPopLayout;
    private RegionAdapter mRegionAdapter;
    public RegionSelectHelper(Context context, AdapterView.OnItemClickListener onItemClickListener
            , List<RegionModels> popupWindowModels){
         // The region list is passed to the adapter as given, so later changes to that list appear
         // only after the grid is refreshed.
         super(context);
        //设置弹出窗体的View
        mMenuView = LayoutInflater.from(context).inflate(R.layout.region_select_view, null);
        mGridView = (GridView) mMenuView.findViewById(R.id.pop_gridview);
        mPopLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        mRegionAdapter = new RegionAdapter(context, popupWindowModels);
        mGridView.setAdapter(mRegionAdapter);
        mGridView.setOnItemClickListener(onItemClickListener);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.BottomDialog);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体的内容View
        this.setContentView(mMenuView);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout within the root view marks where the content panel begins;
                // everything above it counts as outside the panel.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the release of a tap is checked. For example, with the panel top at 400 px,
                // releasing at y=120 dismisses the popup, while releasing at y=500 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true so the root view consumes the whole gesture, which is required for
                // ACTION_UP to reach this listener.
                return true;
            }

        });

    }

    /**
     * Grid adapter over RegionModels that shows each model's region name; a null list shows no
     * items.
     */
    class RegionAdapter extends BaseAdapter {
        private List<RegionModels> popupWindowModels;
        private Context context;
        public RegionAdapter(Context context,List<RegionModels> popupWindowModels){
            this.context = context;
            this.popupWindowModels = popupWindowModels;
        }
        @Override
        public int getCount() {
            return popupWindowModels == null ? 0 : popupWindowModels.size();
        }

        @Override
        public Object getItem(int position) {
            return popupWindowModels == null ? null :popupWindowModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers should identify clicks by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated rows keep their holder as the view tag, so recycled rows skip findViewById
            // through ButterKnife.
            ViewHolder viewHolder = null;
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_region_select,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemText.setText(popupWindowModels.get(position).getRegName());
            return convertView;
        }
        class ViewHolder{
            @Bind(R.id.item_text)
            TextView itemText;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }



}
