/*
 * Lists saved car drafts and lets the user open one for editing or, in edit mode, tick several and
 * delete them. Drafts are read from UserInfoManager on a background thread on each resume, on
 * pull-to-refresh, on the loading helper's retry and after a delete. The results are handed to the
 * adapter on the UI thread. The editMode flag is shared with the inner adapter: it switches row
 * taps from opening DraftUpdateCarActivity to toggling a checkbox, and makes each row show its
 * check area. Checked state is stored on the DraftCar objects, which is how getRemoveCar collects
 * the selection.
 */
package com.daldario.dealer.ui.mine.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.daldario.dealer.model.DraftCar;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.business.DraftUpdateCarActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿
 */
public class ShopDraftActivity extends BaseActivity {
    /**
     * Off at start, toggled by the toolbar menu and set back to off after a delete. The adapter
     * reads it in every getView call, so each change needs a list redraw to show.
     */
    private boolean editMode = false;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.business_lv)
    ListView listView;
    @Bind(R.id.add_business_btn)
    Button addBusinessBtn;

    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;//提示窗布局

    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;//下拉刷新框架
    private ShopDraftAdapter shopDraftAdapter;
    /**
     * Null until the first non-empty load. The empty branch of getDraftList does not assign it,
     * and item taps read drafts from it by position.
     */
    private List<DraftCar> mDraftCar;
    private BaseLoadingHelper baseLoadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_business);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.draft);

        initviews();

    }

    private void initviews() {
        // The layout's bottom button starts hidden; it is reused as the delete button, shown only
        // in edit mode.
        addBusinessBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.edit_business_txt);

        listView.setDividerHeight(0);

        // mDraftCar is still null at this point, so the adapter starts with zero rows; data
        // arrives when onResume calls getDraftList.
        shopDraftAdapter = new ShopDraftAdapter(mDraftCar);
        listView.setAdapter(shopDraftAdapter);

        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDraftList();
            }
        });

        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the ListView itself can no longer scroll up,
                // judged on the list rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDraftList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list match the stored drafts whenever the screen
        // returns to the foreground, such as after coming back from an opened draft.
        getDraftList();
    }

    /**
     * 查询草稿
     */
    private void getDraftList() {
        // The read runs off the UI thread. Every adapter and view update is posted back with
        // runOnUiThread because views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<DraftCar> draftCars = UserInfoManager.getInstance().getDraftList();
                if (draftCars == null || draftCars.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty result still goes to the adapter so old rows
                            // disappear, and getCount treats null as zero. With nothing to edit,
                            // the edit menu and the bottom button are then hidden.
                            shopDraftAdapter.notifyData(draftCars);
                            baseLoadingHelper.handleNoData();
                            classicPtrFrame.refreshComplete();
                            //隐藏
                            toolbarMenu.setVisibility(View.GONE);
                            addBusinessBtn.setVisibility(View.GONE);

                        }
                    });
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Assigned on the UI thread, the same thread on which item taps read
                            // this field.
                            mDraftCar = draftCars;
                            shopDraftAdapter.notifyData(mDraftCar);
                            baseLoadingHelper.handleDataLoadSuccess();
                            classicPtrFrame.refreshComplete();

                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
    }

    @OnItemClick({R.id.business_lv})
    public void OnItemClickListener(AdapterView<?> parent, View view, int position, long id) {
        if (editMode) {//编辑
            //操作界面cbDeleteCheck
            ShopDraftAdapter.ViewHolder viewHolder = (ShopDraftAdapter.ViewHolder) view.getTag();
            // The holder comes from the tag that getView set on the row. The box is flipped on
            // screen and the same new value is written to the DraftCar at that position, so it
            // survives row recycling. Example: tapping an unchecked row checks it, and
            // getRemoveCar then returns that draft.
            boolean isCheck = viewHolder.cbDeleteCheck.isChecked();
            viewHolder.cbDeleteCheck.setChecked(!isCheck);
            //操作对象
            shopDraftAdapter.getItem(position).setIsChecked(isCheck ? false : true);
        } else {//未编辑
            //跳转
            Bundle bundle = new Bundle();
            // The tapped draft is passed as a Parcelable under the key shop_draft_model.
            bundle.putParcelable("shop_draft_model", mDraftCar.get(position));
            openActivity(DraftUpdateCarActivity.class, bundle);
        }
    }

    @OnClick({R.id.toolbar_menu, R.id.add_business_btn})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu:
                // Entering edit mode relabels the bottom button for deleting and shows it; leaving
                // hides it but does not clear the drafts' check marks. notifyDataSetChanged then
                // redraws every row so the check areas appear or disappear.
                if (editMode) {
                    toolbarMenu.setText("编辑");
                    addBusinessBtn.setVisibility(View.GONE);
                    editMode = false;
                } else {
                    toolbarMenu.setText("取消");
                    addBusinessBtn.setText("删除");
                    addBusinessBtn.setVisibility(View.VISIBLE);
                    editMode = true;
                }
                shopDraftAdapter.notifyDataSetChanged();
                break;
            case R.id.add_business_btn://删除事件
                if (editMode) {
                    // With nothing ticked, a toast is shown and edit mode stays on.
                    if (shopDraftAdapter.getRemoveCar().size() == 0) {
                        T.showShort(activity, "你还没有选择车辆哦");
                        return;
                    }
                    //删除草稿
                    UserInfoManager.getInstance().deleteDrafts(shopDraftAdapter.getRemoveCar());
                    toolbarMenu.setText("编辑");
                    addBusinessBtn.setVisibility(View.GONE);
                    editMode = false;
                    //刷新界面
                    getDraftList();
                }
                break;
        }
    }

    /**
     * Adapter over the list it currently holds. It reads the outer editMode in every getView call
     * and keeps the selection on the DraftCar items.
     */
    class ShopDraftAdapter extends BaseAdapter {

        private List<DraftCar> draftCars;
        private Animation rightOutAnim;

        public ShopDraftAdapter(List<DraftCar> draftCars) {
            this.draftCars = draftCars;
            // Loaded once, then started on the check area of each row drawn while in edit mode.
            rightOutAnim = AnimationUtils.loadAnimation(activity, R.anim.push_right_in);
            initChecked();
        }

        /**
         * Each list given to the adapter has its checks cleared first, so a new load never starts
         * with an old selection.
         */
        private void initChecked() {
            if (draftCars != null)
                for (int i = 0; i < draftCars.size(); i++) {
                    draftCars.get(i).setIsChecked(false);
                }
        }

        @Override
        public int getCount() {
            return draftCars == null ? 0 : draftCars.size();
        }

        @Override
        public DraftCar getItem(int position) {
            // Null only when no list is set; otherwise an out-of-range position throws, as
            // List.get does.
            return draftCars == null ? null : draftCars.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A row is inflated, and its ViewHolder stored as the tag, only
            // when there is no view to reuse; OnItemClickListener later reads that same tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_draft, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (editMode) {//编辑
                viewHolder.llCheck.setVisibility(View.VISIBLE);
                viewHolder.llCheck.startAnimation(rightOutAnim);
            } else {
                viewHolder.llCheck.setVisibility(View.GONE);
            }
            viewHolder.shopCarBrand.setText(draftCars.get(position).getmBrandName());
            // Model and style names are joined with no separator, and a null part becomes empty.
            // For example, model "A4" and style "2.0T" give "A42.0T".
            viewHolder.shopCarStyle.setText(String.format("%1$s%2$s",
                    draftCars.get(position).getmModelName() == null ? "" : draftCars.get(position).getmModelName(),
                    draftCars.get(position).getmStyleName() == null ? "" : draftCars.get(position).getmStyleName()));
            // The price string must parse as a double. The comma-grouped number is followed by the
            // ten-thousands unit 万.
            viewHolder.shopCarPrice.setText(String.format("%1$s万",
                    BigDecimalUtil.formatCommaAnd2Point(Double.valueOf(draftCars.get(position).getmCarPice()))));

            viewHolder.shopCarDesc.setText(TimeUtil.getCarTime(draftCars.get(position).getmLastEditDate()));

            // When the image value is comma-separated, only its first entry is shown; an empty or
            // missing value shows the car_cover placeholder.
            if (!TextUtils.isEmpty(draftCars.get(position).getmCarImage())) {
                if (draftCars.get(position).getmCarImage().contains(",")) {
                    FrescoUtils.setDrawee(viewHolder.shopCarImg, draftCars.get(position).getmCarImage().split(",")[0]);
                } else {
                    FrescoUtils.setDrawee(viewHolder.shopCarImg, draftCars.get(position).getmCarImage());

                }
            } else {
                FrescoUtils.setDrawee(viewHolder.shopCarImg, R.mipmap.car_cover);
            }
            // The checkbox is set from the model on every call, because a recycled row may still
            // show the previous item's state.
            if (draftCars.get(position).isChecked()) {
                viewHolder.cbDeleteCheck.setChecked(true);
            } else {
                viewHolder.cbDeleteCheck.setChecked(false);
            }
            // A tap on the box itself toggles the box by its own click handling and flips the
            // model flag here. The listener is replaced on every getView, so a recycled row always
            // points at its current position.
            viewHolder.cbDeleteCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = draftCars.get(position).isChecked();
                    draftCars.get(position).setIsChecked(!isChecked);
                }
            });
            return convertView;
        }

        /**
         * Stores the given list itself, not a copy, so the activity and the adapter share the same
         * DraftCar objects. It then clears their checks and redraws.
         */
        public void notifyData(List<DraftCar> draftCars) {
            this.draftCars = draftCars;
            initChecked();
            notifyDataSetChanged();
        }

        /**
         * Returns a new list of the checked drafts in list order; an empty result means nothing is
         * selected.
         */
        public List<DraftCar> getRemoveCar() {
            List<DraftCar> removeModels = new ArrayList<DraftCar>();
            for (DraftCar model : draftCars) {
                if (model.isChecked()) {
                    removeModels.add(model);
                }
            }
            return removeModels;
        }

        /**
         * Holds one row's views, bound by ButterKnife in the constructor.
         */
        public class ViewHolder {
            @Bind(R.id.cb_delete_check)
            CheckBox cbDeleteCheck;
            @Bind(R.id.ll_check)
            LinearLayout llCheck;
            @Bind(R.id.shop_car_img)
            SimpleDraweeView shopCarImg;
            @Bind(R.id.shop_car_price)
            TextView shopCarPrice;
            @Bind(R.id.shop_car_brand)
            TextView shopCarBrand;
            @Bind(R.id.shop_car_style)
            TextView shopCarStyle;
            @Bind(R.id.shop_car_desc)
            TextView shopCarDesc;
            @Bind(R.id.shop_cust_name)
            TextView shopCustName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
