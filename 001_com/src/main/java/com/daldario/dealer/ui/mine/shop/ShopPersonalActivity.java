/*
 * Shows a shop's member list with pull-to-refresh, an empty-state panel and an edit mode for
 * deleting members. getPersonalList sends action 203 in the background, and doResponse hands the
 * returned list to the adapter, updates the toolbar menu and picks the empty-state panel. The
 * toolbar menu toggles editMode, which the adapter reads in getView to show the check column. The
 * bottom button then either opens the add screen or, after a confirm dialog, sends action 205 with
 * the checked members' user ids. Checked state lives on each model, so the activity and the
 * adapter share it through the same list.
 */
package com.daldario.dealer.ui.mine.shop;

import android.content.Intent;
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
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopPersonalModel;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺成员列表
 */
public class ShopPersonalActivity extends BaseActivity{

    @Bind(R.id.toolbar_menu) TextView toolbarMenu;
    @Bind(R.id.ll_base_loading) LinearLayout llBaseLoading;
    @Bind(R.id.business_lv) ListView businessLv;
    @Bind(R.id.classic_ptr_frame) PtrCustomFrameLayout classicPtrFrame;
    @Bind(R.id.add_business_btn) Button addBusinessBtn;
    /**
     * Null until the first action 203 response; doResponse replaces it, passes the same list to
     * the adapter, and uses it to choose between data and empty state.
     */
    private List<ShopPersonalModel> shopPersonalModels;
    private PersonalAdapter busAdapter;
    /**
     * True while the check column is shown and the bottom button means delete; only initBtnStatus
     * flips it.
     */
    private boolean editMode = false;
    private BaseLoadingHelper baseLoadingHelper;
    private int mBrandId;//品牌id
    private int mCarModelId;//车型id
    private StaticDataHelper staticDataMng;
    private UserInfoModel mUserInfoModel;
    private UserInfoManager mUserInfoManager;

    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_business);
    // Must come after setContentView so the ids resolve, and before initView, which uses the bound
    // views.
    ButterKnife.bind(this);
    staticDataMng = StaticDataHelper.getInstance();
    initView();
    initPtrView();
    // No data request here: onResume, which follows onCreate, triggers the first load.
    initBaseLoading();
}

    private void initView(){
        setToolbarTitle(R.string.activity_shop_personal_title);
        addBusinessBtn.setText("添加成员");//默认是非编辑模式，为添加文字
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setText(R.string.edit_business_txt);
        // shopPersonalModels is still null here, so the adapter reports zero rows until notifyData
        // supplies a list.
        busAdapter = new PersonalAdapter(shopPersonalModels);
        businessLv.setAdapter(busAdapter);
        mUserInfoManager = new UserInfoManager();
        // Read once; getView compares its id with each row's user id so the signed-in user's own
        // row cannot be ticked, and while it is null no tap changes any checked flag.
        mUserInfoModel = mUserInfoManager.getUserInfoModel();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initPtrView(){
        classicPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
                // Pull-down starts only when the list is at its top, so the gesture does not
                // compete with scrolling the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, businessLv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The frame stays in its refreshing state until doResponse calls refreshComplete.
                getPersonalList();
            }
        });
    }

    /**
     * 初始化页面加载
     */
    private void initBaseLoading() {
        baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
        baseLoadingHelper.setDefaultHintText("您还没有添加人员,请赶紧添加吧~");
        baseLoadingHelper.setHintImage(R.mipmap.ic_store_business_nocar);
        baseLoadingHelper.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    @OnClick({R.id.add_business_btn, R.id.toolbar_menu})
    public void OnClickListener(View view){
        switch (view.getId()){
            case R.id.add_business_btn://编辑模式时为删除，非编辑模式时为添加成员
                // getRemoveCar rebuilds the checked list on each call; null means no list has
                // loaded, an empty result means nothing is ticked, and both stop here with a
                // toast.
                if(editMode){
                    //删除成员
                    if(busAdapter.getRemoveCar() == null || busAdapter.getRemoveCar().size() <= 0) {
                        T.showShort(activity, "您还没有选择需要删除的人员");
                        return;
                    }
                    // Deletion runs only from the first callback; both callbacks dismiss the
                    // shared dialog first.
                    DialogUtil.getInstance().showDialog(activity, "", "确定删除所选的成员吗?删除后将会解除与公司的从属关系!", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            deleteBusiness();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                        }
                    }, "取消", "确定", true);
                }else {
                    //添加成员
                    openActivity(ShopAddPersonalActivity.class);
                }
                break;
            // Each tap toggles edit mode through initBtnStatus.
            case R.id.toolbar_menu:
                //切换编辑模式
                initBtnStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Flips editMode and swaps both labels to match: from edit mode back to 编辑 and 添加成员, otherwise
     * to 取消 and 删除.
     */
    private void initBtnStatus(){//初始化btn的文字状态
        if(editMode){
            toolbarMenu.setText("编辑");
            addBusinessBtn.setText("添加成员");
            editMode = false;
        }else {
            toolbarMenu.setText("取消");
            addBusinessBtn.setText("删除");
            editMode = true;
        }
        // Needed because getView reads editMode only when a row is drawn, so visible rows would
        // keep the old check column without a redraw.
        busAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取成员列表
     */
    private void getPersonalList(){
        // The response returns through doResponse under action 203, where its object is cast to a
        // list of ShopPersonalModel.
        RequestObject requestObject = new RequestObject(ShopPersonalModel.class, true);
        requestObject.setAction(203);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * 删除成员
     */
    private void deleteBusiness(){
        // No response model is given; doResponse for action 205 reads only the code and message.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(205);
        List<Integer> removeCarId = new ArrayList<>();
        List<ShopPersonalModel> removeModels = busAdapter.getRemoveCar();
        // Collects user ids in list order, for example rows 0 and 2 ticked out of three give
        // userIDs with those two ids.
        for(int i = 0; i < removeModels.size(); i++){
            removeCarId.add(removeModels.get(i).getUserID());
        }
        requestObject.addParam("userIDs", removeCarId);//用户id
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void refreshData(){
        getPersonalList();
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Called for every action and outcome, so the pull-to-refresh header closes even after a
        // delete or a failure.
        classicPtrFrame.refreshComplete();
        if(httpObject.getCode() == 1){
            switch (Action){
                case 203:
                    shopPersonalModels = (List<ShopPersonalModel>) httpObject.getObject();
                    busAdapter.notifyData(shopPersonalModels);
                    updateMenuStatus();
                    break;
                // Delete is only sent from edit mode, so initBtnStatus here switches back to
                // normal mode before action 203 reloads the list.
                case 205:
                    T.showShort(activity, httpObject.getMessage());
                    initBtnStatus();//恢复btn内容
                    refreshData();//删除成功后应刷新数据
                    break;
                default:
                    break;
            }
        } else {
            T.showShort(activity, httpObject.getMessage());
        }
        // Runs after every response: after a failure the panel follows the last list that loaded,
        // or shows the empty state if none has.
        if(shopPersonalModels != null && shopPersonalModels.size() > 0){
            baseLoadingHelper.handleDataLoadSuccess();
        }else {
            baseLoadingHelper.handleNoData();
        }
    }

    /**
     * 如果列表为null或只有一个成员，则menu按钮不显示
     */
    private void updateMenuStatus(){
        // A null list or exactly one member hides the menu; a list of size 0 reaches the last
        // branch and shows it.
        if(shopPersonalModels != null && shopPersonalModels.size() == 1){
            toolbarMenu.setVisibility(View.GONE);
        }else if(shopPersonalModels == null){
            toolbarMenu.setVisibility(View.GONE);
        }else {
            toolbarMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the add screen opened by the bottom button
        // fetches the list again.
        refreshData();
    }

    /**
     * Written by getRemoveCar, which replaces it with a new list on each call.
     */
    private List<ShopPersonalModel> removeModels; //需要删除的集合
    class PersonalAdapter extends BaseAdapter{

        private List<ShopPersonalModel> shopPersonalModels;
        private Animation rightOutAnim;
        /**
         * Keeps a reference to the caller's list, not a copy, and clears every checked flag on it.
         */
        public PersonalAdapter(List<ShopPersonalModel> shopBusinessModels){
            this.shopPersonalModels = shopBusinessModels;
            rightOutAnim = AnimationUtils.loadAnimation(activity, R.anim.push_right_in);
            initChecked();
        }

        /**
         * 初始化checked属性
         */
        private void initChecked(){
            // A null list is allowed and means no rows.
            if(shopPersonalModels == null){
                return;
            }
            for(int i = 0; i < shopPersonalModels.size(); i++){
                shopPersonalModels.get(i).setIsChecked(false);
            }
        }

        @Override
        public int getCount() {
            return shopPersonalModels == null ? 0:shopPersonalModels.size();
        }

        @Override
        public Object getItem(int position) {
            return shopPersonalModels == null ? null:shopPersonalModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row inflates and stores its holder in the tag, and a recycled row gets it
            // back, so each bind must set every view state again.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_personal, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The check column's animation replays each time a row is drawn in edit mode,
            // scrolling included.
            if(editMode){
                viewHolder.llCheck.setVisibility(View.VISIBLE);
                viewHolder.llCheck.startAnimation(rightOutAnim);
            }else {
                viewHolder.llCheck.setVisibility(View.GONE);
            }
            viewHolder.personalName.setText(shopPersonalModels.get(position).getUserName() == null ? "" :shopPersonalModels.get(position).getUserName());
            viewHolder.personalPhone.setText(shopPersonalModels.get(position).getPhone() == null ? "" :shopPersonalModels.get(position).getPhone());
            // Only status 0 shows the 未激活 label; any other value hides it.
            if(shopPersonalModels.get(position).getStatus() == 0){//0 没有激活
                viewHolder.personalStatus.setVisibility(View.VISIBLE);//是否激活（未激活、已激活）
                viewHolder.personalStatus.setText("未激活");
            }else {
                viewHolder.personalStatus.setVisibility(View.GONE);
            }
            if(shopPersonalModels.get(position).isChecked()){
                viewHolder.cbDeleteCheck.setChecked(true);
            } else {
                viewHolder.cbDeleteCheck.setChecked(false);
            }
            if(mUserInfoModel != null){
                // The user's own row gets INVISIBLE rather than GONE, so the checkbox keeps its
                // space and rows stay aligned.
                if(mUserInfoModel.getId() != shopPersonalModels.get(position).getUserID()) {//自己无法被选
                    viewHolder.cbDeleteCheck.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.cbDeleteCheck.setVisibility(View.INVISIBLE);
                }
            }
            // Listeners are set again on each bind so they capture the current position. A row tap
            // flips both the model flag and the checkbox, but only in edit mode and never for the
            // user's own row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editMode && mUserInfoModel != null && mUserInfoModel.getId() !=
                            shopPersonalModels.get(position).getUserID()){//不是自己才能checked
                        boolean status = shopPersonalModels.get(position).isChecked();
                        viewHolder.cbDeleteCheck.setChecked(!status);//取反
                        shopPersonalModels.get(position).setIsChecked(status ? false :true);
                    }
                }
            });
            // A tapped CheckBox toggles its own checked state, so this listener flips only the
            // model flag to match.
            viewHolder.cbDeleteCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mUserInfoModel != null && mUserInfoModel.getId() !=
                            shopPersonalModels.get(position).getUserID()){//不是自己才能checked
                        boolean status = shopPersonalModels.get(position).isChecked();
                        shopPersonalModels.get(position).setIsChecked(!status);//取反
                    }
                }
            });
            return convertView;
        }

        /**
         * Clears every checked flag on the new list so ticks are not carried across reloads, then
         * redraws.
         */
        public void notifyData(List<ShopPersonalModel> shopBusinessModels){
            this.shopPersonalModels = shopBusinessModels;
            initChecked();
            busAdapter.notifyDataSetChanged();
        }
        /**
         * For example, three models with the first and third ticked give a two-element list; it
         * returns null only when no list is set.
         */
        public List<ShopPersonalModel> getRemoveCar(){
            if(shopPersonalModels == null){
                return null;
            }
            removeModels = new ArrayList<>();
            for(ShopPersonalModel model : shopPersonalModels){
                if(model.isChecked()){
                    removeModels.add(model);
                }
            }
            return removeModels;
        }

        /**
         * The generated ViewBinder fills these fields when the constructor binds to the row view.
         */
        class ViewHolder{
            @Bind(R.id.cb_delete_check) CheckBox cbDeleteCheck;
            @Bind(R.id.ll_check) LinearLayout llCheck;
            @Bind(R.id.personal_name) TextView personalName;
            @Bind(R.id.personal_phone) TextView personalPhone;
            @Bind(R.id.personal_status) TextView personalStatus;
            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
