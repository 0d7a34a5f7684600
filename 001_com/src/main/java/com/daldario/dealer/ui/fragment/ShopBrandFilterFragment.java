/*
 * Shows a brand picker for the car status given at creation. Brands are fetched from the server,
 * sorted by the first letter of their code, and listed under pinned letter headers, with a side
 * letter bar for jumping. The request sent from initData comes back through doResponse into
 * buildBrandsForAlpha, which fills shopBrandModels and firstAlphaMap; the adapter and the letter
 * listener then read both. Tapping a brand row records its id and name, sends them in a local
 * broadcast, and redraws the list so the chosen row is highlighted.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopBrandModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.MyLetterView;
import com.daldario.dealer.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌筛选
 */
public class ShopBrandFilterFragment extends BaseFragment {
    @Bind(R.id.plv_brand)
    PinnedSectionListView plvBrand;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.right_letter)
    MyLetterView rightLetter;
    @Bind(R.id.layout_list)
    RelativeLayout layoutList;

    /**
     * Rows as displayed: an all-brands row first, then for each letter a header row followed by
     * that letter's brands. Null until the first successful response; getCount treats null as
     * empty.
     */
    private List<ShopBrandModel> shopBrandModels; //展示全部的品牌栏

    private BrandPinnedSectionListAdapter brandPinnedSectionListAdapter;
    /**
     * Written in buildBrandsForAlpha and read by getItemViewType and the letter bar.
     */
    private HashMap<String, Integer> firstAlphaMap; //各品牌首拼音字母在shopBrandModels中的位置集合
    private PinyinComparator pinyinComparator; //用来做排序

    /**
     * -1 equals the all-brands row's id, so that row is drawn as selected before any tap.
     */
    private int currentBrandId = -1;
    private String currentBrandName = null;

    /**
     * Read from the arguments in onCreate and sent as the carStatus request parameter.
     */
    private int mType;

    /**
     * Stores type under the key that onCreate reads back, so instances need these arguments.
     */
    public static ShopBrandFilterFragment onNewInstant(int type) {
        ShopBrandFilterFragment shopBrandFilterFragment = new ShopBrandFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shop_car_list_bundle", type);
        shopBrandFilterFragment.setArguments(bundle);
        return shopBrandFilterFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("shop_car_list_bundle");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shop_brand_filter, null);
        ButterKnife.bind(this, view);
        // initData uses the bound views, so it must run after ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {
        firstAlphaMap = new HashMap<>();

        pinyinComparator = new PinyinComparator();
        brandPinnedSectionListAdapter = new BrandPinnedSectionListAdapter();
        plvBrand.setAdapter(brandPinnedSectionListAdapter);

        rightLetter.setTextView(dialog);
        rightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // The list starts empty; rows appear once the response reaches doResponse.
        getBranListFromServers();
    }

    @OnItemClick(R.id.plv_brand)
    public void OnItemClickListener(int position) {

        // Header rows repeat the first brand of their letter and cannot be selected. Normal rows,
        // including the all-brands row with id -1, change the selection.
        if (brandPinnedSectionListAdapter.getItemViewType(position) != BrandPinnedSectionListAdapter.TYPE_PINNED) {

            ShopBrandModel brand = brandPinnedSectionListAdapter.getItem(position);
            currentBrandId = brand.getBrandID();
            currentBrandName = brand.getBrandName();

            //执行消息
            sendBroadCastForRefresh();
            // Redraws rows so the grey highlight moves to the new currentBrandId.
            brandPinnedSectionListAdapter.notifyDataSetChanged();

        }

    }

    /**
     * 发送广播
     */
    private void sendBroadCastForRefresh() {
        // Receivers registered with LocalBroadcastManager for ACTION_SEL_EVENT get the brand id
        // (-1 for all brands) and the name.
        Intent intent = new Intent("ACTION_SEL_EVENT");
        intent.putExtra("EXTRA_BRAND_ID", currentBrandId);
        intent.putExtra("EXTRA_BRAND_NAME", currentBrandName);
        LocalBroadcastManager.getInstance(getMyActivity()).sendBroadcast(intent);
    }

    private void getBranListFromServers() {
        RequestObject requestObject = new RequestObject(ShopBrandModel.class, true);
        // 215 is the value doResponse switches on to route the result to buildBrandsForAlpha.
        requestObject.setAction(215);
        requestObject.addParam("carStatus", String.valueOf(mType));
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * A null or empty list leaves the rows unchanged. Example: sorted input [A1, A2, B1] gives
     * [all brands, A1, A1, A2, B1, B1] with firstAlphaMap {A:1, B:4}. Indexes 1 and 4 are the
     * header copies, and 2, 3 and 5 are normal rows.
     */
    private void buildBrandsForAlpha(List<ShopBrandModel> shopBrandModelList) {
        if (shopBrandModelList == null || shopBrandModelList.isEmpty()) {
            return;
        } else {
            // Sorting groups the brands by first letter, so each header lands just before its
            // letter's first brand.
            Collections.sort(shopBrandModelList, pinyinComparator);
            shopBrandModels = new ArrayList<>();
            ShopBrandModel shopBrandModel = new ShopBrandModel();
            // Id -1 matches the initial currentBrandId and hides the logo in getView;
            // getItemViewType never makes a '#' row a header.
            shopBrandModel.setBrandID(-1);
            shopBrandModel.setBrandName("全部品牌");
            shopBrandModel.setFcode("#");
            shopBrandModels.add(shopBrandModel);	// 所有品牌固定在最顶端
            for (int i = 0; i < shopBrandModelList.size(); i++) {
                ShopBrandModel shopBrandModel1 = shopBrandModelList.get(i);
                // The first brand seen for a letter is added twice: once here as the header row
                // whose index is recorded, then again below as a normal row.
                if (firstAlphaMap.get(shopBrandModel1.getFcode().substring(0, 1)) == null) {
                    shopBrandModels.add(shopBrandModel1);
                    firstAlphaMap.put(shopBrandModel1.getFcode().substring(0,1), shopBrandModels.size()-1);
                }
                shopBrandModels.add(shopBrandModel1);
            }
            brandPinnedSectionListAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        DialogUtil.getInstance().dismiss();
        // Only code 1 is handled as success, and the dialog is dismissed whatever the code.
        if (httpObject.getCode() == 1) {
            switch (Action) {
                case 215:
                    List<ShopBrandModel> shopBrandModels = (List<ShopBrandModel>) httpObject.getObject();
                    buildBrandsForAlpha(shopBrandModels);
                    break;

            }
        } else {
            T.showShort(getMyActivity(), httpObject.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        ButterKnife.unbind(this);
    }


    /*****
     * 右边字母导航栏展示logic
     *****/
    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {


        @Override
        public void onTouchingLetterChanged(String s) {
            // Looks up the header index for the touched letter's first character; a letter with no
            // brands gives -1 and leaves the list where it is. With {A:1, B:4}, touching B jumps
            // to row 4.
            int position = firstAlphaMap.get(s.charAt(0) + "") == null ? -1 : firstAlphaMap.get(s.charAt(0) + "");
            if (position != -1) {
                plvBrand.setSelection(position);
            }
        }
    }


    /**
     * Reads shopBrandModels and firstAlphaMap directly, so it must be notified after they change.
     * The list view pins rows whose type isItemViewTypePinned accepts.
     */
    private class BrandPinnedSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        public static final int TYPE_NORMAL = 0;  //一般Item布局
        public static final int TYPE_PINNED = 1;  //带字母Header的布局

        @Override
        public int getViewTypeCount() {
            return 2; //两种不同的item
        }

        /**
         * 功能说明: 判断每个item的不同类别
         */
        @Override
        public int getItemViewType(int position) {
            String firstAlpha = getItem(position).getFcode().substring(0, 1);
            // A row is a header only when its index equals the one recorded for its letter; the
            // later copy of the same brand has a different index and is normal. With {A:1, B:4},
            // row 1 is pinned and row 2 is not.
            if (firstAlphaMap.get(firstAlpha) != null && firstAlphaMap.get(firstAlpha) == position && !firstAlpha.equals("#")) {
                return TYPE_PINNED;
            } else {
                return TYPE_NORMAL;
            }
        }

        /**
         * 功能说明: 如果viewType是标题Header的样式，显示
         */
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_PINNED;
        }


        @Override
        public int getCount() {
            return shopBrandModels == null ? 0 : shopBrandModels.size();
        }

        @Override
        public ShopBrandModel getItem(int position) {
            return shopBrandModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both row types share one layout, and the holder kept in the tag saves repeated view
            // lookups.
            ViewHolder viewHolder = null;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.lv_item_brand_model_style_sel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            ShopBrandModel brand = getItem(position);

            //区分header布局
            int itemViewType = getItemViewType(position);
            // Header rows show only the letter. Normal rows hide it and show the logo and name,
            // with a grey background when their id equals currentBrandId.
            if (itemViewType == TYPE_PINNED) {
                viewHolder.alpha.setVisibility(View.VISIBLE);
                viewHolder.flData.setVisibility(View.GONE);
            } else {


                //刷新选中后的效果
                if (brand.getBrandID() == currentBrandId) {
                    convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }

                viewHolder.alpha.setVisibility(View.GONE);
                viewHolder.flData.setVisibility(View.VISIBLE);


            }
            viewHolder.tvDataShow.setText(brand.getBrandName());
            // The letter is set on every row even where it is hidden.
            viewHolder.alpha.setText(brand.getFcode().substring(0, 1));

            //全部品牌不显示Logo
            if(brand.getBrandID()<0) {
                viewHolder.sdvDataIcon.setVisibility(View.GONE);
            } else {
                viewHolder.sdvDataIcon.setVisibility(View.VISIBLE);
            }

            // Paths not starting with http are treated as relative and appended to a fixed upload
            // host; a null URL sets no image.
            if (brand.getLogoUrl() != null) {
                if (brand.getLogoUrl().startsWith("http")) {
                    viewHolder.sdvDataIcon.setImageURI(Uri.parse(brand.getLogoUrl()));

                } else {
                    viewHolder.sdvDataIcon.setImageURI(Uri.parse("http://public.upload.example" + brand.getLogoUrl()));
                }
            }

            return convertView;
        }


    }

    /**
     * Bound once per inflated row and cached in the row's tag by getView.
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
     * 用来做分组排序
     */
    private class PinyinComparator implements Comparator<ShopBrandModel> {

        /**
         * Orders only by the first character of the code. '@' sorts before every other character
         * and '#' after every other; equal first characters give 0, so Collections.sort, which is
         * stable, keeps their input order; the rest use String.compareTo. Example: codes B, #, A,
         * @ sort to @, A, B, #.
         */
        @Override
        public int compare(ShopBrandModel lhs, ShopBrandModel rhs) {
            int result = 1;
            if (lhs.getFcode().substring(0, 1).equals(rhs.getFcode().substring(0, 1))) {
                result = 0;
            } else if (lhs.getFcode().substring(0,1).equals("@") || rhs.getFcode().substring(0,1).equals("#")) {
                result = -1;
            } else if (lhs.getFcode().substring(0,1).equals("#") || rhs.getFcode().substring(0,1).equals("@")) {
                result = 1;
            } else {
                result = lhs.getFcode().substring(0, 1).compareTo(rhs.getFcode().substring(0, 1));
            }
            return result;
        }

    }


}
