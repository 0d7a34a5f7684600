/*
 * Shows the models of one brand in a list with pinned section headers, one section per factory,
 * and forwards the picked model to the style selection screen. initData reads the brand ID from
 * the intent, fills mCarModels through buildModelMap and then attaches the adapter. The adapter
 * and the click listener both read mCarModels, firstModelTypeMap and currentModelID from the
 * activity, so buildModelMap must run before the adapter is set.
 */
package com.daldario.dealer.ui.common;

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

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarModelSelActivity extends BaseActivity {
    @Bind(R.id.plv_car_model)
    PinnedSectionListView plvCarModel;
    private int currentBrandID;
    /**
     * ID of the last tapped model, or -1 for none; it drives the grey row highlight and the toggle
     * in the click listener.
     */
    private int currentModelID = -1;
    private StaticDataHelper mStaticDataHelper;
    private CarModelPinnedSectionListAdapter mCarModelPinnedSectionListAdapter;
    /**
     * Maps each factory name to the index in mCarModels of that factory's header row.
     */
    private HashMap<String, Integer> firstModelTypeMap;
    private TBrand mTBrand;
    /**
     * Display list with one extra header entry before each factory's models, so its size is the
     * model count plus the factory count.
     */
    private List<TCarModel> mCarModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_sel);
        ButterKnife.bind(this);
        // The same flag picks the title here and is forwarded unchanged to the next screen; it
        // defaults to false.
        if (getIntent().getBooleanExtra("EXTRA_SELECT_BRAND_USE_DJB", false)) {
            setToolbarTitle("选择预订车型");
        } else setToolbarTitle("车系选择");
        initData();
    }

    private void initData() {
        mStaticDataHelper=StaticDataHelper.getInstance();
        currentBrandID = getIntent().getIntExtra("EXTRA_BRAND_ID", 0);
        mTBrand = mStaticDataHelper.findBrandByID(currentBrandID);
        buildModelMap();
        mCarModelPinnedSectionListAdapter=new CarModelPinnedSectionListAdapter();
        plvCarModel.setAdapter(mCarModelPinnedSectionListAdapter);
        plvCarModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header row holds the same model object as the row below it, so headers are
                // skipped here or tapping one would select that model.
                if(mCarModelPinnedSectionListAdapter.getItemViewType(position)==CarModelPinnedSectionListAdapter.TYPE_PINNED)return;
                TCarModel tCarModel=mCarModelPinnedSectionListAdapter.getItem(position);
                // Tapping the model that is already selected resets the selection to -1 instead of
                // opening the next screen again.
                if(currentModelID!=tCarModel.getFID()){
                    currentModelID=tCarModel.getFID();
                    Bundle bundle=new Bundle();
                    bundle.putInt("EXTRA_CAR_MODEL_ID",currentModelID);
                    bundle.putInt("EXTRA_BRAND_ID",currentBrandID);
                    // Display text is the brand name and model name joined by one space.
                    bundle.putString("EXTRA_CAR_INFO",mTBrand.getFName()+" "+tCarModel.getFName());
                    bundle.putBoolean("EXTRA_SELECT_BRAND_USE_DJB",getIntent().getBooleanExtra("EXTRA_SELECT_BRAND_USE_DJB",false));
                    openActivity(CarStyleSelActivity.class,bundle);
                }else{
                    currentModelID=-1;
                }
                mCarModelPinnedSectionListAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Walks the brand's models in the order the helper returns them; for example A1 and A2 of
     * factory X and B1 of factory Y give the list [A1, A1, A2, B1, B1] and the map X→0, Y→3. A
     * factory gets a header only the first time it is seen, so its models are grouped only if the
     * helper returns them next to each other.
     */
    private void buildModelMap() {
        firstModelTypeMap = new HashMap<>();
        List<TCarModel> carModels = mStaticDataHelper.findCarModelsByBrandID(currentBrandID);
        mCarModels = new ArrayList<>();
        for (int i = 0; i < carModels.size(); i++) {
            TCarModel carModel = carModels.get(i);
            // the first model of each factory is added twice: once as the pinned section header
            if (firstModelTypeMap.get(carModel.getFFactory()) == null) {
                mCarModels.add(carModel);
                firstModelTypeMap.put(carModel.getFFactory(), mCarModels.size() - 1);
            }
            mCarModels.add(carModel);
        }
    }


    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }
    private class CarModelPinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }
        @Override
        public int getItemViewType(int position) {
            String key=getItem(position).getFFactory();
            if(firstModelTypeMap.get(key)!=null){
                int p=firstModelTypeMap.get(key);
                return p==position?TYPE_PINNED:TYPE_NORMAL;
            }else{
                return TYPE_NORMAL;
            }
        }
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType==TYPE_PINNED;
        }

        @Override
        public int getCount() {
            // Returns 0 before buildModelMap has built the list.
            return mCarModels==null?0:mCarModels.size();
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
            ViewHolder viewHolder=null;
            // A recycled row already carries its ViewHolder as its tag, so the layout is only
            // inflated and bound for a new view.
            if(convertView!=null){
                viewHolder=(ViewHolder)convertView.getTag();
            }else{
                convertView= LayoutInflater.from(CarModelSelActivity.this).inflate(R.layout.lv_item_car_model_sel,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            TCarModel carModel=getItem(position);
            // A header shows only the factory name in alpha and hides the data frame; a normal row
            // shows the model name, grey when it is the selected model and white otherwise.
            if(getItemViewType(position)==TYPE_PINNED){
                viewHolder.alpha.setVisibility(View.VISIBLE);
                viewHolder.flData.setVisibility(View.GONE);
            }else{
                if(carModel.getFID()==currentModelID){
                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                }else{
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                viewHolder.alpha.setVisibility(View.GONE);
                viewHolder.flData.setVisibility(View.VISIBLE);

            }
            viewHolder.tvDataShow.setText(carModel.getFName());
            viewHolder.alpha.setText(carModel.getFFactory());
            return convertView;
        }
    }
    /**
     * Holds the three views of one row, bound by ButterKnife from the inflated row layout.
     */
    static class ViewHolder {
        @Bind(R.id.alpha)
        TextView alpha;
        @Bind(R.id.tv_data_show)
        TextView tvDataShow;
        @Bind(R.id.fl_data)
        FrameLayout flData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
