/*
 * Shows all brands from StaticDataHelper in a list grouped by the first letter of each brand code,
 * with a pinned letter header per group and a side letter bar that jumps to a group.
 * buildBrandsForAlpha builds brandList and firstAlphaMap, which the adapter and the letter
 * listener both read. Each group's first brand is stored twice, once as its header row and once as
 * a normal row. Tapping a brand row selects and highlights it and opens ShopCarModelSelActivity
 * with its id; tapping the selected brand again only clears the selection.
 */
package com.daldario.dealer.ui.common;

import android.graphics.Color;
import android.net.Uri;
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
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.MyLetterView;
import com.daldario.dealer.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopBrandSelActivity extends BaseActivity  {

    @Bind(R.id.plv_brand)
    PinnedSectionListView plvBrand;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.right_letter)
    MyLetterView rightLetter;
    BrandPinnedSectionListAdapter brandPinnedSectionListAdapter;

    private List<TBrand> brandList;
    private StaticDataHelper staticDataMng;
    /**
     * Maps a first letter to the list position of that group's header row.
     */
    private HashMap<String, Integer> firstAlphaMap;
    /**
     * FID of the highlighted brand, -1 when none is selected.
     */
    private int currentBrandId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_sel);
        ButterKnife.bind(this);
        setToolbarTitle("品牌");

        initData();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    /**
     * 初始化数据
     */
    private void initData() {

        staticDataMng = StaticDataHelper.getInstance();
        // The map must exist before buildBrandsForAlpha fills it, and both must be filled before
        // the adapter is set, since getItemViewType reads them.
        firstAlphaMap = new HashMap<String, Integer>();
        buildBrandsForAlpha();
        brandPinnedSectionListAdapter = new BrandPinnedSectionListAdapter();
        plvBrand.setAdapter(brandPinnedSectionListAdapter);
        // The letter bar shows the touched letter in the dialog text view.
        rightLetter.setTextView(dialog);
        rightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        plvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows ignore taps.
                if(brandPinnedSectionListAdapter.getItemViewType(position) != brandPinnedSectionListAdapter.TYPE_PINNED)
                {
                    TBrand brand = brandPinnedSectionListAdapter.getItem(position);
                    // Toggle: a new brand becomes current and opens model selection, while tapping
                    // the current brand again resets the id to -1 without opening anything. The
                    // refresh redraws the highlight in both cases.
                    if (currentBrandId != brand.getFID()) {
                        currentBrandId = brand.getFID();
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_BRAND_ID",currentBrandId);
                        openActivity(ShopCarModelSelActivity.class, bundle);

                    } else {
                        currentBrandId = -1;
                    }
                    brandPinnedSectionListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*
     *分配品牌首字母 用于分组
     */
    private void buildBrandsForAlpha() {
        // Groups stay contiguous only if the brands arrive sorted by code, since a letter gets a
        // header only the first time it is seen.
        List<TBrand> list = staticDataMng.getBrands();
        brandList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            TBrand bra = list.get(i);
            // Example: codes A1, A2, B1 give brandList [A1, A1, A2, B1, B1] and firstAlphaMap
            // {A=0, B=3}; the copies at positions 0 and 3 are the headers.
            if (firstAlphaMap.get(bra.getFCode().substring(0, 1)) == null) {
                brandList.add(bra);
                firstAlphaMap.put(bra.getFCode().substring(0, 1), brandList.size() - 1);
            }
            brandList.add(bra);
        }

    }

    /**
     * Views of one row; a row shows either the letter (alpha) or the brand frame (flData),
     * depending on its type.
     */
    static class ViewHolder {
        @Bind(R.id.alpha)
        TextView alpha;
        @Bind(R.id.sdv_data_icon)
        SimpleDraweeView sdvDataIcon;
        @Bind(R.id.tv_data_show)
        TextView tvDataShow;
        @Bind(R.id.fl_data)
        FrameLayout flData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {


        @Override
        public void onTouchingLetterChanged(final String s) {
            // Looks up the header position for the first character of the touched letter and
            // scrolls there; a letter with no brands does nothing.
            int position = firstAlphaMap.get("" + s.charAt(0)) == null ? -1 : firstAlphaMap.get("" + s.charAt(0));
            if (position != -1) {
                plvBrand.setSelection(position);

            }
        }
    }
    private class BrandPinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A row is a header only at the exact position stored for its letter, so the duplicate
            // right after it counts as a normal row.
            String text = getItem(position).getFCode().substring(0, 1);
            return (firstAlphaMap.get(text) != null && firstAlphaMap.get(text) == position) ? TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
            return (brandList == null) ? 0 : brandList.size();
        }

        @Override
        public TBrand getItem(int position) {
            return brandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(ShopBrandSelActivity.this).inflate(R.layout.lv_item_brand_model_style_sel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            TBrand brand = getItem(position);


            // Header rows show only the letter. Brand rows show the frame, with a grey background
            // for the selected brand and white for the others.
            if (getItemViewType(position) == brandPinnedSectionListAdapter.TYPE_PINNED) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.flData.setVisibility(View.GONE);
            } else {
                if (brand.getFID() == currentBrandId) {

                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                } else {

                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                holder.alpha.setVisibility(View.GONE);
                holder.flData.setVisibility(View.VISIBLE);
            }
            holder.tvDataShow.setText(brand.getFName());
            holder.alpha.setText(brand.getFCode().substring(0, 1));
            // A brand without an image URL leaves the icon as it is; a URL not starting with http
            // is prefixed with a fixed image host.
            if (brand.getFUrl() != null) {
                if (brand.getFUrl().startsWith("http")) {
                    holder.sdvDataIcon.setImageURI(Uri.parse(brand.getFUrl()));
                } else {
                    holder.sdvDataIcon.setImageURI(Uri.parse("http://images.example" + brand.getFUrl()));
                }
            }

            return convertView;
        }
    }
}
