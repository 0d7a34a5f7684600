/*
 * Lists the styles of one car model under a single pinned header that shows the model name, and
 * returns the chosen brand, model and style to the brand selection screen. initData reads the
 * brand and model IDs from the intent, looks up both records and builds mCarStyles before
 * attaching the adapter. Choosing a style, or finding that the model has no styles, puts the IDs
 * and a display string into an Intent. It then finishes this screen and asks AppManager to finish
 * CarModelSelActivity and BrandSelActivity, handing the Intent along with the last call.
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
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.PinnedSectionListView;

import java.util.HashMap;
import java.util.List;

public class CarStyleSelActivity extends BaseActivity {
    @Bind(R.id.plv_car_style)
    PinnedSectionListView plvCarStyle;
    private int currentBrandID;
    private int currentModelID;
    /**
     * Last tapped style ID, or -1 for none; it is still -1 when the model has no styles, so that
     * is the style ID the no-style result carries.
     */
    private int currentStyleID = -1;
    private StaticDataHelper mStaticDataHelper;
    private CarStylePinnedSectionListAdapter mCarStylePinnedSectionListAdapter;
    /**
     * Holds a single entry, the model name mapped to index 0, which marks the first row as the
     * only header.
     */
    private HashMap<String, Integer> firstModelTypeMap;
    private TCarModel mCarModel;
    private TBrand mTBrand;
    private List<TCarStyle> mCarStyles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_style_sel);
        ButterKnife.bind(this);
        // The same flag, defaulting to false, picks the title here.
        if (getIntent().getBooleanExtra("EXTRA_SELECT_BRAND_USE_DJB", false)) {
            setToolbarTitle("选择预订车型");
        } else setToolbarTitle("车型选择");
        initData();
    }

    private void initData() {
        mStaticDataHelper = StaticDataHelper.getInstance();
        currentBrandID = getIntent().getIntExtra("EXTRA_BRAND_ID", 0);
        // Both IDs default to 0 when the intent does not carry them.
        currentModelID = getIntent().getIntExtra("EXTRA_CAR_MODEL_ID", 0);
        mCarModel = mStaticDataHelper.findCarModelByID(currentModelID);
        mTBrand = mStaticDataHelper.findBrandByID(currentBrandID);

        buildModelMap();
        mCarStylePinnedSectionListAdapter = new CarStylePinnedSectionListAdapter();
        plvCarStyle.setAdapter(mCarStylePinnedSectionListAdapter);
        plvCarStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header holds the same style object as the first real row, so it is skipped
                // or tapping it would select that style.
                if (mCarStylePinnedSectionListAdapter.getItemViewType(position) == CarStylePinnedSectionListAdapter.TYPE_PINNED)
                    return;
                TCarStyle casStyle = mCarStylePinnedSectionListAdapter.getItem(position);
                // Tapping the style that is already selected resets the selection to -1 instead of
                // returning a result.
                if (currentStyleID != casStyle.getFID()) {
                    currentStyleID = casStyle.getFID();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_BRAND_ID", currentBrandID);
                    intent.putExtra("EXTRA_CAR_MODEL_ID", currentModelID);
                    intent.putExtra("EXTRA_CAR_STYLE_ID", currentStyleID);
                    // Display text joins the brand, model and style names with single spaces.
                    intent.putExtra("EXTRA_CAR_INFO", mTBrand.getFName() + " " + mCarModel.getFName() + " " + casStyle.getFName());
                    // The Intent is not started or set as a result here; it is only handed to
                    // AppManager together with BrandSelActivity.
                    finish();
                    AppManager.getAppManager().finishActivity(CarModelSelActivity.class);
                    AppManager.getAppManager().finishActivity(BrandSelActivity.class,intent);
                } else {
                    currentStyleID = -1;
                }
                mCarStylePinnedSectionListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Inserts the first style again at index 0 as the header, so styles [S1, S2] become [S1, S1,
     * S2] with only position 0 pinned; the insert is made in the list object the helper returned.
     */
    private void buildModelMap() {
        firstModelTypeMap = new HashMap<>();
        mCarStyles = mStaticDataHelper.findCarStylesByModelID(currentModelID);
        if (mCarStyles != null && mCarStyles.size() > 0) {
            // duplicate the first entry to serve as the pinned section header
            mCarStyles.add(0, mCarStyles.get(0));
        } else {
            // no styles for this model: return the model selection directly
            Intent intent=new Intent();
            // With no styles the result carries style ID -1 and an info string of just the brand
            // and model names.
            intent.putExtra("EXTRA_BRAND_ID", currentBrandID);
            intent.putExtra("EXTRA_CAR_MODEL_ID", currentModelID);
            intent.putExtra("EXTRA_CAR_STYLE_ID", currentStyleID);
            intent.putExtra("EXTRA_CAR_INFO", mTBrand.getFName() + " " + mCarModel.getFName());
            // finish() does not end this method, so the header entry below and the adapter setup
            // in initData still run after it.
            finish();
            AppManager.getAppManager().finishActivity(CarModelSelActivity.class);
            AppManager.getAppManager().finishActivity(BrandSelActivity.class,intent);
        }
        // Header detection keys on the model name rather than a per-row value, because every style
        // on this screen belongs to the same model.
        firstModelTypeMap.put(mCarModel.getFName(), 0);
    }


    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    private class CarStylePinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position looks up the same key, so only position 0 is a header and all later
            // rows are normal.
            String key = mCarModel.getFName();
            if (firstModelTypeMap.get(key) != null) {
                int p = firstModelTypeMap.get(key);
                return p == position ? TYPE_PINNED : TYPE_NORMAL;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
            // Returns 0 while mCarStyles is null.
            return mCarStyles == null ? 0 : mCarStyles.size();
        }

        @Override
        public TCarStyle getItem(int position) {
            return mCarStyles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its ViewHolder as its tag, so the layout is only
            // inflated and bound for a new view.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(CarStyleSelActivity.this).inflate(R.layout.lv_item_car_style_sel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            TCarStyle carStyle = getItem(position);
            // The header shows the model name in alpha with the data frame hidden; a normal row
            // shows the style name, grey when it is the selected style and white otherwise.
            if (getItemViewType(position) == TYPE_PINNED) {
                viewHolder.alpha.setVisibility(View.VISIBLE);
                viewHolder.flData.setVisibility(View.GONE);
            } else {
                if (carStyle.getFID() == currentStyleID) {
                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                viewHolder.alpha.setVisibility(View.GONE);
                viewHolder.flData.setVisibility(View.VISIBLE);
            }
            viewHolder.tvDataShow.setText(carStyle.getFName());
            viewHolder.alpha.setText(mCarModel.getFName());
            return convertView;
        }
    }

    /**
     * Holds the three views of one style row, bound by ButterKnife from the inflated row layout.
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
