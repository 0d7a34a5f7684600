/*
 * Shows a paged, pull-to-refresh list of cars for one status, chosen by the integer launch extra
 * stored in mShopFlag, with brand and person filter panels shown as fragments above the list.
 * onCreate binds the views, sets the title from the flag, builds the loading helper, refresh and
 * load-more handlers and adapter, then sends the first list request and a person-list request.
 * Replies come back to doResponse keyed by action code, where each list page either replaces or
 * extends shopCarListModels. The filter panels report a pick by local broadcast, and
 * selEventReceiver stores the brand or user id, resets paging and reloads. currentPage, hasMore,
 * mUserId, mBrandId and currentSelTag are shared across these callbacks.
 */
package com.daldario.dealer.ui.mine.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.ShopCarListAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopCarListModel;
import com.daldario.dealer.model.ShopUserModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.ShopBrandFilterFragment;
import com.daldario.dealer.ui.fragment.ShopUserFilterFragment;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.view.ptr.PtrUIRefreshCompleteHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ShopCarListActivity extends BaseActivity {

    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.item_car_type)
    RelativeLayout itemCarType;
    @Bind(R.id.shop_people)
    TextView shopPeople;
    @Bind(R.id.item_shop_people)
    RelativeLayout itemShopPeople;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private ShopCarListAdapter adapter;
    /**
     * Starts null. It becomes the list object from the first page's reply, and later pages are
     * appended into it.
     */
    private List<ShopCarListModel> shopCarListModels;
    /**
     * List status from the launch intent; values 1 to 5 are handled, and -1 means the extra is
     * absent. It picks both the toolbar title and the request action code.
     */
    private int mShopFlag;
    /**
     * 当前筛选fragment的tag
     */
    private String currentSelTag = "";
    /**
     * -1 means no filter. getListData sends userID or brandID only when the value is above -1.
     */
    private int mUserId = -1;
    private int mBrandId = -1;
    /**
     * Zero-based page index sent as currentPage. Load-more raises it before the request, and a
     * failed list request steps it back.
     */
    private int currentPage = 0;
    /**
     * Taken from the last page reply and handed to the load-more footer after a refresh completes.
     */
    private boolean hasMore = true;
    private List<ShopUserModel> shopUserModels;
    private BaseLoadingHelper baseLoadingHelper;

    public static final String TAG_CAR_TYPE = "TAG_CAR_TYPE";
    public static final String TAG_SHOP_PEOPLE = "TAG_SHOP_PEOPLE";
    /**
     * Lets onActivityResult recognise the result coming back from the detail screen.
     */
    private static final int REQUEST_CAR_DETAIL = 0x22;

    /**
     * Views must be bound before init and initView touch them. init must set mShopFlag before
     * initView's first getListData uses it to pick the action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_list);
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void initView() {
        // Empty and retry states are drawn inside llBaseLoading. Retry re-requests the current
        // page without resetting currentPage.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setHintImage(R.mipmap.ic_shop_new_nodata);
        baseLoadingHelper.setDefaultHintText(" ");
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData();
            }
        });
        initRefreshAndLoadMore();
        // shopCarListModels is still null here; the first reply hands the real list in through
        // refreshData.
        adapter = new ShopCarListAdapter(shopCarListModels);
        listView.setAdapter(adapter);
        getListData();
        getUserListFromServers();
        // Lets other screens force a reload of the current page by sending this action locally.
        // The same receiver also gets the filter action registered in onResume.
        IntentFilter intentFilter = new IntentFilter("ACTION_SHOP_REFERSH");
        LocalBroadcastManager.getInstance(this).registerReceiver(selEventReceiver, intentFilter);
    }

    /**
     * position indexes shopCarListModels directly, so the adapter must show that list in the same
     * order. The detail screen gets the car id and the status flag, and a RESULT_OK return
     * triggers an auto refresh.
     */
    @OnItemClick(R.id.listView)
    public void onItemClick(int position) {
        if (null == shopCarListModels || shopCarListModels.isEmpty())
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("carID", shopCarListModels.get(position).getId());
        bundle.putInt("SHOP_CAR_TYPE", mShopFlag);
        openActivityForResult(ShopCarDetailActivity.class, bundle, REQUEST_CAR_DETAIL);
    }

    /**
     * Reads the status flag and sets the matching title. An unknown or missing flag (-1) leaves
     * the title unset and only shows a short message.
     */
    private void init() {
        mShopFlag = getIntent().getIntExtra("shop_car_list_bundle", -1);

        switch (mShopFlag) {
            case 1:
                setToolbarTitle(R.string.in_selling_car);
                break;
            case 2:
                setToolbarTitle(R.string.in_check_car);
                break;
            case 3:
                setToolbarTitle(R.string.did_not_pass_car);
                break;
            case 4:
                setToolbarTitle(R.string.selled_car);
                break;
            case 5:
                setToolbarTitle(R.string.off_the_shelves_car);
                break;
            default:
                T.showShort(activity, "请传相应的参数进来，详情请问我");
                break;
        }
    }

    /**
     * Handles two local actions. A filter pick closes the open panel, reads the id and name for
     * whichever panel was open and reloads from page 0. A refresh reloads the current page as it
     * stands.
     */
    private BroadcastReceiver selEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SEL_EVENT")) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Hides only when a panel is open, and unselects both header labels so neither
                // shows as active.
                if (!TextUtils.isEmpty(currentSelTag)) {
                    Fragment fragment = fm.findFragmentByTag(currentSelTag);
                    fragmentTransaction.hide(fragment);
                    fragmentTransaction.commit();
                    carType.setSelected(false);
                    shopPeople.setSelected(false);
                }

                // currentSelTag still names the panel that sent the pick; it is cleared only after
                // the reload starts. Example: with the brand panel open and EXTRA_BRAND_ID 7,
                // mBrandId becomes 7, the label shows EXTRA_BRAND_NAME and the next request
                // carries brandID=7. An id of -1 restores the default label and drops the brand
                // filter.
                if (TAG_CAR_TYPE.equals(currentSelTag)) {
                    mBrandId = intent.getIntExtra("EXTRA_BRAND_ID", -1);
                    if (mBrandId != -1) {
                        carType.setText(intent.getStringExtra("EXTRA_BRAND_NAME"));
                    } else carType.setText(R.string.release_car_type);
                } else if (TAG_SHOP_PEOPLE.equals(currentSelTag)) {
                    mUserId = intent.getIntExtra("EXTRA_SHOP_USER_ID", -1);
                    if (mUserId != -1) {
                        shopPeople.setText(intent.getStringExtra("EXTRA_SHOP_USER_NAME"));
                    } else shopPeople.setText("人员");
                }
                // A new filter changes the result set, so paging restarts at 0 and the reply
                // replaces the list instead of appending to it.
                currentPage = 0;
                getListData();
                currentSelTag = "";
            } else if (intent.getAction().equals("ACTION_SHOP_REFERSH")) {
                getListData();
            }
        }
    };

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        if (httpObject.getCode() == 1) {
            switch (Action) {
                case 210:
                case 211:
                case 212:
                case 213:
                case 214:
                    List<ShopCarListModel> scl = (List<ShopCarListModel>) httpObject.getObject();
                    // A reply without page info is treated as a new Page, and that object then
                    // supplies currentPage and hasMore.
                    Page page = httpObject.getPage() == null ? new Page() : httpObject.getPage();
                    // currentPage is overwritten with the server's value, so the reply itself
                    // decides whether the list is replaced or appended.
                    currentPage = page.getCurrentPage();
                    hasMore = page.isHasNextPage();

                    // For page 0, or a page while no list is held, the server list object is kept
                    // as the backing list. Later pages
                    // are added into that same object with addAll.
                    if (currentPage == 0 || shopCarListModels == null) {
                        shopCarListModels = scl;
                        // Null and empty replies both take the no-data branch; the adapter is
                        // given the same list in both branches.
                        if (null == shopCarListModels || shopCarListModels.size() == 0) {
                            baseLoadingHelper.handleNoData();
                            adapter.refreshData(shopCarListModels);
                        } else {
                            adapter.refreshData(shopCarListModels);
                            baseLoadingHelper.handleDataLoadSuccess();
                        }
                    } else {
                        baseLoadingHelper.handleDataLoadSuccess();
                        // A null later page adds nothing and leaves the shown list as it was.
                        if (null != scl) {
                            shopCarListModels.addAll(scl);
                            adapter.refreshData(shopCarListModels);
                        }
                    }
                    // Ends the pull indicator. The UI handler added in initRefreshAndLoadMore
                    // reacts to this completion by updating the load-more footer.
                    classicPtrFrame.refreshComplete();
                    break;
                case 216:
                    List<ShopUserModel> shopUserModels = (List<ShopUserModel>) httpObject.getObject();
                    buildUserList(shopUserModels);
                    break;
            }
        } else {
            // A failed list request undoes the load-more step. Example: page 3 is rejected, so
            // currentPage goes back to 2 and the next load-more asks for 3 again; page 0 stays 0.
            if (Action >= 210 && Action <= 214) {
                if (currentPage > 0) {
                    currentPage--;
                }
                classicPtrFrame.refreshComplete();
            }
            // The server message is shown for every failed action, including 216.
            T.showShort(activity, httpObject.getMessage());
        }

    }

    /**
     * Each header row opens or closes its own filter panel. The row view's selected state records
     * whether that panel is open.
     */
    @OnClick({R.id.item_car_type, R.id.item_shop_people})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.item_car_type:
                toggleFilter(TAG_CAR_TYPE, view);
                break;
            case R.id.item_shop_people:
                toggleFilter(TAG_SHOP_PEOPLE, view);
                break;
        }
    }

    /**
     * Hides the panel of a different tag in its own commit, then toggles this one. Example: with
     * the brand panel open, tapping the person row hides the brand fragment and unselects both
     * labels. The person fragment is then added on first use or shown, and currentSelTag becomes
     * TAG_SHOP_PEOPLE. Tapping an open row again hides its panel and clears the tag.
     */
    private void toggleFilter(String tag, View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (!TextUtils.isEmpty(currentSelTag) && !tag.equals(currentSelTag)) {
            Fragment fragment = fm.findFragmentByTag(currentSelTag);
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commit();
            carType.setSelected(false);
            shopPeople.setSelected(false);
        }
        // A fresh transaction is needed because the first one may already have been committed.
        fragmentTransaction = fm.beginTransaction();
        Fragment frag = fm.findFragmentByTag(tag);
        if (!view.isSelected()) {// 切换为打开状态
            view.setSelected(true);
            // Each panel fragment is created once per tag and then hidden and shown, so it keeps
            // its state between openings.
            if (fm.findFragmentByTag(tag) == null) {// 原来没打开过
                frag = newInstanceByTag(tag);
                fragmentTransaction.add(R.id.fl_sel_container, frag, tag);
            } else {
                fragmentTransaction.show(frag);
            }
            currentSelTag = tag;
        } else {// 切换为收起状态
            view.setSelected(false);
            fragmentTransaction.hide(frag);
            currentSelTag = "";
        }
        fragmentTransaction.commit();
    }

    /**
     * Both panels receive the status flag so their choices fit this list. Any other tag yields
     * null.
     */
    private Fragment newInstanceByTag(String tag) {
        if (TAG_CAR_TYPE.equals(tag)) {
            return ShopBrandFilterFragment.onNewInstant(mShopFlag);
        } else if (TAG_SHOP_PEOPLE.equals(tag)) {
            return ShopUserFilterFragment.onNewInstant(mShopFlag);
        }
        return null;
    }

    /**
     * The filter action is registered every time the screen resumes. onDestroy unregisters the
     * receiver, which removes it for all of its filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("ACTION_SEL_EVENT");
        LocalBroadcastManager.getInstance(this).registerReceiver(selEventReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selEventReceiver);
    }


    /**
     * Pull-to-refresh and load-more both drive getListData through currentPage: a pull sets it to
     * 0 and a load-more adds one.
     */
    private void initRefreshAndLoadMore() {
        classicPtrFrame.setLastUpdateTimeRelateObject(this);
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when listView is scrolled to its top; the check uses
                // listView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 0;
                getListData();
            }
        });


        classicPtrFrame.addPtrUIHandler(new PtrUIRefreshCompleteHandler() {
            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // The footer is updated only after a page past 0. It receives whether the list is
                // empty and whether the server reported more pages.
                if (loadMoreListView != null) {
                    if (currentPage > 0) {
                        loadMoreListView.loadMoreFinish(shopCarListModels == null || shopCarListModels.isEmpty(), hasMore);
                    }
                }
            }
        });

        loadMoreListView.useDefaultFooter();
        loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Raised before the request so the next page number is sent. doResponse or its
                // failure branch then corrects the value.
                currentPage++;
                getListData();
            }
        });
    }


    /**
     * 获取列表数据
     */
    private void getListData() {
        RequestObject requestObject = new RequestObject(ShopCarListModel.class, true);
        // Maps the status flag to an action code: 1 to 210, 2 to 212, 3 to 213, 4 to 211, 5 to
        // 214. Example: flag 4 on page 2 with brand 7 sends action 211 with pageSize 20,
        // currentPage 2 and brandID 7.
        switch (mShopFlag) {
            case 1:
                requestObject.setAction(210);
                break;
            case 2:
                requestObject.setAction(212);
                break;
            case 3:
                requestObject.setAction(213);
                break;
            case 4:
                requestObject.setAction(211);
                break;
            case 5:
                requestObject.setAction(214);
                break;
        }
        requestObject.addParam("pageSize", String.valueOf(20));
        requestObject.addParam("currentPage", String.valueOf(currentPage));
        if (mUserId > -1) {
            requestObject.addParam("userID", String.valueOf(mUserId));
        }
        if (mBrandId > -1) {
            requestObject.addParam("brandID", String.valueOf(mBrandId));
        }
        // The list request and the person request both use action type 20 and are told apart in
        // doResponse by their action code.
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen with RESULT_OK starts an auto refresh, which runs
        // onRefreshBegin and reloads from page 0.
        if (REQUEST_CAR_DETAIL == requestCode) {
            if (RESULT_OK == resultCode) {
                classicPtrFrame.autoRefresh();
            }
        }
    }

    /**
     * Sends the status flag as carStatus; the reply arrives in doResponse as action 216.
     */
    private void getUserListFromServers() {
        RequestObject requestObject = new RequestObject(ShopUserModel.class, true);
        requestObject.setAction(216);
        requestObject.addParam("carStatus", String.valueOf(mShopFlag));
        doBackground(ActionFactory.getActionByType(20), requestObject);

    }

    /**
     * Puts an entry with id -1 first, matching the no-filter value of mUserId, then the server's
     * people if any. A null or empty reply leaves only that entry.
     */
    protected void buildUserList(List<ShopUserModel> shopUserModels) {
        this.shopUserModels = new ArrayList<>();
        ShopUserModel shopUserModel = new ShopUserModel();
        shopUserModel.setUserID(-1);
        shopUserModel.setUserName("全部人员");
        this.shopUserModels.add(shopUserModel);
        if (shopUserModels != null && shopUserModels.size() > 0) {
            this.shopUserModels.addAll(shopUserModels);
        }
    }

}
