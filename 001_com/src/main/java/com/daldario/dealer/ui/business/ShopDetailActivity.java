/*
 * Shows one shop for the customer id passed as the "custID" intent extra: a swipeable photo
 * banner, header text, and a two-tab pager holding the shop's cars on sale and its info page with
 * tag labels. onCreate builds the views, then sends two background requests, one for the car list
 * and one for the shop detail. Both answers come back through doResponse, which dispatches on the
 * action code set on each request. The toolbar menu toggles the favourite state: isCollect picks
 * which action collectCust sends, and a successful reply flips isCollect and the menu text.
 */
package com.daldario.dealer.ui.business;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.BcdDetailAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarOnSellModel;
import com.daldario.dealer.model.ShopDetailModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ImagePreviewActivity;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.ImageUrlUtil;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.AutoScrollViewPager;
import com.daldario.dealer.view.FlowLayout;
import com.daldario.dealer.view.SimpleListView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity {
    @Bind(R.id.scroll_view_page)
    AutoScrollViewPager scrollViewPage;
    @Bind(R.id.scroll_position)
    TextView scrollPosition;
    @Bind(R.id.shop_name_first_label)
    TextView shopNameFirstLabel;
    @Bind(R.id.shop_owner_label)
    TextView shopOwnerLabel;
    @Bind(R.id.shop_desc_label)
    TextView shopDescLabel;
    /**
     * These views live inside the inflated info page, so initViewPager finds them by hand instead
     * of ButterKnife binding them.
     */
    TextView shopNameLabel;
    TextView shopContactLabel;
    TextView shopDealPlaceLabel;
   FlowLayout layoutUserLable;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
   /**
    * Found in the inflated list page and cast there to SimpleListView.
    */
   ListView listView;

    private ViewPagerAdapter mViewPagerAdapter;
    private BcdDetailAdapter adapter;
    /**
     * Stays null until the action 13 reply replaces it; onListItemClick indexes into it.
     */
    private List<CarOnSellModel> mShopCarList;
    private ActivePageAdapter mActivePageAdapter;
    private ShopDetailModel shopDetailModel;

    private List<SimpleDraweeView> drawableViews;
    private List<String> imageList;

    /**
     * 是否收藏
     */
    private boolean isCollect = true;


    /**
     * Holds the two tab pages in order, the car list first and the info page second, matching the
     * indices of titles.
     */
    private ArrayList<View> mContentViews;
    private View mShopListView;
    private View mShopInfoView;

    /**
     * Read in initViews, which onCreate runs before the two requests that send this id.
     */
    private int mCustId;
    /**
     * The tab captions "cars on sale" and "shop info", at the same indices as the pages in
     * mContentViews.
     */
    private String[] titles = {"在售车辆", "店铺信息"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        setToolbarTitle("店铺");
        // initViewPager must run first because it is where listView is found; initViews then sets
        // the list adapter and reads mCustId for the requests that follow.
        initViewPager();
        initViews();
        getShopCarList();
        getShopDetailFromServers();
    }

    private void initViews() {
        // mShopCarList is still null here; the adapter receives the real list later through
        // notifyDataSetChanged in doResponse.
        adapter = new BcdDetailAdapter(mShopCarList);
        listView.setAdapter(adapter);
        mCustId = getIntent().getExtras().getInt("custID");
    }

    private void initViewPager() {
        mContentViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pages are inflated without a parent; ViewPagerAdapter adds them to the pager
        // container when each page is instantiated.
        mShopListView = inflater.inflate(R.layout.shop_detail_list, null);
        listView=(SimpleListView)mShopListView.findViewById(R.id.listView);
        mShopInfoView = inflater.inflate(R.layout.shop_detail_info, null);
        shopNameLabel = (TextView) mShopInfoView.findViewById(R.id.shop_name_label);
        shopContactLabel = (TextView) mShopInfoView.findViewById(R.id.shop_contact_label);
        shopDealPlaceLabel = (TextView) mShopInfoView.findViewById(R.id.shop_deal_place_label);
        layoutUserLable=(FlowLayout) mShopInfoView.findViewById(R.id.layout_user_lable);
        mContentViews.add(mShopListView);
        mContentViews.add(mShopInfoView);
        mViewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so titles must stay
        // in the same order as mContentViews.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }


    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Runs on every reply, success or failure, closing the progress dialog opened by
        // collectCust or getShopDetailFromServers.
        DialogUtil.getInstance().dismiss();
        // Only code 1 is handled as success; any other code shows the server message and changes
        // no state.
        if (httpObject.getCode() == 1) {
            switch (Action) {

                // Reply to collectCust(true): the shop is now a favourite, so the next tap must
                // send the cancel action.
                case 46:
                    isCollect = false;
                    if (toolbarMenu != null) {
                        toolbarMenu.setText("取消收藏");
                    }
                    T.showImg(activity, R.mipmap.ic_alert_success, "收藏成功");
                    break;

                case 13:
                    // The field is replaced and the adapter gets the same list, so list clicks
                    // index exactly the rows shown.
                    mShopCarList = (List<CarOnSellModel>) httpObject.getObject();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged(mShopCarList);
                    }
                    break;

                // Reply to collectCust(false): the favourite is removed, so the next tap sends the
                // add action again.
                case 48:
                    isCollect = true;
                    if (toolbarMenu != null) {
                        toolbarMenu.setText("收藏");
                    }
                    T.showImg(activity, R.mipmap.ic_alert_faild, "收藏取消");
                    break;

                case 217:
                    shopDetailModel = (ShopDetailModel) httpObject.getObject();
                    setViews(shopDetailModel);
                    break;

            }

        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }

    private void setViews(ShopDetailModel shopDetailModel) {
        if (shopDetailModel != null) {
            shopNameFirstLabel.setText(shopDetailModel.getStoreName());
            shopNameLabel.setText(shopDetailModel.getStoreName());

            // For example, owner "X" and level "Y" give "所有者: X(Y)".
            shopOwnerLabel.setText(String.format("所有者: %1$s(%2$s)", shopDetailModel.getStoreOwner(), shopDetailModel.getLevelName()));
            shopDescLabel.setText(shopDetailModel.getSummary());
            shopContactLabel.setText(shopDetailModel.getLinkman());
            shopDealPlaceLabel.setText(shopDetailModel.getTradeAddress());
            if (toolbarMenu != null) {
                // The server flag sets the initial toggle: 0 means not a favourite, so the next
                // tap adds it; any value other than 0 or 1 leaves the text and isCollect as they
                // were.
                switch (shopDetailModel.getIsCollect()) {
                    case 0:
                        toolbarMenu.setText("收藏");
                        isCollect = true;
                        break;
                    case 1:
                        toolbarMenu.setText("取消收藏");
                        isCollect = false;
                        break;
                }
            }
            initScrollImage(shopDetailModel.getStorePhotos());
            // Each model name becomes one tag, inserted at index i, so tags appear in array order.
            if(!(shopDetailModel.getMainModels()== null) &&shopDetailModel.getMainModels().length>0){
                for(int i=0;i<shopDetailModel.getMainModels().length;i++){
                    AddTag(shopDetailModel.getMainModels()[i],i);
                }
            }

        }

    }

    /**
     * A null or empty photo array falls back to a single default banner image.
     */
    private void initScrollImage(String[] photos) {
        if (photos == null || photos.length == 0) {
            initDefaultShopImage();
        } else {
            imageList = new ArrayList<>();
            drawableViews = new ArrayList<>();
            // The counter starts on the first page; for example, 3 photos show "1/3".
            scrollPosition.setText("1/" + photos.length);
            for (int i = 0; i < photos.length; i++) {
                // The same URL is built twice, once for the preview list and once for this view,
                // so index i matches in both imageList and drawableViews.
                imageList.add(ImageUrlUtil.get700Url("http://public.upload.example" + photos[i]));
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                simpleDraweeView.setLayoutParams(layoutParams);
                simpleDraweeView.setImageURI(Uri.parse(ImageUrlUtil.get700Url("http://public.upload.example" + photos[i])));
                // With width MATCH_PARENT, the height follows from the width at a ratio of 2.63 to
                // 1.
                simpleDraweeView.setAspectRatio(2.63f);
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                // The tag stores the photo index, which the click handler reads back to open the
                // preview at that photo.
                simpleDraweeView.setTag(i);
                drawableViews.add(simpleDraweeView);
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_IMAGE_URLS_POSITION", (Integer) v.getTag());
                        // The cast holds because imageList was created as an ArrayList above.
                        bundle.putStringArrayList("EXTRA_IMAGE_URLS", (ArrayList<String>) imageList);
                        openActivity(ImagePreviewActivity.class, bundle);
                    }
                });
            }


            mActivePageAdapter = new ActivePageAdapter(drawableViews);
            scrollViewPage.setAdapter(mActivePageAdapter);
            scrollViewPage.setAutoScrollDurationFactor(4.0);
            scrollViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the third of 3 pages shows "3/3".
                    scrollPosition.setText((position + 1) + "/" + drawableViews.size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Builds a one-page banner from a local resource. No click listener is set, so tapping it
     * opens no preview, and the counter stays "1/1".
     */
    private void initDefaultShopImage() {
        imageList = new ArrayList<>();
        drawableViews = new ArrayList<>();
        scrollPosition.setText("1/1");
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setImageURI(Uri.parse("res:///2130903177"));
        simpleDraweeView.setAspectRatio(2.63f);
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        drawableViews.add(simpleDraweeView);

        mActivePageAdapter = new ActivePageAdapter(drawableViews);
        scrollViewPage.setAdapter(mActivePageAdapter);
        scrollViewPage.setAutoScrollDurationFactor(4.0);
        scrollViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollPosition.setText((position + 1) + "/" + drawableViews.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scrolling runs only while the activity is in the foreground; onPause stops it
        // again.
        scrollViewPage.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        scrollViewPage.stopAutoScroll();
    }


    /**
     * 收藏店铺
     *
     * @param isCollect
     */
    private void collectCust(boolean isCollect) {
        // doResponse closes this dialog on any reply.
        DialogUtil.getInstance().showProgressDialog(activity, null);
        RequestObject requestObject = new RequestObject(null, false);
        // true sends action 46 (add favourite) and false sends action 48 (cancel); doResponse
        // flips isCollect on the matching success reply.
        if (isCollect) {
            requestObject.setAction(46);
        } else {
            requestObject.setAction(48);
        }
        requestObject.addParam("custID", mCustId + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    //店铺在售车列表
    private void getShopCarList() {
        // The reply for action 13 is cast to a List of CarOnSellModel in doResponse.
        RequestObject requestObject = new RequestObject(CarOnSellModel.class, true);
        requestObject.setAction(13);
        requestObject.addParam("custID", mCustId + "");
        // One request asks for page 0 with up to 1000 cars; no further pages are ever requested.
        requestObject.addParam("pageSize", "1000");
        requestObject.addParam("currentPage", "0");
        doBackground(ActionFactory.getActionByType(17), requestObject);
    }

    private void getShopDetailFromServers() {
        // Only this request opens a progress dialog, but doResponse also dismisses on the car-list
        // reply, which may arrive first.
        DialogUtil.getInstance().showProgressDialog(activity, "数据更新...");
        RequestObject requestObject = new RequestObject(ShopDetailModel.class, false);
        requestObject.setAction(217);
        requestObject.addParam("custID", String.valueOf(mCustId));
        doBackground(ActionFactory.getActionByType(18), requestObject);
    }

    /**
     * position maps directly to an index in mShopCarList, which is the list the adapter last
     * received.
     */
    public void onListItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("carID", mShopCarList.get(position).getId());
        openActivity(CarDetailActivity.class, bundle);
    }

    @OnClick(value = {R.id.toolbar_menu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu:
                // isCollect is true while the shop is not yet a favourite, so the same tap either
                // adds or cancels.
                collectCust(isCollect);
                break;
        }

    }

    //创建标签
    public void AddTag(String tag,int i){
        // Tags are built in code. The text is padded with two spaces before and four after, and
        // padding and margins of 10 are in pixels.
        TextView mTag=new TextView(activity);
        mTag.setText("  " +tag+"    ");
        mTag.setPadding(10, 10, 10, 10);
        mTag.setGravity(Gravity.CENTER);
        mTag.setTextSize(14);
        mTag.setBackgroundResource(R.color.cube_mints_ff6600);
        mTag.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        layoutUserLable.addView(mTag, i, params);
        mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Serves the two prebuilt pages from mContentViews. instantiateItem returns the page view
     * itself, so isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mContentViews == null ? 0 : mContentViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position can only be 0 or 1, the two entries in titles.
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mContentViews.get(position));
            return mContentViews.get(position);
        }
    }

    /**
     * Serves the prebuilt banner views. Pages are reused rather than recreated: destroyItem
     * detaches a view and instantiateItem adds the same instance back.
     */
    private class ActivePageAdapter extends PagerAdapter {

        /**
         * This field hides the outer drawableViews but holds the same list instance passed to the
         * constructor.
         */
        List<SimpleDraweeView> drawableViews;

        public ActivePageAdapter(List<SimpleDraweeView> drawableViews) {
            this.drawableViews = drawableViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only removed from the container and stays in the list, so it can be
            // shown again when the page returns.
            container.removeView(drawableViews.get(position));
        }

        @Override
        public int getCount() {
            return drawableViews == null ? 0 : drawableViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView simpleDraweeView = drawableViews.get(position);
            container.addView(simpleDraweeView);
            return simpleDraweeView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
