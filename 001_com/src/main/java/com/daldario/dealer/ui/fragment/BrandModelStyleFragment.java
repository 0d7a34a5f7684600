/*
 * Lets the user pick a car in three levels, first brand, then model, then style, and hands the
 * chosen ids to PayEarnestActivity. The data comes from the StaticDataHelper singleton. Each list
 * is flattened so that the first item of a group appears twice, once as a pinned header row and
 * once as a normal row, and a map records each header's position. Tapping a brand fills the model
 * list, and tapping a model fills the style list. Tapping a style, or a model that has no styles,
 * starts PayEarnestActivity with the three ids. toggleCarModel switches which lists are visible,
 * and the back button moves up one level.
 */
package com.daldario.dealer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.model.TCarStyle;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.PayEarnestActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.MyLetterView;
import com.daldario.dealer.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌车签选择
 */
public class BrandModelStyleFragment extends BaseFragment {

    /**
     * ButterKnife.bind sets these views in onCreateView, and unbind clears them in onDestroyView,
     * so they can only be used between those two calls.
     */
    @Bind(R.id.plv_brand)
    PinnedSectionListView plvBrand;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.right_letter)
    MyLetterView rightLetter;
    @Bind(R.id.plv_car_model)
    PinnedSectionListView plvCarModel;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.plv_car_style)
    PinnedSectionListView plvCArStyle;

    /**
     * brandList holds the brands plus a header copy of each letter group's first brand.
     * firstAlphaMap maps the first character of a code to the index of that group's header row.
     */
    private List<TBrand> brandList;
    private HashMap<String, Integer> firstAlphaMap;
    private StaticDataHelper staticDataMng;


    /**
     * Models of the current brand are flattened the same way, with headers keyed by factory in
     * firstModelTypeMap. Styles of the current model get a single header at index 0, stored in
     * firstStyleMap under the model's name.
     */
    private List<TCarModel> mCarModels;
    private TCarModel currentCarModel;
    private HashMap<String, Integer> firstModelTypeMap;
    private List<TCarStyle> mCarStyles;
    private HashMap<String, Integer> firstStyleMap;
    BrandPinnedSectionListAdapter brandPinnedSectionListAdapter;
    private CarModelPinnedSectionListAdapter mCarModelPinnedSectionListAdapter;
    CarStylePinnedSectionListAdapter carStylePinnedSectionListAdapter;

    /**
     * Ids of the current selection. -1 means nothing is chosen at that level, and that value is
     * passed to PayEarnestActivity as it is.
     */
    private int currentBrandId = -1;
    private int currentModelID = -1;
    private int currentStyleId = -1;

    private int Bran_Model_Style = 1;
    /**
     * True while the model list is the deepest level shown, false once the style list is open.
     * onClickView uses it to decide which level to return to.
     */
    private boolean isModel = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_model_sel, null);
        // Binding must happen before initData, because initData sets adapters and listeners on the
        // bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    @OnClick(R.id.btn_back)
    public void onClickView(View view) {
        // From the model list, back returns to the brands. From the style list, it returns to the
        // models and marks the model list as the deepest level again. currentStyleId keeps its
        // value in both cases.
        if (isModel) {
            toggleCarModel(1);
        } else {
            isModel = true;
            toggleCarModel(2);
        }
    }

    /**
     * 1品牌 2车型 3车签
     *
     * @param BMS
     */
    public void toggleCarModel(int BMS) {
        // Only visibility changes here; refreshModel and refreshStyle load the lists' contents.
        // plvBrand's visibility is never changed. Case 1 also clears currentModelID, so no model
        // stays highlighted. Any other value leaves the views as they are.
        switch (BMS) {
            case 1:
                currentModelID = -1;
                plvCarModel.setVisibility(View.GONE);
                rightLetter.setVisibility(View.VISIBLE);
                llBack.setVisibility(View.GONE);
                plvCArStyle.setVisibility(View.GONE);
                break;
            case 2:
                plvCarModel.setVisibility(View.VISIBLE);
                rightLetter.setVisibility(View.GONE);
                llBack.setVisibility(View.VISIBLE);
                plvCArStyle.setVisibility(View.GONE);
                break;
            case 3:
                plvCarModel.setVisibility(View.VISIBLE);
                rightLetter.setVisibility(View.GONE);
                llBack.setVisibility(View.VISIBLE);
                plvCArStyle.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets up the three lists and their click handlers. Brand data is built once here, while model
     * and style data are reloaded on each tap.
     */
    private void initData() {
        staticDataMng = StaticDataHelper.getInstance();

        firstAlphaMap = new HashMap<>();
        // firstAlphaMap must exist before buildBrandsForAlpha fills it.
        buildBrandsForAlpha();

        brandPinnedSectionListAdapter = new BrandPinnedSectionListAdapter();
        plvBrand.setAdapter(brandPinnedSectionListAdapter);
        // The letter bar shows the touched letter in the dialog view and scrolls the brand list
        // through LetterListViewListener.
        rightLetter.setTextView(dialog);
        rightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        plvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows only label a letter group and select nothing.
                if (brandPinnedSectionListAdapter.getItemViewType(position) != BrandPinnedSectionListAdapter.TYPE_PINNED) {
                    TBrand brand = brandPinnedSectionListAdapter.getItem(position);
                    currentBrandId = brand.getFID();
                    isModel = true;
                    // The model view is shown before refreshModel fills it. Notifying the brand
                    // adapter redraws the gray highlight for the new currentBrandId.
                    toggleCarModel(2);
                    refreshModel();
                    brandPinnedSectionListAdapter.notifyDataSetChanged();
                }
            }
        });


        mCarModelPinnedSectionListAdapter = new CarModelPinnedSectionListAdapter();
        plvCarModel.setAdapter(mCarModelPinnedSectionListAdapter);
        plvCarModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCarModelPinnedSectionListAdapter.getItemViewType(position) != CarModelPinnedSectionListAdapter.TYPE_PINNED) {
                    TCarModel carModel = mCarModelPinnedSectionListAdapter.getItem(position);
                    currentModelID = carModel.getFID();
                    // refreshStyle runs before the switch to level 3 because, for a model without
                    // styles, it starts PayEarnestActivity at once.
                    isModel = false;
                    refreshStyle();
                    toggleCarModel(3);
                    mCarModelPinnedSectionListAdapter.notifyDataSetChanged();
                }
            }
        });

        carStylePinnedSectionListAdapter = new CarStylePinnedSectionListAdapter();
        plvCArStyle.setAdapter(carStylePinnedSectionListAdapter);
        plvCArStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (carStylePinnedSectionListAdapter.getItemViewType(position) != CarStylePinnedSectionListAdapter.TYPE_PINNED) {
                    TCarStyle carStyle = carStylePinnedSectionListAdapter.getItem(position);
                    currentStyleId = carStyle.getFID();
                    // Choosing a style completes the selection and sends all three ids.
                    backDataToParent();
                }
                // This also runs for header taps, where nothing has changed.
                carStylePinnedSectionListAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Groups the brand's models by factory. The first model of each new factory is added twice,
     * and the map records the header's index. Example: models X1, X2, Y1 from factories X, X, Y
     * give rows [X1 header, X1, X2, Y1 header, Y1] and the map {X:0, Y:3}. Nothing is sorted here,
     * so a factory forms one block only if the helper returns its models next to each other.
     */
    private void refreshModel() {
        firstModelTypeMap = new HashMap<>();
        List<TCarModel> carModels = staticDataMng.findCarModelsByBrandID(currentBrandId);
        mCarModels = new ArrayList<>();
        for (int i = 0; i < carModels.size(); i++) {
            TCarModel carModel = carModels.get(i);
            if (firstModelTypeMap.get(carModel.getFFactory()) == null) {
                mCarModels.add(carModel);
                firstModelTypeMap.put(carModel.getFFactory(), mCarModels.size() - 1);
            }
            mCarModels.add(carModel);
        }
        mCarModelPinnedSectionListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the chosen model's styles. When there are any, a copy of the first style is inserted
     * at index 0 as the single header row, labelled with the model's name. When there are none,
     * currentStyleId is reset to -1 and the selection is returned at once.
     */
    private void refreshStyle() {
        firstStyleMap = new HashMap<>();
        currentCarModel = staticDataMng.findCarModelByID(currentModelID);
        mCarStyles = staticDataMng.findCarStylesByModelID(currentModelID);
        if (mCarStyles.size() == 0) {
            currentStyleId = -1;
            backDataToParent();
        } else {
            if (mCarStyles != null && mCarStyles.size() > 0) {
                mCarStyles.add(0, mCarStyles.get(0));
            }
            // Only index 0 is recorded, so the style adapter marks just the first row as pinned.
            firstStyleMap.put(currentCarModel.getFName(), 0);
        }
        carStylePinnedSectionListAdapter.notifyDataSetChanged();
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing PayEarnestActivity in the task has the activities
     * above it finished and receives this intent through onNewIntent instead of being created
     * again.
     */
    private void backDataToParent() {
        Intent intent = new Intent(getMyActivity(), PayEarnestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_BRAND_ID", currentBrandId);
        intent.putExtra("EXTRA_CAR_MODEL_ID", currentModelID);
        intent.putExtra("EXTRA_CAR_STYLE_ID", currentStyleId);
        getMyActivity().startActivity(intent);

    }

    /**
     * Builds brandList from the helper's brands, grouped by the first character of each code.
     * Every code must be non-empty, or substring throws. Example: codes Ax, Ay, Bz give [Ax
     * header, Ax, Ay, Bz header, Bz] and firstAlphaMap {A:0, B:3}.
     */
    private void buildBrandsForAlpha() {
        List<TBrand> brands = staticDataMng.getBrands();
        brandList = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            TBrand brand = brands.get(i);
            if (firstAlphaMap.get(brand.getFCode().substring(0, 1)) == null) {
                brandList.add(brand);
                firstAlphaMap.put(brand.getFCode().substring(0, 1), brandList.size() - 1);
            }
            brandList.add(brand);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so the fragment stops referring to its destroyed
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * Holder for a brand row. It is stored in the row's tag, so a reused row skips the id lookups.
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

    /**
     * Holder for model rows: the same views as a brand row, without the icon.
     */
    static class CarModelViewHolder {
        @Bind(R.id.alpha)
        TextView alpha;
        @Bind(R.id.tv_data_show)
        TextView tvDataShow;
        @Bind(R.id.fl_data)
        FrameLayout flData;

        CarModelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for style rows, built like the model row holder.
     */
    static class CarStyleViewHolder {
        @Bind(R.id.alpha)
        TextView alpha;
        @Bind(R.id.tv_data_show)
        TextView tvDataShow;
        @Bind(R.id.fl_data)
        FrameLayout flData;

        CarStyleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Serves brandList to the pinned-section list. A row is a header when its index equals its
     * letter's entry in firstAlphaMap.
     */
    private class BrandPinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The map holds Integer values, but comparing one with the int position unboxes it, so
            // values are compared rather than references. Codes starting with '#' are never
            // reported as headers.
            String name = getItem(position).getFCode().substring(0, 1);
            return firstAlphaMap.get(name) != null && firstAlphaMap.get(name) == position && !name.equals("#") ?
                    TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
            return brandList == null ? 0 : brandList.size();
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
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // The view is inflated without a parent. A holder is created once per new row and
                // reused through the tag.
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.lv_item_brand_model_style_sel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            TBrand brand = getItem(position);
            // Header rows show only the letter label. Normal rows show the data frame, with a gray
            // background when the brand is the selected one.
            if (getItemViewType(position) == TYPE_PINNED) {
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

            // A negative FID hides the icon.
            if (brand.getFID() < 0) holder.sdvDataIcon.setVisibility(View.GONE);
            else holder.sdvDataIcon.setVisibility(View.VISIBLE);

            // URLs starting with http are loaded as they are; any other value is treated as a path
            // on the image host. A null URL leaves the view's current image unchanged.
            if (brand.getFUrl() != null) {
                if (brand.getFUrl().startsWith("http"))
                    holder.sdvDataIcon.setImageURI(Uri.parse(brand.getFUrl()));
                else
                    holder.sdvDataIcon.setImageURI(Uri.parse("http://images.example" + brand.getFUrl()));
            }

            return convertView;
        }
    }

    /**
     * Follows the brand adapter's pattern over mCarModels, using the factory as the group key and
     * as the header label.
     */
    private class CarModelPinnedSectionListAdapter extends BaseAdapter implements
            PinnedSectionListView.PinnedSectionListAdapter {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A header row needs a non-null factory, because equals is called on it once the
            // position matches.
            String name = getItem(position).getFFactory();
            return firstModelTypeMap.get(name) != null && firstModelTypeMap.get(name) == position && !name.equals("#") ?
                    TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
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
            CarModelViewHolder holder;
            if (convertView != null) {
                holder = (CarModelViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.lv_item_car_model_sel, null);
                holder = new CarModelViewHolder(convertView);
                convertView.setTag(holder);
            }

            TCarModel carModel = getItem(position);
            if (getItemViewType(position) == TYPE_PINNED) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.flData.setVisibility(View.GONE);
            } else {
                if (carModel.getFID() == currentModelID) {
                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                holder.alpha.setVisibility(View.GONE);
                holder.flData.setVisibility(View.VISIBLE);
            }
            holder.tvDataShow.setText(carModel.getFName());
            holder.alpha.setText(carModel.getFFactory());

            return convertView;
        }
    }

    /**
     * Serves mCarStyles, whose only header key is the current model's name. getCount stays 0 until
     * refreshStyle sets mCarStyles, and refreshStyle also sets currentCarModel, which
     * getItemViewType reads.
     */
    private class CarStylePinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            String name = currentCarModel.getFName();
            return firstStyleMap.get(name) != null && firstStyleMap.get(name) == position ? TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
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
            CarStyleViewHolder holder;
            if (convertView != null) {
                holder = (CarStyleViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.lv_item_car_style_sel, null);
                holder = new CarStyleViewHolder(convertView);
                convertView.setTag(holder);
            }

            TCarStyle carStyle = getItem(position);
            if (getItemViewType(position) == TYPE_PINNED) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.flData.setVisibility(View.GONE);
            } else {
                if (carStyle.getFID() == currentStyleId) {
                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                holder.alpha.setVisibility(View.GONE);
                holder.flData.setVisibility(View.VISIBLE);
            }
            holder.tvDataShow.setText(carStyle.getFName());
            // Every style row gets the model name as its label text, though only the header row
            // shows it.
            holder.alpha.setText(currentCarModel.getFName());

            return convertView;
        }
    }

    /**
     * Maps a touched letter to its header row and scrolls there. A letter with no brands leaves
     * the list where it is.
     */
    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Only the first character of the touched string is used as the key.
            int position = firstAlphaMap.get(s.charAt(0) + "") == null ? -1 : firstAlphaMap.get(s.charAt(0) + "");
            if (position != -1) {
                plvBrand.setSelection(position);
            }
        }
    }

}
