/*
 * Shows a two-level picker: a brand list grouped under pinned letter headers with a side letter
 * bar for jumping, then, once a real brand is tapped, a model list grouped under pinned factory
 * headers. Both lists get a header by inserting a second copy of each group's first item and
 * storing that copy's index in a map, which the adapters check to tell header rows from normal
 * rows. A final choice goes out as a local broadcast carrying the brand and model IDs and names.
 * initData runs after view binding, and refreshModel fills the model list as it opens.
 */
package com.daldario.dealer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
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
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.MyLetterView;
import com.daldario.dealer.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandModelFragment extends BaseFragment {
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

    /**
     * Maps the first character of a brand code to the index in brandList of that letter's header
     * row. It is filled by buildBrandsForAlpha and read by the brand adapter and by the letter
     * bar.
     */
    private HashMap<String, Integer> firstAlphaMap;
    /**
     * Maps a factory name to the index in mCarModels of its header row, and is recreated on every
     * refreshModel.
     */
    private HashMap<String, Integer> firstModelTypeMap;
    private List<TBrand> brandList;
    private List<TCarModel> mCarModels;
    private CarModelPinnedSectionListAdapter mCarModelPinnedSectionListAdapter;
    private StaticDataHelper staticDataMng;

    /**
     * -1 means nothing is chosen. The sentinel rows at index 0 of both lists also carry ID -1, so
     * choosing one of them clears the selection.
     */
    private int currentBrandId = -1;
    private int currentModelID = -1;
    private String currentBrandName = null;
    private String currentModelName = null;

    BrandPinnedSectionListAdapter brandPinnedSectionListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before initData because initData sets adapters and listeners on the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_brand_model_sel, null);
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    @OnClick(R.id.btn_back)
    public void onClickView(View v) {
        // Back returns to the brand list and drops the model highlight without broadcasting, so
        // receivers keep the last selection they were sent.
        toggleCarModel(false);
    }

    /**
     * Opening hides the letter bar and shows the back bar over the model list. Closing also resets
     * currentModelID, so the next opening highlights no model.
     */
    public void toggleCarModel(boolean isOpen) {
        if (isOpen) {
            plvCarModel.setVisibility(View.VISIBLE);
            rightLetter.setVisibility(View.GONE);
            llBack.setVisibility(View.VISIBLE);
        } else {
            currentModelID = -1;
            plvCarModel.setVisibility(View.GONE);
            rightLetter.setVisibility(View.VISIBLE);
            llBack.setVisibility(View.GONE);
        }

    }

    /**
     * A row is a header when its index equals the one firstModelTypeMap stores for its factory.
     * The copy inserted first by refreshModel becomes the header, and the next copy is the
     * selectable row.
     */
    private class CarModelPinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PINNED = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            String name = getItem(position).getFFactory();
            // A '#' factory is never a header, so the leading sentinel row always stays
            // selectable.
            return (firstModelTypeMap.get(name) != null && firstModelTypeMap.get(name) == position && !name.equals("#")) ?
                    TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
            // The count stays 0 until refreshModel first fills mCarModels, so the list is empty
            // before any brand is chosen.
            return null == mCarModels ? 0 : mCarModels.size();
        }

        @Override
        public TCarModel getItem(int position) {
            return mCarModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            CarModelViewHolder holder = null;
            // A recycled row already carries its holder in its tag, and a new row gets a holder
            // bound when it is inflated.
            if (convertView != null) {
                holder = (CarModelViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.lv_item_car_model_sel, null);
                holder = new CarModelViewHolder(convertView);
                convertView.setTag(holder);
            }
            TCarModel carModel = getItem(position);
            int type = getItemViewType(position);
            if (type == TYPE_PINNED) { //是头部
                holder.alpha.setVisibility(View.VISIBLE);
                holder.flData.setVisibility(View.GONE);
            } else {  //是正常的列表项
                // Normal rows are recolored every time because a recycled view keeps the previous
                // row's background, and the row whose ID matches the current model is highlighted.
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
     * Uses the same header scheme as the model adapter, keyed by the first character of each brand
     * code. Every brand code must be non-empty, since substring(0, 1) is taken on it here and
     * while building the list.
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
            String name = getItem(position).getFCode().substring(0, 1);
            return (firstAlphaMap.get(name) != null && firstAlphaMap.get(name) == position && !name.equals("#")) ?
                    TYPE_PINNED : TYPE_NORMAL;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }

        @Override
        public int getCount() {
            return null == brandList ? 0 : brandList.size();
        }

        @Override
        public TBrand getItem(int position) {
            return brandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.lv_item_brand_model_style_sel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            TBrand brand = getItem(position);
            int type = getItemViewType(position);
            if (type == TYPE_PINNED) { //是头部
                holder.alpha.setVisibility(View.VISIBLE);
                holder.flData.setVisibility(View.GONE);
            } else {  //是正常的列表项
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
            // A negative ID marks the any-brand sentinel, which shows no icon.
            if (brand.getFID() < 0) {
                holder.sdvDataIcon.setVisibility(View.GONE);
            } else {
                holder.sdvDataIcon.setVisibility(View.VISIBLE);
            }
            // Absolute http URLs load as given. Any other value is treated as a path and prefixed
            // with a fixed upload host, and a null URL leaves the icon unchanged.
            if (brand.getFUrl() != null) {
                if (brand.getFUrl().startsWith("http")) {
                    holder.sdvDataIcon.setImageURI(Uri.parse(brand.getFUrl()));
                } else {
                    holder.sdvDataIcon.setImageURI(Uri.parse("http://public.upload.example" + brand.getFUrl()));
                }

            }

            return convertView;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }

    /**
     * Builds the brand data and adapter and links the letter bar to the overlay text view. It then
     * attaches the model adapter, which stays empty until a brand is tapped.
     */
    private void initData() {
        staticDataMng = StaticDataHelper.getInstance();

        // 1.构建品牌数据
        firstAlphaMap = new HashMap<String, Integer>();
        buildBrandsForAlpha();
        brandPinnedSectionListAdapter = new BrandPinnedSectionListAdapter();
        plvBrand.setAdapter(brandPinnedSectionListAdapter);
        rightLetter.setTextView(dialog);
        rightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());

        plvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on header rows are ignored.
                if (brandPinnedSectionListAdapter.getItemViewType(position)
                        != BrandPinnedSectionListAdapter.TYPE_PINNED) {

                    TBrand brand = brandPinnedSectionListAdapter.getItem(position);

                    currentBrandId = brand.getFID();
                    currentBrandName = brand.getFName();

                    // The sentinel brand clears any model and publishes at once. A real brand
                    // opens and fills the model list, and nothing is published until a model is
                    // tapped.
                    if (currentBrandId < 0) {
                        currentModelID = -1;
                        currentModelName = null;
                        sendBroadCastForRefresh();
                    } else {
                        toggleCarModel(true);
                        refreshModel();
                    }
                    // Redraws the list so the newly chosen brand row gets the highlight.
                    brandPinnedSectionListAdapter.notifyDataSetChanged();
                }
            }
        });

        // 2.构建车辆型号数据
        mCarModelPinnedSectionListAdapter = new CarModelPinnedSectionListAdapter();
        plvCarModel.setAdapter(mCarModelPinnedSectionListAdapter);
        plvCarModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (mCarModelPinnedSectionListAdapter.getItemViewType(position)
                        != CarModelPinnedSectionListAdapter.TYPE_PINNED) {

                    TCarModel carModel = mCarModelPinnedSectionListAdapter.getItem(position);

                    // Tapping the model that is already chosen deselects it.
                    if (currentModelID != carModel.getFID()) {
                        currentModelID = carModel.getFID();
                        currentModelName = carModel.getFName();
                    } else {
                        currentModelID = -1;
                        currentModelName = null;
                    }

                    // The broadcast must come before toggleCarModel(false), because closing resets
                    // currentModelID to -1 and the chosen model would be lost.
                    sendBroadCastForRefresh();
                    mCarModelPinnedSectionListAdapter.notifyDataSetChanged();
                    toggleCarModel(false);

                }
            }
        });


    }

    /**
     * Publishes the current selection to local receivers registered for this action. The names are
     * null when nothing is chosen and the IDs are -1.
     */
    private void sendBroadCastForRefresh() {
        Intent intent = new Intent("ACTION_SEL_EVENT");
        intent.putExtra("EXTRA_BRAND_ID", currentBrandId);
        intent.putExtra("EXTRA_CAR_MODEL_ID", currentModelID);
        intent.putExtra("EXTRA_BRAND_NAME", currentBrandName);
        intent.putExtra("EXTRA_CAR_MODEL_NAME", currentModelName);
        LocalBroadcastManager.getInstance(getMyActivity()).sendBroadcast(intent);
    }


    /**
     * 刷新可选车型
     */
    private void refreshModel() {

        // The list is rebuilt from scratch for currentBrandId, so models from a previously tapped
        // brand never remain.
        firstModelTypeMap = new HashMap<String, Integer>();

        List<TCarModel> carModels = staticDataMng.findCarModelsByBrandID(currentBrandId);
        TBrand mBrand = staticDataMng.findBrandByID(currentBrandId);

        mCarModels = new ArrayList<TCarModel>();

        // 添加 "品牌全系" 子项
        TCarModel tCarModel = new TCarModel();
        // Index 0 is a whole-brand sentinel with ID -1 and factory '#'. Its label is the brand
        // name plus a suffix, or a fallback label when the brand is not found.
        tCarModel.setFID(-1);
        tCarModel.setFName(mBrand != null ? mBrand.getFName() + "全系" : "不限");
        tCarModel.setFFactory("#");
        mCarModels.add(tCarModel);
        // 添加车型数据
        for (int i = 0; i < carModels.size(); i++) {
            TCarModel carModel = carModels.get(i);
            // Example: factories X, X, Y give [sentinel(0), X-first(1, header), X-first(2),
            // X-second(3), Y-first(4, header), Y-first(5)] with the map X→1 and Y→4.
            if (firstModelTypeMap.get(carModel.getFFactory()) == null) {
                mCarModels.add(carModel);
                firstModelTypeMap.put(carModel.getFFactory(), mCarModels.size() - 1);
            }
            mCarModels.add(carModel);
        }
        //3.通知adapter数据变更
        mCarModelPinnedSectionListAdapter.notifyDataSetChanged();

    }


    /**
     * 初始化品牌数据构造
     */
    private void buildBrandsForAlpha() {
        // Only a letter's first appearance gets a header, so the list forms clean sections only
        // when the incoming brands are ordered by code.
        List<TBrand> brands = staticDataMng.getBrands();
        brandList = new ArrayList<TBrand>();

        // 添加 "品牌不限" Item
        TBrand tBrand = new TBrand();
        tBrand.setFID(-1);
        tBrand.setFName("不限品牌");
        tBrand.setFCode("#");
        brandList.add(tBrand);

        for (int i = 0; i < brands.size(); i++) {
            TBrand brand = brands.get(i);
            // Example: codes A1, A2, B1 give [sentinel(0), A1(1, header), A1(2), A2(3), B1(4,
            // header), B1(5)] with the map A→1 and B→4, and the letter bar jumps to 1 or 4.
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
        // Unbinding nulls the view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Holds one brand row's views. They are bound once when the row is inflated and reused through
     * the view tag.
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
     * Holds one model row's views, like ViewHolder but without the icon.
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
     * 字母点击时更新brand ListView
     */
    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {

        /**
         * Jumps the brand list to the header row of the touched letter, using only its first
         * character. Letters with no brands have no map entry and are ignored.
         */
        @Override
        public void onTouchingLetterChanged(String s) {
            int position = firstAlphaMap.get(s.charAt(0) + "") == null ? -1 : firstAlphaMap.get(s.charAt(0) + "");
            if (position != -1) {
                plvBrand.setSelection(position);
            }
        }
    }

}
