/*
 * Shows a dealer's cars as a paged list with pull-to-refresh and load-more, and lets each row be
 * edited, taken off sale, put on sale or deleted. onActivityCreated builds the loading helper, the
 * adapter and the refresh handlers, then calls getData. getData sends a list request whose action
 * depends on the mShop argument. doResponse takes every reply by action code, replaces or extends
 * shopCarModels, and updates the adapter and loading views. Successful car actions start an
 * automatic refresh from page zero, and currentPage and hasMore are shared by the request builder,
 * the reply handler and the refresh callbacks.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.adapter.ShopAdapter;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopCarModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.view.ptr.PtrUIRefreshCompleteHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * ShopFragment
 */
@SuppressWarnings("all")
public class ShopFragment extends BaseFragment implements ShopAdapter.OnShopClick{
    /**
     * Values of the mShop argument: IN_SELLING selects the list request with action 38, and any
     * other value selects action 30.
     */
    public static final int IN_SELLING = 0;
    public static final int ALL = 1;

    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    public static final String SHOPINTNET = "intentValue";

    /**
     * Rows gathered across loaded pages; null until the first successful reply, and handed to the
     * adapter through updateData after each change.
     */
    private List<ShopCarModel> shopCarModels;
    private ShopAdapter adapter;
    private int mShop;

    /**
     * Zero-based page index: reset to 0 by pull-to-refresh, incremented by load-more before
     * getData, then overwritten by the page number in each successful reply.
     */
    private int currentPage = 0;
    private final int pageSize = 10;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;

    @Bind(R.id.load_more_list_view)
    LoadMoreListViewContainer loadMoreListView;

