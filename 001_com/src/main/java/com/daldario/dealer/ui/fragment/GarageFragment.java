/*
 * Lists the cars for the customer id in the arguments page by page and lets the user pick one to
 * hand back to the calling activity. onActivityCreated wires pull-to-refresh and load-more to
 * doCommitRecordRequest and sends the first request; doResponse merges each reply into
 * carOnSellModelList, rebuilds the isSelected map from selectCarId and pushes the list into the
 * adapter. Selection is shared state: the adapter's row and checkbox listeners flip isSelected and
 * selectCarId, and GetCheckData reads isSelected to return the chosen car as a Parcelable result
 * under CAR_INVENT_OBJ.
 */
package com.daldario.dealer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarOnSellModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的车库
 */
public class GarageFragment extends BaseFragment {
    /**
     * These fields are filled by the view binder in onCreateView and set back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @Bind(R.id.invent_car_listview)
    ListView inventCarListview;
    @Bind(R.id.car_inventory_ptr)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.btn_select_ok)
    Button btnSelectOk;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    /**
     * Created in onActivityCreated around llBaseLoading; doResponse switches it between loaded,
     * empty and failed states, and its retry button sends the current page request again.
     */
    private BaseLoadingHelper baseLoadingHelper;

    //判断是否有更多内容
    private boolean hasMore = true;

    //车商库存表
    private List<CarOnSellModel> carOnSellModelList = new ArrayList<>();
    /**
     * Built in initData over carOnSellModelList; doResponse hands it the new list through
     * refreshData because a page-0 reply replaces the list object instead of clearing it.
     */
    private CustInventoryCarAdapter carInventoryAdapter;

    /**
     * Page index sent with the next request: load-more adds one, refresh resets it to 0, and a
     * successful reply overwrites it with the page the server reports.
     */
    private int currentPage = 0;
    /**
     * Last page index that came back successfully; a failed reply copies it back into currentPage.
     */
    private int loadedPage = 0;

    /**
     * Stays -1 until onActivityCreated reads GARAGE_CUST_ID; it is sent as the custID parameter of
     * every request.
     */
    private int custId = -1;

    //选中车辆的ID
    private Integer selectCarId = -1;


