/*
 * Shows a list of filter ranges and reports the chosen one by local broadcast. The range kind is
 * price, mileage or vehicle age, chosen by the int given to newInstance. onCreate reads the kind
 * from the arguments, and onActivityCreated loads the matching label array and its parallel
 * begin/end bounds, then attaches the adapter and the touch listeners. A tap records the row,
 * repaints the list so that row is highlighted, and broadcasts ACTION_SEL_EVENT with the row's
 * bounds and label. A touch on the root layout outside the list broadcasts the same action with no
 * extras.
 */
package com.daldario.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseFragment;

/**
 * @function 销售机会-筛选
 */
public class BusiFilterFragment extends BaseFragment implements View.OnTouchListener {

    /**
     * Argument key under which newInstance stores the filter kind and onCreate reads it back.
     */
    public static final String FILTER_INTENT = "filter";
    /**
     * These are the only kinds onActivityCreated handles. Any other value leaves arryData, begin
     * and end null, so the list shows no rows.
     */
    public static final int PRICE = 16; //价格
    public static final int KM = 17; //公里数
    public static final int YEAR = 18;  //车龄

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.main_layout)
    LinearLayout mainLayout;

    private FilterAdapter adapter;
    /**
     * Row labels. Index i pairs with begin[i] and end[i].
     */
    private String[] arryData;
    /**
     * Position of the highlighted row. It starts at 0, so row 0 is highlighted before any tap.
     */
    private int selectID;
    /**
     * Lower and upper bound per row, where -1 means that side has no limit.
     */
    int[] begin;
    int[] end;
    private int flag;

    public static BusiFilterFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt(FILTER_INTENT, flag);
        BusiFilterFragment busiOppFragment = new BusiFilterFragment();
        busiOppFragment.setArguments(bundle);
        return busiOppFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. A fragment built any other way has no arguments
        // to read here.
        flag = getArguments().getInt(FILTER_INTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_busi_filter, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switch (flag){
            case PRICE:
                arryData = getResources().getStringArray(R.array.car_price);
                // Row 0 is unbounded on both sides. Row 3 spans 10 to 30, and the last row is only
                // "at least 100".
                begin = new int[]{-1,0,5,10,30,100};
                end   = new int[]{-1,5,10,30,100,-1};//-1表示不限制
                break;
            case KM:
                arryData = getResources().getStringArray(R.array.car_km);
                // Rows 1 to 3 have only an upper bound (3, 5, 10), and the last row has only a
                // lower bound of 10.
                begin = new int[]{-1,-1,-1,-1,10};
                end   = new int[]{-1,3,5,10,-1};
                break;
            case YEAR:
                arryData = getResources().getStringArray(R.array.car_age);
                // Neighbouring rows share an edge, e.g. row 2 spans 1 to 3 and row 3 spans 3 to 5.
                // Each bound array must be at least as long as the label array, because
                // onItemClick indexes all three by position.
                begin = new int[]{-1,0,1,3,5,8,10};
                end   = new int[]{-1,1,3,5,8,10,-1};
                break;
        }
        adapter = new FilterAdapter();
        listView.setAdapter(adapter);
        // The list and the root layout share one onTouch, which tells them apart by view id.
        listView.setOnTouchListener(this);
        mainLayout.setOnTouchListener(this);
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(int position) {
        // Set before notifyDataSetChanged so that getView paints the highlight on the new row and
        // clears the old one.
        selectID = position;
        adapter.notifyDataSetChanged();//更新ListView

        // Receivers get both bounds, where -1 means unlimited, plus the row label.
        Intent intent = new Intent("ACTION_SEL_EVENT");
        intent.putExtra("EXTRA_CAR_FILTER_BEGIN",begin[position]);
        intent.putExtra("EXTRA_CAR_FILTER_END",end[position]);
        intent.putExtra("EXTRA_CAR_FILTER_NAME",arryData[position]);
        LocalBroadcastManager.getInstance(getMyActivity()).sendBroadcast(intent);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The list returns false so it still scrolls and reports item clicks. The root layout
        // consumes its touches and broadcasts on every MotionEvent it gets, so a down and an up
        // each send one.
        boolean result = true;
        switch (v.getId()) {
            case R.id.listView:
                result = false;
                break;
            default:
                Intent intent = new Intent("ACTION_SEL_EVENT");
                LocalBroadcastManager.getInstance(getMyActivity()).sendBroadcast(intent);
                break;
        }
        return result;
    }

    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null label array gives an empty list rather than a crash.
            return arryData == null ? 0 : arryData.length;
        }

        @Override
        public Object getItem(int position) {
            return arryData == null ? null : arryData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row stores its holder in its tag, and a reused row reads
            // the holder back.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.item_text, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.itemText.setText(arryData[position]);
            // Every bind sets the background either way, so a recycled row never keeps an old
            // highlight.
            if (selectID == position) {
                holder.itemText.setBackgroundResource(R.color.cube_mints_e5e5e5);
            } else {
                holder.itemText.setBackgroundResource(R.color.global_white);
            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_text)
            TextView itemText;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

}
