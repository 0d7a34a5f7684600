/*
 * Shows a list of breach history records with pull-to-refresh and load-more, and lets the user
 * check records for deletion. The activity tracks paging in currentPage and asks
 * BreachHistoryPresenter for each page. The presenter answers through the BreachHistoryView
 * callbacks: it hands lists to the adapter, ends the refresh and load-more indicators, and reports
 * empty or failed loads. The activity and its inner adapter share the editMode flag. Toggling it
 * redraws the rows with or without their checkbox column, and decides whether a row tap flips a
 * checked flag or opens the detail screen.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.daldario.dealer.model.CarBreachHistoryModel;
import com.daldario.dealer.presenter.BreachHistoryPresenter;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.vinterface.BreachHistoryView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听点击布局
 * 修改编辑状态
 * 刷新界面
 */

public class CarBreachHistoryActivity extends BaseActivity implements BreachHistoryView {

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ptrFrameLayout)
    PtrCustomFrameLayout ptrFrameLayout;
    @Bind(R.id.btn_delete)
    Button btnDelete;

    private BreachHistoryPresenter mBreachHistoryPresenter;

    private List<CarBreachHistoryModel> mCarBreachHistoryModels;

    private BreachHistoryAdapter mBreachHistoryAdapter;

    private BaseLoadingHelper baseLoadingHelper;

    /**
     * Zero-based page index sent with every load. Refresh and retry reset it to 0, load-more
     * increments it before requesting, and the presenter can overwrite it through setCurrentPage.
     */
    private int currentPage = 0;

    /**
     * The adapter reads this on every getView and every row click, so a change shows on screen
     * only after notifyDataSetChanged.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_listview_ptrfragment_loadmore);
        ButterKnife.bind(this);

        mBreachHistoryPresenter = new BreachHistoryPresenter(this);
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);

        // The paging and refresh handlers are installed before initView issues the first load.
        initPtr();
        initView();
    }

    private void initView() {
        setToolbarTitle(R.string.car_breach_history);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.global_edit);
        toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));

        // mCarBreachHistoryModels is still null at this point, so the list starts with zero rows
        // until refreshAdapter delivers data.
        mBreachHistoryAdapter = new BreachHistoryAdapter(mCarBreachHistoryModels);
        listView.setAdapter(mBreachHistoryAdapter);

        mBreachHistoryPresenter.loadHistoryData(currentPage);

        // Tapping the loading or error panel retries from page 0, discarding any later page that
        // was reached.
        llBaseLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 0;
                mBreachHistoryPresenter.loadHistoryData(currentPage);
            }
        });
    }

    private void initPtr() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page advances before the request. For example, after pages 0 and 1 have
                // loaded, the next scroll to the end asks for page 2.
                currentPage = currentPage + 1;
                mBreachHistoryPresenter.loadHistoryData(currentPage);
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 0;
                mBreachHistoryPresenter.loadHistoryData(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list cannot scroll further up, so a pull in
                // the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    @OnClick({R.id.toolbar_menu, R.id.btn_delete})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu: //编辑
                initBtnStatus();
                break;
            case R.id.btn_delete: //删除按钮
                // getDeleteItem rebuilds the checked list on each call, so the presenter checks
                // one list and deletes a second, equal one. Nothing is deleted when checkDelete
                // returns false.
                if (mBreachHistoryPresenter.checkDelete(getDeleteItem()))
                    mBreachHistoryPresenter.deleteData(getDeleteItem());
                break;
            default:
                break;
        }
    }

    /**
     * Flips editMode, swaps the menu text and the delete button visibility to match, then redraws
     * every row so the checkbox column appears or disappears. Checked flags are not cleared here,
     * so selections survive leaving and re-entering edit mode until the next data load.
     */
    private void initBtnStatus() {
        if (editMode) {
            toolbarMenu.setText("编辑");
            btnDelete.setVisibility(View.GONE);
            editMode = false;
        } else {
            toolbarMenu.setText("取消");
            btnDelete.setVisibility(View.VISIBLE);
            editMode = true;
        }

        mBreachHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFinish() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void handDataLoadSuccess() {
        baseLoadingHelper.handleDataLoadSuccess();
    }

    @Override
    public void handDataLoadNoData() {
        // Hides the delete button before showing the empty state; editMode itself is left as it
        // is.
        btnDelete.setVisibility(View.GONE);
        baseLoadingHelper.handleNoData();
    }

    @Override
    public void handDtatLoadFailed() {
        baseLoadingHelper.handleRequestFailed();
    }

    @Override
    public void refreshAdapter(List<CarBreachHistoryModel> historyModels) {
        // Replaces the adapter's list wholesale, and the adapter clears every checked flag in the
        // new list.
        mBreachHistoryAdapter.notifyData(historyModels);
    }

    @Override
    public void loadMoreFinish(Boolean isEmpty, Boolean hasMore) {
        loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
    }

    @Override
    public void showMsg(String message) {
        T.showShort(activity, message);
    }

    @Override
    public void setCurrentPage(int current_page) {
        currentPage = current_page;
    }

    @Override
    public void refreshData() {
        currentPage = 0;
        mBreachHistoryPresenter.loadHistoryData(currentPage);
    }

    @Override
    public List<CarBreachHistoryModel> getDeleteItem() {
        // Returns null when the adapter has no list; otherwise returns a new list of the checked
        // records, which may be empty.
        return mBreachHistoryAdapter.getRemoveItem();
    }

    @Override
    public void rfreshEditStatus() {
        // Setting editMode to true first means initBtnStatus always ends in normal mode. Calling
        // this while not editing therefore does not switch edit mode on.
        editMode = true;
        initBtnStatus();
    }

    @Override
    public void setEditShow() {
        toolbarMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEditDismiss() {
        toolbarMenu.setVisibility(View.GONE);
    }

    /**
     * Backs the ListView with the current record list. Each record's selection is kept in the
     * model's checked flag rather than in the row view, because row views are recycled across
     * records.
     */
    class BreachHistoryAdapter extends BaseAdapter {
        private List<CarBreachHistoryModel> carBreachHistoryModels;
        private Animation rightOutAnim;

        public BreachHistoryAdapter(List<CarBreachHistoryModel> carBreachHistoryModels) {
            this.carBreachHistoryModels = carBreachHistoryModels;
            rightOutAnim = AnimationUtils.loadAnimation(activity, R.anim.push_right_in);
            initChecked();
        }



        //把所有选中的值初始化为false
        private void initChecked() {
            if (carBreachHistoryModels != null) {
                for (int i = 0; i < carBreachHistoryModels.size(); i++) {
                    carBreachHistoryModels.get(i).setIsChecked(false);
                }
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows. This also keeps getView, which reads the list
            // without a null check, from being called.
            return carBreachHistoryModels == null ? 0 : carBreachHistoryModels.size();
        }

        @Override
        public CarBreachHistoryModel getItem(int position) {
            return carBreachHistoryModels == null ? null : carBreachHistoryModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows can only be told apart by position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A row is inflated only when the ListView has none to recycle. A recycled row carries
            // its holder in the tag, so the view lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_breach_history, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Visibility is set on every bind because a recycled row may still show the other
            // mode. In edit mode the animation replays each time a row is bound, for example while
            // scrolling.
            if (editMode) {
                holder.llCheck.setVisibility(View.VISIBLE);
                holder.llCheck.startAnimation(rightOutAnim);
            } else {
                holder.llCheck.setVisibility(View.GONE);
            }

            // An update time of zero shows an empty label instead of a formatted timestamp.
            holder.carQueryTimeTxt.setText(carBreachHistoryModels.get(position).getLastUpdateTime() == 0 ? "" : TimeUtil.getMDHMTime(carBreachHistoryModels.get(position).getLastUpdateTime()));
            holder.carPlateTxt.setText(carBreachHistoryModels.get(position).getCarPlateNum());
            // Concatenating with an empty string makes setText receive text rather than a number.
            holder.carViolationTxt.setText(carBreachHistoryModels.get(position).getViolationNum() + "");
            holder.carPointsTxt.setText(carBreachHistoryModels.get(position).getDeductionNum() + "");
            holder.carFineTxt.setText(carBreachHistoryModels.get(position).getFine() + "");
            // The checkbox mirrors the model flag, so a recycled row never shows another record's
            // tick.
            holder.cbDeleteCheck.setChecked(carBreachHistoryModels.get(position).isChecked());

            // Listeners are reattached on every bind so that the captured position and holder
            // belong to the record now shown in this row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        if (carBreachHistoryModels != null) {
                            boolean isChecked = carBreachHistoryModels.get(position).isChecked();
                            // Both the checkbox and the model are flipped so they stay in step.
                            // For example, an unchecked record tapped once becomes checked on
                            // screen and is returned by getRemoveItem.
                            holder.cbDeleteCheck.setChecked(!isChecked);
                            carBreachHistoryModels.get(position).setIsChecked(!isChecked);
                        }
                    } else {
                        // Outside edit mode, the record id is passed as a string under URL_STRING,
                        // together with URL_TYPE 1, to the detail screen.
                        Bundle bundle = new Bundle();
                        bundle.putInt("URL_TYPE", 1);
                        bundle.putString("URL_STRING", String.valueOf(carBreachHistoryModels.get(position).getRecordId()));
                        openActivity(CarBreachDetailActivity.class, bundle);
                    }
                }
            });

            holder.cbDeleteCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A direct tap already toggles the checkbox on screen, so only the model flag
                    // is flipped here.
                    if (carBreachHistoryModels != null) {
                        boolean isChecked = carBreachHistoryModels.get(position).isChecked();
                        carBreachHistoryModels.get(position).setIsChecked(!isChecked);
                    }
                }
            });

            return convertView;
        }

        public List<CarBreachHistoryModel> getRemoveItem() {
            List<CarBreachHistoryModel> removeModels;

            if (carBreachHistoryModels == null) {
                removeModels = null;
            } else {
                removeModels = new ArrayList<>();

                // Scans the whole list, so the returned records keep the list order.
                for (CarBreachHistoryModel historyModel : carBreachHistoryModels) {
                    if (historyModel.isChecked())
                        removeModels.add(historyModel);
                }
            }

            return removeModels;
        }

        /**
         * Swaps in the new list and clears every checked flag in it before redrawing, so any
         * selection made before a refresh or a page load is lost.
         */
        public void notifyData(List<CarBreachHistoryModel> carBreachHistoryModels) {
            this.carBreachHistoryModels = carBreachHistoryModels;
            initChecked();
            notifyDataSetChanged();
        }

        class ViewHolder {
            @Bind(R.id.car_query_time_txt)
            TextView carQueryTimeTxt;
            @Bind(R.id.cb_delete_check)
            CheckBox cbDeleteCheck;
            @Bind(R.id.ll_check)
            LinearLayout llCheck;
            @Bind(R.id.car_plate_txt)
            TextView carPlateTxt;
            @Bind(R.id.car_violation_txt)
            TextView carViolationTxt;
            @Bind(R.id.car_points_txt)
            TextView carPointsTxt;
            @Bind(R.id.car_fine_txt)
            TextView carFineTxt;

            /**
             * Binds the seven row views from the given row view into this holder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, telling the presenter through unbindUIView that this view is
        // destroyed.
        mBreachHistoryPresenter.unbindUIView();
    }
}