    /**
     * Whether the server reported another page; passed to the load-more footer when a refresh
     * completes.
     */
    private boolean hasMore = true;

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    private BaseLoadingHelper baseLoadingHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created through newInstance; a
        // missing key gives 0, which is IN_SELLING.
        mShop = getArguments().getInt(SHOPINTNET, 0);
    }

    public static ShopFragment newInstance(int pledge) {
        Bundle bundle = new Bundle();
        bundle.putInt(SHOPINTNET, pledge);
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The helper needs the bound llBaseLoading, so it is created here, after onCreateView has
        // run ButterKnife.bind. Its retry listener requests currentPage as it stands.
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setDefaultHintText("你的在售车辆空空如也,马上添加吧!");
        baseLoadingHelper.setHintImage(R.mipmap.ic_shop_nodata);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // shopCarModels is still null at this point; the adapter receives the real list later
        // through updateData in doResponse.
        adapter = new ShopAdapter(mShop, shopCarModels);
        adapter.setOnShopClick(this);
        listView.setAdapter(adapter);

        // initPtr runs before the first getData so the refresh and load-more handlers exist when
        // the first reply calls refreshComplete.
        initPtr();
        getData();
    }

    /**
     * 初始化Handler
     */
    private void initPtr(){
        // Keying the last-update time by mShop stops the two list types from sharing one
        // timestamp.
        classicPtrFrame.setLastUpdateTimeRelateObject("ShopFragment" + mShop);
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts again from page 0. The page number that doResponse copies from the reply
                // then decides whether the reply replaces or extends the list.
                currentPage = 0;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when listView is scrolled to its top. The check uses
                // listView, not the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        classicPtrFrame.addPtrUIHandler(new PtrUIRefreshCompleteHandler() {
            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // This callback can arrive after onDestroyView has nulled the bound views, so it
                // returns early in that case.
                if(loadMoreListView == null)
                    return;
                // The first argument tells the footer whether the list is empty; the second tells
                // it whether more pages exist.
                loadMoreListView.loadMoreFinish(shopCarModels == null || shopCarModels.isEmpty(), hasMore);
            }
        });

        loadMoreListView.useDefaultFooter();
        loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Moves to the next page before requesting it. A failed reply in doResponse steps
                // the counter back, never below 0.
                currentPage++;
                getData();
            }
        });
    }

    /**
     * Lets outside code trigger a pull-to-refresh; it does nothing if the view is not bound.
     * postDelayed queues the call on the frame for 100 ms instead of running it at once.
     */
    public void autoRefresh(){
        if(classicPtrFrame != null){
            classicPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    classicPtrFrame.autoRefresh();
                }
            }, 100);
        }
    }

    private void getData(){
        RequestObject requestObject = new RequestObject(ShopCarModel.class, true);
        if(mShop == IN_SELLING){
            requestObject.setAction(38);
        }else{
            requestObject.setAction(30);
        }
        // Both values are sent as strings; for example, the third page sends currentPage "2" with
        // pageSize "10".
        requestObject.addParam("pageSize", pageSize + "");
        requestObject.addParam("currentPage", currentPage + "");

        // The reply to this request is handled in doResponse under the action code set above.
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        List<ShopCarModel> cml = null;
        Page page = null;
        switch (action){
            case 38 :
            case 30 :
                // Only code 1 counts as success; every other code takes the failure branch.
                if(httpObject.getCode() == 1){
                    cml = (List<ShopCarModel>) httpObject.getObject();
                    // When the reply has no page object, a new Page is used, and its defaults then
                    // set currentPage and hasMore.
                    if(httpObject.getPage() == null){
                        page = new Page();
                    }else{
                        page = (Page) httpObject.getPage();
                    }
                    // The server's page number replaces the local counter, so the next load-more
                    // continues from the page the server returned.
                    currentPage = page.getCurrentPage();
                    hasMore = page.isHasNextPage();

                    if(currentPage == 0 || shopCarModels == null){
                        // Page zero replaces the list with the reply, which may be null;
                        // handleNoData then shows the empty hint. A later page does the same
                        // while no page has given a list yet.
                        shopCarModels = cml;
                        if(shopCarModels == null || shopCarModels.isEmpty()){
                            baseLoadingHelper.handleNoData();
                        }else{
                            baseLoadingHelper.handleDataLoadSuccess();
                        }

                    }else{
                        // A null later page leaves the list unchanged.
                        if(cml != null){
                            shopCarModels.addAll(cml);
                            baseLoadingHelper.handleDataLoadSuccess();
                        }
                    }
                    // The adapter receives the list even when it is null, so the rows always match
                    // shopCarModels after a successful reply.
                    adapter.updateData(shopCarModels);
                    // Ending the refresh also reaches the registered onUIRefreshComplete, which
                    // updates the load-more footer with hasMore.
                    classicPtrFrame.refreshComplete();
                }else{
                    // Undoes the load-more increment so that a retry asks for the same page. For
                    // example, a failed page 3 leaves currentPage at 2, and a failed page 0 goes
                    // to -1 and is clamped back to 0.
                    currentPage--;
                    if(currentPage < 0){
                        currentPage = 0;
                    }
                    classicPtrFrame.refreshComplete();
                    T.showShort(getMyActivity(), httpObject.getMessage());
                    baseLoadingHelper.handleRequestFailed();
                }
                break;
            // The three car actions follow one pattern: close the progress dialog opened when the
            // request was sent, then on success refresh the whole list from page 0 so the row's
            // new state appears.
            case 80 :
                DialogUtil.getInstance().dismiss();
                if(httpObject.getCode() == 1){
                    T.showShort(getMyActivity(), "删除成功");
                    classicPtrFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            classicPtrFrame.autoRefresh();
                        }
                    }, 100);
                }else{
                    T.showShort(getMyActivity(), httpObject.getMessage());
                }
                break;
            case 82 : //上架
                DialogUtil.getInstance().dismiss();
                if(httpObject.getCode() == 1){
                    T.showShort(getMyActivity(), "上架成功");
                    classicPtrFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            classicPtrFrame.autoRefresh();
                        }
                    }, 10);
                }else{
                    T.showShort(getMyActivity(), httpObject.getMessage());
                }
                break;
            case 84 : //下架
                DialogUtil.getInstance().dismiss();
                if(httpObject.getCode() == 1){
                    T.showShort(getMyActivity(), "下架成功");
                    classicPtrFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            classicPtrFrame.autoRefresh();
                        }
                    }, 10);
                }else{
                    T.showShort(getMyActivity(), httpObject.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the binder; callbacks that run later must not assume the
        // views exist.
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("all")
    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onCompleteClick(Button button,int position) {
        // The action is chosen by the button's visible label, so the labels must match these
        // strings exactly. Any other label is only logged.
        String btnStr = button.getText().toString();
        if(btnStr.equals("修改")){
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_DATA", true);
            bundle.putInt("carID", shopCarModels.get(position).getId());
            openActivityForResult(ReleaseCarActivity.class, bundle, 1);
        }else if(btnStr.equals("下架")){ // 下架
            downSellCar(shopCarModels.get(position).getId());
        }else if(btnStr.equals("上架")){ // 上架
            upSellCar(shopCarModels.get(position).getId());
        }else{
            L.d("" + btnStr);
        }
    }

    @Override
    public void onDeleteClick(int posistion) {
        // The position indexes shopCarModels directly, so it must refer to the same list the
        // adapter is showing.
        deleteCar(shopCarModels.get(posistion).getId());
    }

    /**
     * Shows a progress dialog that doResponse closes under action 80, then sends the car id. Like
     * the two methods below, it passes null and false to RequestObject instead of a model class.
     */
    private void deleteCar(int carId) {
        DialogUtil.getInstance().showProgressDialog(getMyActivity(), "删除中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(80);
        requestObject.addParam("carID", carId + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Same flow as deleteCar, with action 82, answered in the 82 branch of doResponse.
     */
    private void upSellCar(int carId) {
        DialogUtil.getInstance().showProgressDialog(getMyActivity(), "上架中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(82);
        requestObject.addParam("carID", carId + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Same flow again, with action 84.
     */
    private void downSellCar(int carId) {
        DialogUtil.getInstance().showProgressDialog(getMyActivity(), "下架中...");
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(84);
        requestObject.addParam("carID", carId + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }
}
