/*
 * Shows cars from a paged server list, lets the user check one, and returns it as the activity
 * result under "CAR_INVENT_OBJ", the same key a preselected car arrives under. Pull-to-refresh
 * sets currentPage to 0 and load-more increments it, then both call doCommitRecordRequest;
 * doResponse replaces or appends rows and records the page reached. Checked state lives in
 * isSelected, keyed by list position and rebuilt by initCheck from selectCarId, which row taps and
 * checkbox taps both toggle.
 */
package com.daldario.dealer.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopCarModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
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

public class CarInventoryActivity extends BaseActivity {

    @Bind(R.id.invent_car_listview)
    ListView inventCarListview;
    @Bind(R.id.btn_select_ok)
    Button btnSelectOk;
    @Bind(R.id.car_inventory_ptr)
    PtrCustomFrameLayout carInventoryPtr;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;

    private BaseLoadingHelper baseLoadingHelper;

    private CarInventoryAdapter carInventoryAdapter;
    private int itemId = -1;
    /**
     * Copied from the server's page info on each success; a failed reply leaves it unchanged.
     */
    private boolean hasMore = true;
    /**
     * Zero-based page sent with each request; doResponse overwrites it with the page the server
     * reports.
     */
    private int currentPage = 0;
    /**
     * Last page that loaded, used to roll currentPage back after a failure.
     */
    private int loadedPage = 0;
    private List<ShopCarModel> carOnSellModels = new ArrayList<>();
    private Map<Integer, Boolean> isSelected;
    private UserInfoModel userInfoModel;
    private ShopCarModel shopCarModel;
    /**
     * Id of the checked car or -1 for none; it outlives refreshes, so the same car is rechecked
     * wherever it lands in the new list.
     */
    private Integer selectCarId = -1;
    private ShopCarModel bunShopCarModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_inventory);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.select_from_depot);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);

        shopCarModel = getIntent().getParcelableExtra("CAR_INVENT_OBJ");
        selectCarId = shopCarModel == null ? -1 : shopCarModel.getId();
        // initCheck creates isSelected before any tap can read it, and initData goes last because
        // it sends the first request.
        initPtr();
        initCheck();
        initData();
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Advanced before sending; a failed reply rolls it back to loadedPage.
                currentPage = currentPage + 1;
                doCommitRecordRequest();
            }
        });

        carInventoryPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 0;
                doCommitRecordRequest();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refreshes only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, inventCarListview, header);
            }
        });
    }

    private void initData() {
        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        carInventoryAdapter = new CarInventoryAdapter(activity, carOnSellModels);
        inventCarListview.setAdapter(carInventoryAdapter);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page in currentPage, which a failed reply has already reset to
                // loadedPage.
                doCommitRecordRequest();
            }
        });

        doCommitRecordRequest();
    }

    /**
     * Toggles the tapped row, reading the new state first because initCheck rewrites every flag
     * from selectCarId. With row 2 checked, tapping row 4 (a different id) sets selectCarId to row
     * 4's id, so initCheck unchecks row 2 and checks row 4; tapping row 4 again sets -1,
     * unchecking it.
     */
    @OnItemClick(R.id.invent_car_listview)
    public void OnItemClickListener(int position) {
        Boolean checkStage = !isSelected.get(position);
        selectCarId = checkStage ? carOnSellModels.get(position).getId() : -1;
        initCheck();
        isSelected.put(position, checkStage); // 设置第几条按钮是否选中
        carInventoryAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the last flagged row, so if several rows share the selected id the lowest in the list
     * is returned; with none checked it shows a prompt and stays open.
     */
    @OnClick(R.id.btn_select_ok)
    public void GetCheckData() {
        for (int i = 0; i < carOnSellModels.size(); i++) {
            if (isSelected.get(i)) {
                bunShopCarModel = carOnSellModels.get(i);
            }
        }
        if (bunShopCarModel != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CAR_INVENT_OBJ", bunShopCarModel);

            intent.putExtras(bundle);
            // Returned under the same key onCreate reads, so passing this result back in
            // preselects the car.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.showShort(activity, "请选择车辆");
        }


    }

    /**
     * Asks for 20 rows of the page in currentPage, read at call time, so each caller sets
     * currentPage first.
     */
    private void doCommitRecordRequest() {
        RequestObject requestObject = new RequestObject(ShopCarModel.class, true);
        requestObject.setAction(38);
        requestObject.addParam("pageSize", "20");
        requestObject.addParam("currentPage", currentPage + "");
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }


    @Override
    public void doResponse(int action, HttpObject httpObject) {
        boolean isServerOrNetworkProblems = false;
        // Code 1 is success; any other code is handled as a server or network failure and its
        // message is shown.
        if (httpObject.getCode() == 1) {
            List<ShopCarModel> newData = (List<ShopCarModel>) httpObject.getObject();
            Page page = null;
            if (httpObject.getPage() == null) {
                page = new Page();
            } else {
                page = httpObject.getPage();
            }
            // The reported page replaces the requested one: a load-more that asked for page 3 and
            // got it leaves currentPage and loadedPage at 3, so the next load-more asks for 4.
            currentPage = page.getCurrentPage();
            loadedPage = currentPage;
            hasMore = page.isHasNextPage();

            if (currentPage == 0) {
                // Page 0 is a first load or refresh, so old rows are dropped and a null body gives
                // an empty list; on later pages a null body adds nothing.
                carOnSellModels = newData == null ? new ArrayList<ShopCarModel>() : newData;
            } else {
                if (newData != null)
                    carOnSellModels.addAll(newData);
            }

            // Flags follow positions, so they are rebuilt after the list changes to recheck the
            // selected car at its new position.
            initCheck();
            // The adapter needs the new reference because a page-0 reply replaces carOnSellModels
            // instead of filling the old list.
            carInventoryAdapter.refreshData(carOnSellModels);

            carInventoryPtr.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(carOnSellModels == null || carOnSellModels.isEmpty(), hasMore);
        } else {
            // Returns to the last page that loaded, undoing a load-more increment or a refresh
            // reset, so the next load-more asks for the page after the rows still shown.
            currentPage = loadedPage;
            carInventoryPtr.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(carOnSellModels == null || carOnSellModels.isEmpty(), hasMore);
            T.showShort(activity, httpObject.getMessage());
            isServerOrNetworkProblems = true;
        }

        // With no rows, a failure shows the failure view, whose retry reruns the request, and an
        // empty success shows the no-data view; any rows show the list, even after a failed
        // load-more.
        if (carOnSellModels == null || carOnSellModels.isEmpty()) {
            if (isServerOrNetworkProblems) {
                baseLoadingHelper.handleRequestFailed();
            } else {
                baseLoadingHelper.handleNoData();
            }
        } else {
            baseLoadingHelper.handleDataLoadSuccess();
        }
    }


    /**
     * Sets each position true when its car's id equals selectCarId and false otherwise, creating
     * the map on first use; if the selected car moves from row 5 to row 0 after a refresh, row 0
     * becomes true.
     */
    private void initCheck() {
        if (null == isSelected) {
            isSelected = new HashMap<Integer, Boolean>();
        }

        if (null != carOnSellModels) {
            for (int i = 0; i < carOnSellModels.size(); i++) {
                // selectCarId is an Integer, so equals compares values rather than boxed
                // references.
                if (selectCarId.equals(carOnSellModels.get(i).getId())) {
                    isSelected.put(i, true);
                } else {
                    isSelected.put(i, false);
                }
            }
        }
    }


    /**
     * Draws rows from its own list reference, swapped by refreshData, and reads checked state from
     * the activity's isSelected.
     */
    class CarInventoryAdapter extends BaseAdapter {
        private Context context;
        private List<ShopCarModel> carOnSellModel;
        private LayoutInflater layoutInflater;

        public CarInventoryAdapter(Context context, List<ShopCarModel> carOnSellModel) {
            this.context = context;
            this.carOnSellModel = carOnSellModel;
            layoutInflater = LayoutInflater.from(context);
        }

        public void refreshData(List<ShopCarModel> onSellModels) {
            this.carOnSellModel = onSellModels;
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
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Recycled rows reuse the ViewHolder stored in their tag, so every field below is set
            // again for each position.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_car_inventory, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FrescoUtils.setDrawee(viewHolder.carImg, carOnSellModel.get(position).getPhoto() == null ? "" : "http://images.dealer.example" + carOnSellModel.get(position).getPhoto());
            viewHolder.carName.setText(carOnSellModel.get(position).getBrandName() == null ? "" : carOnSellModel.get(position).getBrandName());
            String modelStr = carOnSellModel.get(position).getModelName() == null ? "" : carOnSellModel.get(position).getModelName();
            String styleStr = carOnSellModel.get(position).getStyleName() == null ? "" : carOnSellModel.get(position).getStyleName();
            viewHolder.carStyle.setText(modelStr + styleStr);

            String kmStr = carOnSellModel.get(position).getKmNum() == null ? "" : carOnSellModel.get(position).getKmNum() + "";
            String dateStr = carOnSellModel.get(position).getFirstRegDate() == null ? "" : TimeUtil.getFirstRegDate(carOnSellModel.get(position).getFirstRegDate());

            // The slash appears only when both parts are present: mileage 5 with a date shows "5/"
            // then the date, while a missing date shows just "5".
            if (TextUtils.isEmpty(kmStr) || TextUtils.isEmpty(dateStr)) {
                viewHolder.carMileageAndAddtime.setText(kmStr + dateStr);
            } else {
                viewHolder.carMileageAndAddtime.setText(kmStr + "/" + dateStr);
            }

            viewHolder.carSellPrice.setText(carOnSellModel.get(position).getPrice() == null ? "" : FormatMoneyUtil.simpleConvert(carOnSellModel.get(position).getPrice()));

            // Same toggle as a row tap; it is reset on every bind so a recycled row toggles its
            // current position.
            viewHolder.checkboxSelectCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean checkStage = !isSelected.get(position);
                    selectCarId = checkStage ? carOnSellModels.get(position).getId() : -1;
                    initCheck();
                    isSelected.put(position, checkStage); // 设置第几条按钮是否选中
                    carInventoryAdapter.notifyDataSetChanged();
                }
            });

            // A position with no entry shows unchecked rather than unboxing null.
            viewHolder.checkboxSelectCar.setChecked(isSelected.get(position) == null ? false : isSelected.get(position));

            return convertView;
        }

        /**
         * Holds one row's child views, filled once by ButterKnife when the row is inflated.
         */
        class ViewHolder {

            @Bind(R.id.checkbox_select_car)
            CheckBox checkboxSelectCar;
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

            ViewHolder(View view) {

                ButterKnife.bind(this, view);

            }
        }
    }


}
