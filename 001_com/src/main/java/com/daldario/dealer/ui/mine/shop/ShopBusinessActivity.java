/*
 * Shows a dealer's list of main car models, capped at five entries. The user adds a model through
 * a brand and model picker and deletes checked models in an edit mode. Every server request goes
 * through doBackground with an action code, and every reply lands in doResponse. doResponse ends
 * the pull-to-refresh, updates or reloads the list, and then shows either the list or an
 * empty-state view. The activity's shopBusinessModels is the same list object the adapter renders
 * and marks as checked, so selection lives on the models. editMode, toggled by initBtnStatus,
 * decides whether rows show their checkboxes.
 */
package com.daldario.dealer.ui.mine.shop;

import android.content.Intent;
import android.net.Uri;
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
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopBusinessModel;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ShopBrandSelActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ShopBusinessActivity extends BaseActivity {

    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.ll_base_loading)
    LinearLayout llBaseLoading;
    @Bind(R.id.business_lv)
    ListView businessLv;
    @Bind(R.id.classic_ptr_frame)
    PtrCustomFrameLayout classicPtrFrame;
    @Bind(R.id.add_business_btn)
    Button addBusinessBtn;

    private BaseLoadingHelper baseLoadingHelper;
    private BusinessAdapter busAdapter;
    /**
     * While true, the toolbar acts as cancel, the bottom button deletes instead of adding, and
     * rows show their checkboxes.
     */
    private boolean editMode = false;
    /**
     * Snapshot of the checked rows, taken when delete is pressed. deleteBusiness reads it after
     * the confirm dialog, and it is the adapter's own reused list rather than a copy.
     */
    private List<ShopBusinessModel> mRemoModels;
    /**
     * Last list received from the server, null until the first successful list reply. Its size
     * drives both the five-entry cap and the empty-state view.
     */
    private List<ShopBusinessModel> shopBusinessModels;
    private int mBrandId;
    /**
     * Model id returned by the picker, or -1 if the result intent lacked the extra.
     */
    private int mCarModelId;
    private StaticDataHelper staticDataMng;
    /**
     * Display name sent with the add request. It keeps its previous value when the picked id is
     * not found in the static data.
     */
    private String mCarModelName;
    private List<Integer> mRemoveCarModelId;
    private List<ShopBusinessModel> mRemoveBusiness;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_business);

        // Binding must follow setContentView so the ids exist, and must precede initView, which
        // uses the bound toolbar and list.
        ButterKnife.bind(this);

        staticDataMng = StaticDataHelper.getInstance();

        initView();

        initPtrView();

        initBaseLoading();

    }

    private void initView() {

        setToolbarTitle(R.string.activity_shop_business_title);

        toolbarMenu.setText(R.string.edit_business_txt);
        // shopBusinessModels is still null here, so the adapter reports a count of zero until the
        // first list reply arrives through notifyData.
        busAdapter = new BusinessAdapter(shopBusinessModels);
        businessLv.setAdapter(busAdapter);

    }

    private void initPtrView() {

        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull starts only when the list is scrolled to its top, so normal scrolling
                // is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull gesture reuses the plain list request; doResponse calls refreshComplete
                // to release the header whatever the reply.
                getBusinessList();
            }
        });
    }

    private void initBaseLoading() {

        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        // Hint shown by handleNoData when the list is empty.
        baseLoadingHelper.setDefaultHintText("你还没有主营车型哦,请赶紧添加吧~");
        baseLoadingHelper.setHintImage(R.mipmap.ic_store_business_nocar);

        // Retry reissues the list request.
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBusinessList();
            }
        });
    }

    @OnClick({R.id.toolbar_menu, R.id.add_business_btn})
    public void OnClickListener(View view) {

        switch (view.getId()) {

            case R.id.toolbar_menu:
                initBtnStatus();
                break;

            case R.id.add_business_btn:
                // In edit mode the same button deletes. It collects the checked rows and asks for
                // confirmation first, or shows a toast when none are checked.
                if (editMode) {
                    mRemoModels = busAdapter.getRemoveCar();
                    if (mRemoModels != null && mRemoModels.size() > 0) {
                        // The first listener dismisses the dialog and sends the delete request;
                        // the second only dismisses it.
                        DialogUtil.getInstance().showDialog(activity, "提示", "确定删除选中的车型吗", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.getInstance().dismiss();
                                deleteBusiness();

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.getInstance().dismiss();
                            }
                        }, "取消", "确定", true);
                    } else {
                        T.showShort(activity, "还没选择要删除的车型哦~");
                    }
                } else if (shopBusinessModels != null && shopBusinessModels.size() >= 5) {
                    T.showShort(activity, "主营车型最多只能选择五个哦,请删减后在添加");
                } else {
                    // Request code 18 must match the check in onActivityResult.
                    openActivityForResult(ShopBrandSelActivity.class, 18);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Flips edit mode, swaps both button labels, then redraws the list so each row shows or hides
     * its checkbox column. It is called from the toolbar and again after a successful delete,
     * which leaves edit mode.
     */
    private void initBtnStatus() {

        if (editMode) {
            toolbarMenu.setText("编辑");
            addBusinessBtn.setText("添加车型");
            editMode = false;
        } else {
            toolbarMenu.setText("取消");
            addBusinessBtn.setText("删除");
            editMode = true;
        }

        busAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request code is ignored, so the add request only follows
        // a confirmed pick.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            mBrandId = data.getIntExtra("EXTRA_BRAND_ID", -1);
            mCarModelId = data.getIntExtra("EXTRA_CAR_MODEL_ID", -1);
            notifyData();
        }
    }

    private void notifyData() {

        // The name comes from locally held static data keyed by the picked model id, not from the
        // result intent.
        TCarModel tCarModel = staticDataMng.findCarModelByID(mCarModelId);
        if (tCarModel != null) {
            mCarModelName = tCarModel.getFName();
        }

        addBusinessRequest();
    }

    private void getBusinessList() {

        // Requests the full list. doResponse casts the reply object to a list of
        // ShopBusinessModel.
        RequestObject requestObject = new RequestObject(ShopBusinessModel.class, true);
        requestObject.setAction(201);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void addBusinessRequest() {

        // Add and delete replies carry no parsed object, hence the null class; their success
        // handlers reload the list instead.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(200);
        // The id is sent as a string; for example, 37 becomes "37".
        requestObject.addParam("modelID", "" + mCarModelId);
        requestObject.addParam("modelName", mCarModelName);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void deleteBusiness() {

        // Collects the model ids of the rows checked when delete was pressed; for example, checked
        // rows with ids 3 and 8 send [3, 8].
        List<Integer> remoId = new ArrayList<>();
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(202);
        for (int i = 0; i < mRemoModels.size(); i++) {
            remoId.add( mRemoModels.get(i).getModelID());
        }
        requestObject.addParam("modelIDs", remoId);

        doBackground(ActionFactory.getActionByType(20), requestObject);

    }

    private void refreshData() {

        getBusinessList();
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {

        // Runs first for every reply, success or not, so a pull-to-refresh header never stays
        // open.
        classicPtrFrame.refreshComplete();
        // Code 1 is treated as success; any other code only shows the server message.
        if (httpObject.getCode() == 1) {
            // 200: add, 201: list, 202: delete
            switch (action) {

                case 201:
                    // The adapter receives this same list object and clears every checked flag in
                    // it.
                    shopBusinessModels = (List<ShopBusinessModel>) httpObject.getObject();
                    busAdapter.notifyData(shopBusinessModels);

                    break;

                case 200:
                    T.showShort(activity, httpObject.getMessage());
                    // After adding, the list is reloaded rather than patched locally.
                    refreshData();
                    break;

                case 202:
                    T.showShort(activity, httpObject.getMessage());
                    // Delete is only reachable in edit mode, so toggling here leaves edit mode
                    // before the reload.
                    initBtnStatus();
                    refreshData();
                    break;

            }
        } else {
            T.showShort(activity, httpObject.getMessage());
        }

        // Runs for every reply, failures included, using whatever list is held. For example, a
        // failed first load leaves shopBusinessModels null, so the edit menu is hidden and the
        // empty-state view is shown.
        if (shopBusinessModels != null && shopBusinessModels.size() > 0) {
            toolbarMenu.setVisibility(View.VISIBLE);
            baseLoadingHelper.handleDataLoadSuccess();

        } else {
            toolbarMenu.setVisibility(View.GONE);
            baseLoadingHelper.handleNoData();

        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Reloads on every resume, which covers the first load after onCreate and the return from
        // the picker.
        refreshData();
    }

    /**
     * Renders the list and keeps each row's checked flag on its model, so selection survives view
     * recycling. It reads editMode from the enclosing activity.
     */
    class BusinessAdapter extends BaseAdapter {

        private Animation rightOutAnim;
        private List<ShopBusinessModel> shopBusinessModels;
        /**
         * Reused result buffer for getRemoveCar. The activity holds a reference to it, so each
         * call changes what mRemoModels sees.
         */
        private List<ShopBusinessModel> removeModels = new ArrayList<>();


        public BusinessAdapter(List<ShopBusinessModel> shopBusinessModels) {

            this.shopBusinessModels = shopBusinessModels;
            rightOutAnim = AnimationUtils.loadAnimation(activity, R.anim.push_right_in);
            initChecked();
        }


        /**
         * Unchecks every model. This runs on construction and for each new list, so a reload drops
         * any pending selection.
         */
        private void initChecked() {

            if(shopBusinessModels != null) {
                for (int i = 0; i < shopBusinessModels.size(); i++) {
                    shopBusinessModels.get(i).setIsChecked(false);
                }
            }
        }

        @Override
        public int getCount() {

            return shopBusinessModels == null ? 0 : shopBusinessModels.size();
        }

        @Override
        public Object getItem(int i) {

            return shopBusinessModels == null ? null : shopBusinessModels.get(i);
        }

        @Override
        public long getItemId(int i) {

            // Rows have no stable id, so 0 is returned for every position.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            final ViewHolder holder;

            if (view == null) {

                // Inflating without a parent means the row root's XML layout params are not
                // applied.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_business, null);

                holder = new ViewHolder(view);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            // In edit mode the check column is shown and animated on every bind, including rebinds
            // caused by scrolling.
            if (editMode) {
                holder.llCheck.setVisibility(View.VISIBLE);
                holder.llCheck.startAnimation(rightOutAnim);
            } else {
                holder.llCheck.setVisibility(View.GONE);
            }

            String mBrandName = shopBusinessModels.get(position).getBrandName() == null ? "" : shopBusinessModels.get(position).getBrandName();
            // For example, brand X with model Y gives "X Y"; a null model gives "X", and a null
            // brand with model Y gives " Y".
            String mModelName = shopBusinessModels.get(position).getModelName() == null ? "" : " " + shopBusinessModels.get(position).getModelName();
            holder.businessCarType.setText(mBrandName + mModelName);
            // The checkbox is set from the model on each bind, because a recycled row would
            // otherwise keep the previous row's tick.
            if(shopBusinessModels.get(position).isChecked()){
                holder.cbDeleteCheck.setChecked(true);
            }else {
                holder.cbDeleteCheck.setChecked(false);
            }

            String logoUrl = shopBusinessModels.get(position).getLogoUrl() == null ? "" : shopBusinessModels.get(position).getLogoUrl();
            // A null logo path becomes empty, so the image URI is then just the fixed host prefix.
            holder.sdvDataIcon.setImageURI(Uri.parse("http://img.example" + logoUrl));

            // Each bind replaces the previous listener, so the captured position always matches
            // the row shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row toggles selection only in edit mode, updating both the visible
                    // checkbox and the model.
                    if (editMode) {
                        boolean isChecked = shopBusinessModels.get(position).isChecked();
                        holder.cbDeleteCheck.setChecked(!isChecked);
                        shopBusinessModels.get(position).setIsChecked(isChecked ? false:true);
                    }

                }
            });

            holder.cbDeleteCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox toggles itself on click, so only the model flag is flipped here
                    // to match it.
                    boolean isChecked = shopBusinessModels.get(position).isChecked();
                    shopBusinessModels.get(position).setIsChecked(!isChecked);
                }
            });

            return view;

        }

        class ViewHolder {

            @Bind(R.id.cb_delete_check)
            CheckBox cbDeleteCheck;
            @Bind(R.id.ll_check)
            LinearLayout llCheck;
            @Bind(R.id.sdv_data_icon)
            SimpleDraweeView sdvDataIcon;
            @Bind(R.id.business_car_type)
            TextView businessCarType;

            ViewHolder(View view) {

                ButterKnife.bind(this, view);
            }
        }

        /**
         * Swaps in a new list, clears its checks and redraws; busAdapter is this same adapter
         * instance.
         */
        public void notifyData(List<ShopBusinessModel> shopBusinessModels) {

            this.shopBusinessModels = shopBusinessModels;
            initChecked();
            busAdapter.notifyDataSetChanged();

        }

        /**
         * Returns null when no list is loaded, otherwise the checked models, possibly none. It
         * also resets the activity's mRemoModels to a new empty list, which the caller then
         * overwrites with this return value.
         */
        public List<ShopBusinessModel> getRemoveCar() {

            if (shopBusinessModels == null) {
                return null;
            } else {
                mRemoModels = new ArrayList<>();
                removeModels.clear();

                for (ShopBusinessModel car : shopBusinessModels) {
                    if (car.isChecked()) {
                        removeModels.add(car);
                    }
                }
                return removeModels;

            }

        }

    }

}
