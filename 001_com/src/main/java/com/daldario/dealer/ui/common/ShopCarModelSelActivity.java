/*
 * Shows the car models of one brand in a list with pinned section headers grouped by factory, and
 * hands the chosen model back toward the brand screen. onCreate binds the views and runs initData,
 * which reads the brand id extra, fills the row list through buildModelMap, and then attaches the
 * adapter and the click handler. buildModelMap and the adapter share mCarModels and
 * firstModelTypeMap: each factory's first model is stored twice, once as a header row whose index
 * the map records and once as a normal row. Clicking a model row with a new id finishes this
 * screen and passes an intent with the brand and model ids to AppManager.finishActivity for
 * ShopBrandSelActivity.
 */
package com.daldario.dealer.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车系
 */

public class ShopCarModelSelActivity extends BaseActivity {

    @Bind(R.id.plv_car_model)
    PinnedSectionListView plvCarModel;

    private CarModelPinnedSectionListAdapter mCarModelPinnedSectionListAdapter;
    private StaticDataHelper mStaticDataHelper; //静态数据管理类
    private List<TCarModel> mCarModels;

    /**
     * Brand whose models are listed; it is 0 when the launching intent carries no EXTRA_BRAND_ID.
     */
    private int currentBrandID;
    /**
     * Id of the last clicked model, where -1 means none; getView shades the row whose id matches
     * it.
     */
    private int currentModelID = -1;
    /**
     * Maps a factory name to the list index of that factory's header row.
     */
    private HashMap<String,Integer>firstModelTypeMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_sel);
        ButterKnife.bind(this);

        setToolbarTitle("车系选择");

        initData();

    }

    private void initData() {
        mStaticDataHelper = StaticDataHelper.getInstance();
        currentBrandID = getIntent().getIntExtra("EXTRA_BRAND_ID", 0);

        // buildModelMap must run before the adapter is attached, because getCount and
        // getItemViewType read the list and the map it fills.
        buildModelMap();
        mCarModelPinnedSectionListAdapter = new CarModelPinnedSectionListAdapter();
        plvCarModel.setAdapter(mCarModelPinnedSectionListAdapter);
        plvCarModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows ignore clicks, so only model rows can be selected.
                if (mCarModelPinnedSectionListAdapter.getItemViewType(position) != CarModelPinnedSectionListAdapter.TYPE_PINNED) {
                    TCarModel carModel = mCarModelPinnedSectionListAdapter.getItem(position);
                    // A click on a model other than the current one commits it and closes the
                    // screen. A second click on the same id only clears the selection, and the
                    // redraw below removes the gray shading.
                    if(currentModelID != carModel.getFID()){
                        currentModelID = carModel.getFID();
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_BRAND_ID", currentBrandID);
                        intent.putExtra("EXTRA_CAR_MODEL_ID", currentModelID);

                        finish();
                        AppManager.getAppManager().finishActivity(ShopBrandSelActivity.class,intent);
                    }else{
                        currentModelID = -1;
                    }
                    mCarModelPinnedSectionListAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    /**
     * Rebuilds the row list in input order. For example, models A1 (factory X), A2 (X) and B1 (Y)
     * give the rows [A1 header, A1, A2, B1 header, B1] and the map {X:0, Y:3}. A factory whose
     * models are not adjacent still gets a single header, placed at its first model.
     */
    private void buildModelMap() {
        firstModelTypeMap = new HashMap<>();
        List<TCarModel>carModels =  mStaticDataHelper.findCarModelsByBrandID(currentBrandID);
        mCarModels = new ArrayList<>();
        for (int i = 0; i < carModels.size(); i++) {
            TCarModel carModel = carModels.get(i);
            // A factory name that is already in the map means its header has been added, so only
            // the normal row is appended.
            if(firstModelTypeMap.get(carModel.getFFactory()) == null){
                mCarModels.add(carModel);
                firstModelTypeMap.put(carModel.getFFactory(), mCarModels.size() - 1);
            }
            mCarModels.add(carModel);
        }
    }
    private class CarModelPinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * A row is a header only when its index equals the index recorded for its factory. The
         * second copy of the same model sits one index later and therefore renders as a normal
         * row.
         */
        @Override
        public int getItemViewType(int position) {
            String name = getItem(position).getFFactory();
            return firstModelTypeMap.get(name) != null &&
                    firstModelTypeMap.get(name) == position ? TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return  viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
            // mCarModels is null only before buildModelMap has run, and in that case the list
            // shows no rows.
            return mCarModels == null ? 0 : mCarModels.size();
        }

        @Override
        public TCarModel getItem(int position) {
            return mCarModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder kept in their tag; new rows are inflated and get a
            // fresh holder.
            if (null != convertView) {
                holder = (ViewHolder)convertView.getTag();
            }else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_car_model_sel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            TCarModel carModel = getItem(position);
            // Header rows show only the factory text. Model rows hide the header, show the data
            // frame, and are shaded gray when their id equals currentModelID.
            if (getItemViewType(position) == TYPE_PINNED) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.flData.setVisibility(View.GONE);
            } else {

                if(carModel.getFID() == currentModelID)
                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                else{
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                holder.alpha.setVisibility(View.GONE);
                holder.flData.setVisibility(View.VISIBLE);
            }
            // Both texts are filled for every row; the visibility set above decides which of them
            // is seen.
            holder.tvDataShow.setText(carModel.getFName());
            holder.alpha.setText(carModel.getFFactory());
            return convertView;
        }
    }

    /**
     * Per-row cache of child views, stored in the row's tag; its fields are filled by the
     * generated ViewHolder binder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_data_show)
        TextView tvDataShow;
        @Bind(R.id.alpha)
        TextView alpha;
        @Bind(R.id.fl_data)
        FrameLayout flData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
