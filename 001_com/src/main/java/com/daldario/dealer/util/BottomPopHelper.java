/*
 * Builds a bottom-anchored popup listing the item names of PopupWindowModel entries, with a cancel
 * button and a dim backdrop. Row clicks go straight to the listener the caller passes in, while
 * cancel and a release above the panel dismiss the popup. Each row shows getmItemName through a
 * recycled ViewHolder bound by ButterKnife.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.model.PopupWindowModel;
import com.daldario.dealer.view.SimpleListView;

import java.util.List;

/**
 * 底部弹出的popWindow 用来添加简单的listView
 */
public class BottomPopHelper extends PopupWindow {
    private SimpleListView mPopList;
    private Button mBtnCancel;
    private LinearLayout mPopLayout;
    private View mMenuView;
    private PopupWindowAdapter mWindowAdapter;

    @SuppressWarnings("deprecation")
    public BottomPopHelper(Activity context, AdapterView.OnItemClickListener itemsOnClick,List<PopupWindowModel> objectList) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the size comes from setWidth and setHeight below rather
        // than from the layout's root parameters.
        mMenuView = inflater.inflate(R.layout.popwindows_bottom_layout, null);
        mPopList=(SimpleListView) mMenuView.findViewById(R.id.pop_list);
        mBtnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        mPopLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                dismiss();
            }
        });
        mWindowAdapter= new PopupWindowAdapter(context,objectList);
        mPopList.setAdapter(mWindowAdapter);
        // Nothing here closes the popup after a row click; that is left to the caller's listener.
        mPopList.setOnItemClickListener(itemsOnClick);

        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.BottomDialog);

        // Semi-transparent black drawn behind the content as the dimmed backdrop.
        ColorDrawable dw = new ColorDrawable(0xB0000000);

        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge, read on every touch; for example, with a top of 600 px a
                // release at y 300 dismisses the popup and one at y 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                int y=(int) event.getY();

                if(event.getAction()==MotionEvent.ACTION_UP){

                    if(y<height){
                        dismiss();
                    }
                }
                // Every touch reaching the root is consumed, whether or not it dismisses.
                return true;
            }
        });
    }
    class PopupWindowAdapter extends BaseAdapter {
        private  List<PopupWindowModel> objectList=null;
        private Context context=null;
        public PopupWindowAdapter(Activity context, List<PopupWindowModel> objectList) {
            this.context=context;
            this.objectList=objectList;
        }

        @Override
        public int getCount() {
            // A null list shows no rows, so getView is never asked for one.
            return objectList==null?0:objectList.size();
        }

        @Override
        public Object getItem(int position) {
            return objectList==null?null:objectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when none is recycled; the holder is cached in the
            // view's tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_popwindow_bottom, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemContent.setText(objectList.get(position).getmItemName());
            return convertView;
        }
        /**
         * itemContent is filled by ButterKnife.bind; it is not private, so the binder can assign
         * it.
         */
        class ViewHolder {
            @Bind(R.id.item_content)
            TextView itemContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