    /**
     * Inflates without attaching to container, since the fragment manager adds the returned view;
     * binding here fills the annotated fields before onActivityCreated uses them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garage_car, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: the loading helper must exist before initData sets its retry listener, custId
     * must be read before initData sends the first request, and initCheck creates the isSelected
     * map the click handlers and GetCheckData read. Bundle.getInt gives 0 when GARAGE_CUST_ID is
     * absent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        custId = getArguments().getInt("GARAGE_CUST_ID");
        initPtr();
        initCheck();
        initData();
    }

    /**
     * 初始化界面部分控件
     */
    private void initData() {
        carInventoryAdapter = new CustInventoryCarAdapter(getMyActivity(), carOnSellModelList);
        inventCarListview.setAdapter(carInventoryAdapter);
        // Retry asks again for currentPage, which a failed reply has already set back to the last
        // page that loaded.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommitRecordRequest();
            }
        });
        //加载车辆列表
        doCommitRecordRequest();
    }

    /**
     * 初始化listview的上拉刷新/下拉刷新
     */
    private void initPtr() {
        // Load-more bumps the page before requesting; if that request fails, doResponse rolls the
        // counter back to loadedPage.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                currentPage++;
                doCommitRecordRequest();
            }
        });

        carInventoryPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Requesting page 0 makes doResponse replace the list rather than append to it.
                currentPage = 0;
                doCommitRecordRequest();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the list view cannot scroll further up, so dragging
                // inside a scrolled list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, inventCarListview, header);
            }
        });


    }

    /**
     * 确认选择列表中选中的车辆
     */
    @OnClick(R.id.btn_select_ok)
    public void GetCheckData() {
        // A fresh model is the fallback for no selection, and its getModelID decides below whether
        // anything is returned. The loop keeps the last row marked in isSelected; initCheck writes
        // an entry for every index of the list, so get(i) has a value for each row.
        CarOnSellModel carOnSellModel = new CarOnSellModel();
        for (int i = 0; carOnSellModelList != null && i < carOnSellModelList.size(); i++) {
            if (isSelected.get(i)) {
                carOnSellModel = carOnSellModelList.get(i);
            }

        }
        if (carOnSellModel.getModelID() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The whole model travels as a Parcelable under CAR_INVENT_OBJ, and finishing the host
            // delivers it with RESULT_OK to the activity that started it for a result.
            bundle.putParcelable("CAR_INVENT_OBJ", carOnSellModel);
            intent.putExtras(bundle);
            getMyActivity().setResult(getMyActivity().RESULT_OK, intent);
            getMyActivity().finish();
        } else {
            T.showShort(getMyActivity(), "没有选择任何车辆");
        }


    }

    /**
     * http 请求
     **/
    private void doCommitRecordRequest() {
        // Each call asks for a page of 20 rows for custId at currentPage, sending both numbers as
        // strings; the reply arrives in doResponse.
        RequestObject reqObj = new RequestObject(CarOnSellModel.class, true);
        reqObj.setAction(13);
        reqObj.addParam("custID", custId + "");
        reqObj.addParam("pageSize", "20");
        reqObj.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(17), reqObj);
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // Stays false on success so an empty list shows as no data; the failure branch sets it so
        // an empty list shows as a failed load with retry.
        boolean needJudgeDataEmpty = false;
        // A code of 1 takes the success branch; any other code takes the failure branch and shows
        // the reply's message as a toast.
        if (httpObject.getCode() == 1) {
            // 解析数据
            List<CarOnSellModel> commitRecordDetails = (List<CarOnSellModel>) httpObject.getObject();
            Page page;
            // A reply without paging data falls back to a default Page, whose values then drive
            // the merge and hasMore below.
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }

            // The server's page index decides the merge: a reply for page 0 (or any page while no
            // list is held) replaces the list, any other page appends. For example, a page 2 reply with 20 rows grows 40 rows to 60.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();
            if (currentPage == 0 || carOnSellModelList == null) {
                carOnSellModelList = commitRecordDetails;
            } else {
                if (commitRecordDetails != null) {
                    carOnSellModelList.addAll(commitRecordDetails);
                }
            }
            // Rebuilds isSelected for the new rows from selectCarId, so a chosen car stays checked
            // after a refresh or append even if its row index moved; entries past a shortened list
            // stay in the map, but the loops shown only read indices below the list size.
            initCheck();
            carInventoryAdapter.refreshData(carOnSellModelList);
            //关闭下拉刷新框
            carInventoryPtr.refreshComplete();
            //关闭上拉加载框
            loadMoreListViewContainer.loadMoreFinish(carOnSellModelList == null || carOnSellModelList.isEmpty(), hasMore);

        } else {//网路等问题
            needJudgeDataEmpty = true;
            // Returns to the last page that loaded, undoing a load-more increment or a refresh
            // reset, so the next load-more asks for the page after the rows still shown.
            currentPage = loadedPage;
            carInventoryPtr.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(carOnSellModelList == null || carOnSellModelList.isEmpty(), hasMore);
            T.showShort(getMyActivity(), httpObject.getMessage());
        }
        // Empty after a failure shows the failed view, empty after a success shows the no-data
        // view, and any rows show the list.
        if (carOnSellModelList == null || carOnSellModelList.isEmpty()) {
            if (needJudgeDataEmpty) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        } else {
            baseLoadingHelper.handleDataLoadSuccess();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment does not keep the destroyed layout alive.
        ButterKnife.unbind(this);
    }

    //===========================以下是Adapter===========================
    class CustInventoryCarAdapter extends BaseAdapter {
        /**
         * May be null when a reply carried no list; getCount and getItem check for that.
         */
        private List<CarOnSellModel> carOnSellModel;
        private LayoutInflater layoutInflater;
        private Context context;

        public CustInventoryCarAdapter(Context context, List<CarOnSellModel> carOnSellModel) {
            this.carOnSellModel = carOnSellModel;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Swaps in the fragment's current list, which after a page-0 reply is a different object
         * from the one passed to the constructor.
         */
        public void refreshData(List<CarOnSellModel> carOnSellModel) {
            this.carOnSellModel = carOnSellModel;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return carOnSellModel == null ? 0 : carOnSellModel.size();
        }

        @Override
        public Object getItem(int position) {
            return carOnSellModel == null ? null : carOnSellModel.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing shown relies on stable ids.
            return 0;
        }

        /**
         * Reuses the holder stored in a recycled row's tag, so views are looked up only when a row
         * is first inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.item_car_inventory, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ((ViewHolder) convertView.getTag());
            }
            final String brandName = carOnSellModel.get(position).getBrandName() == null ? "" : carOnSellModel.get(position).getBrandName();
            final String modelName = carOnSellModel.get(position).getModelName() == null ? "" : carOnSellModel.get(position).getModelName();
            final String styleName = carOnSellModel.get(position).getStyleName() == null ? "" : carOnSellModel.get(position).getStyleName();
            // Null fields become empty strings so the text joins below never include null.
            final String kmName = carOnSellModel.get(position).getKmNum() == null ? "" : carOnSellModel.get(position).getKmNum() + "";
            final String regisDate = carOnSellModel.get(position).getFirstRegDate() == null ? "" : TimeUtil.getFirstRegDate(carOnSellModel.get(position).getFirstRegDate());
            // The image URL is the fixed host followed directly by the model's photo path.
            FrescoUtils.setDrawee(viewHolder.carImg, "http://public.upload.example" + carOnSellModel.get(position).getPhoto());
            viewHolder.carName.setText(brandName);
            viewHolder.carStyle.setText(modelName + styleName);
            // The slash is added only when both parts exist: mileage 12 with date text d shows
            // 12/d, and mileage 12 without a date shows 12.
            if (TextUtils.isEmpty(kmName) || TextUtils.isEmpty(regisDate)) {
                viewHolder.carMileageAndAddtime.setText(kmName + regisDate);
            } else {
                viewHolder.carMileageAndAddtime.setText(kmName + "/" + regisDate);
            }
            // The row and its checkbox share one toggle, attached again on every bind so position
            // matches the data now in this recycled row. With row 1 checked, a tap on row 2 gives
            // true, sets selectCarId to row 2's id, lets initCheck clear row 1 and mark row 2, and
            // put confirms row 2; tapping row 2 again sets selectCarId to -1 and leaves every row
            // unchecked.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean checkStatge = !isSelected.get(position);
                    // Looks the id up in the fragment's list, which refreshData keeps the same as
                    // this adapter's list.
                    selectCarId = checkStatge ? carOnSellModelList.get(position).getId() : -1;
                    initCheck();
                    isSelected.put(position, checkStatge);
                    carInventoryAdapter.notifyDataSetChanged();
                }
            });
            // The checkbox flips itself on click, but notifyDataSetChanged then redraws it from
            // isSelected, so the map stays the single source of checked state.
            viewHolder.checkboxSelectCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean checkStatge = !isSelected.get(position);
                    selectCarId = checkStatge ? carOnSellModelList.get(position).getId() : -1;
                    initCheck();
                    isSelected.put(position, checkStatge);
                    carInventoryAdapter.notifyDataSetChanged();
                }
            });

            viewHolder.carSellPrice.setText(carOnSellModel.get(position).getPrice() == null ? "" : FormatMoneyUtil.simpleConvert(carOnSellModel.get(position).getPrice()));

            // A position missing from the map shows unchecked instead of failing when the Boolean
            // is unboxed.
            viewHolder.checkboxSelectCar.setChecked(isSelected.get(position) == null ? false : isSelected.get(position));
            return convertView;
        }

        /**
         * Bound from the row view through its own binder in the constructor and kept in the row's
         * tag.
         */
        class ViewHolder {
            @Bind(R.id.car_img)
            SimpleDraweeView carImg;
            @Bind(R.id.car_name)
            TextView carName;
            @Bind(R.id.car_style)
            TextView carStyle;
            @Bind(R.id.car_mileage_and_addtime)
            TextView carMileageAndAddtime;
            @Bind(R.id.car_sell_price)
            TextView carSellPrice;
            @Bind(R.id.checkbox_select_car)
            CheckBox checkboxSelectCar;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    //用于控制是否选中
    private Map<Integer, Boolean> isSelected;

    /**
     * 初始化checkbox
     */
    private void initCheck() {
        // Created here on first use because initCheck runs from onActivityCreated before any reply
        // and again after every reply.
        if (isSelected == null) {
            isSelected = new HashMap<>();
        }
        if (carOnSellModelList != null) {
            for (int i = 0; i < carOnSellModelList.size(); i++) {
                // Integer equals compares by value, so the row whose id matches selectCarId is
                // marked and every other index is set false; while selectCarId is -1, no row is
                // marked unless its id is -1.
                if (selectCarId.equals(carOnSellModelList.get(i).getId())) {
                    isSelected.put(i, true);
                } else {
                    isSelected.put(i, false);
                }
            }
        }

    }


}
