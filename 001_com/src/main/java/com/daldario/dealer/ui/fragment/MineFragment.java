/*
 * Shows the logged-in user's profile page: avatar, nickname with a level badge, collection and
 * history counts, wallet balance, order badges, and entries shown or hidden by role. In onResume,
 * only when logged in, it first renders the cached user model through loadData, then sends request
 * action 44. doResponse copies the returned counters into that model, saves it through
 * UserInfoManager and renders again. Taps on the bound views all arrive at setOnClickListener,
 * which opens the matching screen. A new avatar path given to setUserLogo is shown at once and
 * uploaded as action 78; the response closes the progress dialog and reports the result.
 */
package com.daldario.dealer.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.MineIndexVo;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.pay.PayUtil;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.index.AccountManagerActivity;
import com.daldario.dealer.ui.index.UseRecordActivity;
import com.daldario.dealer.ui.mine.CarCookiesActivity;
import com.daldario.dealer.ui.mine.CollectCarActivity;
import com.daldario.dealer.ui.mine.CollectCardealerActivity;
import com.daldario.dealer.ui.mine.CreditLevelActivity;
import com.daldario.dealer.ui.mine.TransferActivity;
import com.daldario.dealer.ui.mine.UpdateWalletPwdActivity;
import com.daldario.dealer.ui.mine.order.BuyerOrderActivity;
import com.daldario.dealer.ui.mine.order.SellOrderActivity;
import com.daldario.dealer.ui.mine.pledge.PledgeIndexCarActivity;
import com.daldario.dealer.ui.mine.shop.ShopGuideActivity;
import com.daldario.dealer.ui.mine.shop.ShopIndexActivity;
import com.daldario.dealer.ui.mine.wallet.WalletIndexActivity;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.T;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 主页-个人的Fragment
 */
public class MineFragment extends BaseFragment {

    /**
     * Made the support action bar of MainActivity in onActivityCreated, after its title is
     * cleared.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_wallet_message)
    TextView tvWalletMessage;
    @Bind(R.id.tv_buy_message)
    TextView tvBuyMessage;
    /**
     * 头像
     */
    @Bind(R.id.user_logo)
    SimpleDraweeView userLogo;
    /**
     * 显示的用户昵称
     */
    @Bind(R.id.use_nick)
    TextView useNick;

    @Bind(R.id.collect_car)
    TextView collectCar;

    @Bind(R.id.collect_dealer)
    TextView collectDealer;
    @Bind(R.id.browse_history)
    TextView browseHistory;
    @Bind(R.id.tv_buy_sell)
    TextView tvBuySell;
    /**
     * 信用等级的组件
     */
    @Bind(R.id.ll_item_credit)
    LinearLayout llItemCredit;
    /**
     * 信用等级的文字显示
     */
    @Bind(R.id.tv_credit_message)
    TextView tvCreditMessage;
    /**
     * Separators between the role-dependent entries; loadData hides all three for role 6 and shows
     * them for the other roles that get the credit block.
     */
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line3)
    View line3;

    // 信用等级的入口
    @Bind(R.id.item_credit)
    RelativeLayout itemCredit;
    //过户的组件
    @Bind(R.id.item_transfer)
    RelativeLayout itemTransfer;
    //还款的组件
    @Bind(R.id.item_repayment)
    RelativeLayout itemRepayment;

    /**
     * Assigned in onActivityCreated; a tap on the avatar opens its camera or gallery choice.
     */
    private ImageChooseDialogUtil mImageChooseDialogUtil;

    /**
     * Assigned in onActivityCreated, which runs before onResume, so loadData and doResponse can
     * use it.
     */
    private UserInfoManager userInfoManager;
    /**
     * Reloaded from userInfoManager on every loadData call. doResponse writes new counters into
     * this same object before saving it, so it is null until loadData has run once.
     */
    private UserInfoModel userInfoModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout's root layout parameters are not resolved against the
        // container.
        View v = inflater.inflate( R.layout.fragment_mine, null );
        // Must run before any bound field is touched; it fills the fields from the inflated view
        // v.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The fragment's view already exists here, so the toolbar and avatar fields bound in
        // onCreateView are usable.
        super.onActivityCreated( savedInstanceState );
        // 清空标题
        toolbar.setTitle( "" );
        ((MainActivity) getMyActivity()).setSupportActionBar( toolbar );
        // Both helpers are singletons fetched once per view creation.
        userInfoManager = UserInfoManager.getInstance();
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();

        // Applies a 180-pixel radius to every corner. A square avatar up to 360 pixels wide is
        // therefore drawn as a circle.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius( 180F );
        userLogo.getHierarchy().setRoundingParams( roundingParams );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get neither the cached render nor the network refresh, so the page
        // keeps whatever the layout shows.
        if (UserInfoManager.getInstance().isLogin()) {
            // Renders stored values first so the page is filled while request 44 is still pending.
            loadData();
            requestMineData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. loadData checks useNick for null, so a late
        // response does not touch removed views.
        ButterKnife.unbind( this );
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // The cases match the action numbers set in requestMineData (44) and updateUsefInfo (78).
        switch (Action) {
            case 44: {
                // Code 1 counts as success; any other code logs the message and re-renders the
                // cached data unchanged.
                if (httpObject.getCode() == 1) {
                    MineIndexVo mineIndexVo = (MineIndexVo) httpObject.getObject();
                    // If either the body or the cached model is null, nothing is saved or
                    // re-rendered.
                    if (mineIndexVo != null && userInfoModel != null) {
                        userInfoModel.setBalance( mineIndexVo.getBalance() );// 账户余额
                        userInfoModel.setCollectCarNumber( mineIndexVo.getCollectCarNumber() );// 收藏车辆
                        userInfoModel.setCollectCustNumber( mineIndexVo.getCollectCustNumber() );// 收藏车商
                        userInfoModel.setViewNumber( mineIndexVo.getViewNumber() );// 查看历史
                        userInfoModel.setBuyOrderNumber( mineIndexVo.getBuyOrderNumber() );
                        userInfoModel.setSellOrderNumber( mineIndexVo.getSellOrderNumber() );
                        // Saves before loadData because loadData re-reads the model from
                        // userInfoManager rather than using this object directly.
                        userInfoManager.saveUserInfo( userInfoModel );
                        loadData();
                    }
                } else {
                    L.e( httpObject.getMessage() );
                    loadData();
                }

                break;
            }
            case 78:
                // Closes the progress dialog opened in updateUsefInfo whatever the result code is.
                DialogUtil.getInstance().dismiss();
                if (httpObject.getCode() == 1) {
                    // On success it shows the image toast and then asks MainActivity to refresh
                    // its index page.
                    T.showImg( getMyActivity(), R.mipmap.ic_alert_success, "\u4fee\u6539\u6210\u529f" );
                    ((MainActivity) getMyActivity()).refershIndex();
                } else {
                    T.showShort( getMyActivity(), httpObject.getMessage() );
                }
                break;
        }
    }


    /**
     * Every id listed here needs a matching case below. An id without a case is clicked with no
     * effect.
     */
    @OnClick({R.id.user_logo, R.id.item_credit, R.id.item_transfer,
            R.id.item_repayment, R.id.item_wallet, R.id.item_pledge, R.id.item_cookies, R.id.item_collect_cardealer, R.id.item_collect_car, R.id.toolbar_menu, R.id.item_buy, R.id.item_sell, R.id.item_store})
    public void setOnClickListener(View v) {
        // Each case opens one screen. Ids in the annotation with no case here do nothing when
        // tapped.
        switch (v.getId()) {
            case R.id.user_logo://修改头像
                // Shows the camera or gallery choice; the chosen image comes back through
                // setUserLogo.
                mImageChooseDialogUtil.showDialog(getMyActivity());
                break;
            case R.id.item_pledge://质押车列表
                openActivity( PledgeIndexCarActivity.class );
                break;
            case R.id.item_transfer://过户列表
                openActivity( TransferActivity.class );
                break;
            case R.id.toolbar_menu:
                // Opened for a result with request code 17.
                openActivityForResult( AccountManagerActivity.class, 17 );
                break;
            case R.id.item_wallet: {
                // Without a payment password the wallet is not opened. UpdateWalletPwdActivity is
                // started instead with type 0 and request code 273.
                if (PayUtil.isHasPayPwd()) {// 跳转钱包首页
                    openActivity( WalletIndexActivity.class );
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt( "UPDATE_WALLET_PWD_TYPE", 0 );
                    openActivityForResult( UpdateWalletPwdActivity.class, bundle, 273 );
                }
                break;
            }
            case R.id.item_collect_car://收藏的车辆
                openActivity( CollectCarActivity.class );
                break;
            case R.id.item_collect_cardealer://收藏的车商
                openActivity( CollectCardealerActivity.class );
                break;
            case R.id.item_cookies:
                openActivity( CarCookiesActivity.class );
                break;
            case R.id.item_store://我的店铺
                // All four conditions must hold for the guide. Example: role 5, isModify null,
                // preference unset gives ShopGuideActivity. Role 6 or 7, a null model or a set
                // preference gives ShopIndexActivity.
                if (userInfoModel != null && userInfoModel.getIsModify() == null && !PreferenceUtil.getInstance().getBooleanPreference( "PREF_SHOP_LATER_INDEX", false )
                        && 6 != userInfoModel.getRoleID() && 7 != userInfoModel.getRoleID()) {// 角色6和7不进入店铺引导
                    openActivity( ShopGuideActivity.class );
                } else {
                    openActivity( ShopIndexActivity.class );
                }
                break;
            case R.id.item_buy:
                openActivity( BuyerOrderActivity.class );
                break;
            case R.id.item_sell:
                openActivity( SellOrderActivity.class );
                break;
            case R.id.item_repayment: {// 还款记录
                Bundle bundle = new Bundle();
                // Passes RECORD_REFUND so UseRecordActivity opens on the repayment records.
                bundle.putInt( UseRecordActivity.RECORD_STATE_STR, UseRecordActivity.RECORD_REFUND );
                openActivity( UseRecordActivity.class, bundle );
                break;
            }
            case R.id.item_credit:  // 跳转到信用等级的界面
                openActivity(CreditLevelActivity.class);
                break;
        }
    }

    /**
     * 网络请求我的页面的数据
     */
    private void requestMineData() {
        // The response body is parsed as MineIndexVo, the type doResponse casts to for action 44.
        RequestObject requestObject = new RequestObject( MineIndexVo.class, false );
        requestObject.setAction( 44 );
        // Both requests in this class are sent through ActionFactory action type 20; doResponse
        // tells them apart by the action number.
        doBackground( ActionFactory.getActionByType( 20 ), requestObject );
    }

    /**
     * 加载用户信息
     */
    public void loadData() {
        // Re-reads each time so values saved by doResponse, or elsewhere, are picked up.
        userInfoModel = userInfoManager.getUserInfoModel();
        // useNick is null after onDestroyView unbinds the fields, so this return stops a late call
        // from touching removed views.
        if (userInfoModel == null || useNick == null) return;

        // 根据角色id决定是否显示信用等级
        if (userInfoModel.getRoleID()==7 || userInfoModel.getRoleID()==5 || userInfoModel.getRoleID()==9 || userInfoModel.getRoleID()==10 || userInfoModel.getRoleID()==0) {
            // 这些角色不显示信用等级
            llItemCredit.setVisibility( View.GONE );
        }else{
            // Role 6 keeps the credit block but hides transfer, the credit entry, repayment and
            // the three separators. Every other role reaching here shows them all.
            if (userInfoModel.getRoleID() == 6){
                // 显示信用等级组件，隐藏过户、信用等级入口和还款记录
                llItemCredit.setVisibility( View.VISIBLE);
                // Visibility is set explicitly in both branches so a role change on a reused view
                // does not keep the previous state.
                line1.setVisibility( View.GONE);
                line2.setVisibility( View.GONE);
                line3.setVisibility( View.GONE);
                itemTransfer.setVisibility( View.GONE);
                itemCredit.setVisibility( View.GONE);
                itemRepayment.setVisibility( View.GONE);
            }else{
                // 过户、信用等级、还款记录都显示
                llItemCredit.setVisibility( View.VISIBLE);
                line1.setVisibility( View.VISIBLE);
                line2.setVisibility( View.VISIBLE);
                line3.setVisibility( View.VISIBLE);
                itemCredit.setVisibility( View.VISIBLE);
                itemTransfer.setVisibility( View.VISIBLE);
                itemRepayment.setVisibility( View.VISIBLE);
            }
        }


        // A non-empty photo is loaded from the image host prefix plus the stored path; null or
        // empty falls back to the default head drawable.
        if (userInfoModel.getPhoto() != null && !"".equals( userInfoModel.getPhoto() )) {
            FrescoUtils.setFullImageDrawee(userLogo, "http://images.example" + userInfoModel.getPhoto());
        } else {
            userLogo.setImageResource( R.drawable.index_default_head );
        }

        // A null nickname leaves the text view's previous content in place.
        if (userInfoModel.getNickname() != null) {
            useNick.setText( userInfoModel.getNickname() );
        }
        // Levels 1 to 4 each pick a badge drawn to the right of the nickname; any other value
        // clears it.
        switch (userInfoModel.getLevel()) {
            case 1:// 白银
                Drawable drawable = getResources().getDrawable( R.mipmap.user_grade_silver );
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's bounds, so without these
                    // bounds the badge would have zero size.
                    drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
                }
                useNick.setCompoundDrawables( null, null, drawable, null );
                break;
            case 2:// 黄金
                drawable = getResources().getDrawable( R.mipmap.user_grade_gold );
                if (drawable != null) {
                    drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
                }
                useNick.setCompoundDrawables( null, null, drawable, null );
                break;
            case 3:// 钻石
                drawable = getResources().getDrawable( R.mipmap.user_grade_diamond );
                if (drawable != null) {
                    drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
                }
                useNick.setCompoundDrawables( null, null, drawable, null );
                break;
            case 4:// 皇冠
                drawable = getResources().getDrawable( R.mipmap.user_grade_crown );
                if (drawable != null) {
                    drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
                }
                useNick.setCompoundDrawables( null, null, drawable, null );
                break;
            default:
                // Clears the badge so a level outside 1 to 4 does not keep a badge from an earlier
                // render.
                useNick.setCompoundDrawables( null, null, null, null );
                break;
        }
        // The counters are ints turned into text; calling setText with the int itself would look
        // it up as a string resource id.
        collectCar.setText(String.valueOf(userInfoModel.getCollectCarNumber() ));// 收藏车辆
        collectDealer.setText(String.valueOf(userInfoModel.getCollectCustNumber() ));// 收藏车商
        browseHistory.setText(String.valueOf(userInfoModel.getViewNumber() ));// 查看历史

        // The balance goes through Double.valueOf and BigDecimalUtil.formatComma2BigDecimal before
        // it is put into the format template.
        tvWalletMessage.setText( String.format( "\u4f59\u989d\u00a5%1$s", BigDecimalUtil.formatComma2BigDecimal( Double.valueOf( userInfoModel.getBalance() ) ) ) );
        tvCreditMessage.setText(userInfoModel.getLevelName() );
        // A count of 0 hides the badge. For example, 3 shows the badge with the text "3"; the sell
        // badge below follows the same rule.
        if (userInfoModel.getBuyOrderNumber() == 0) {
            tvBuyMessage.setVisibility( View.GONE );
        } else {
            tvBuyMessage.setVisibility( View.VISIBLE );
            tvBuyMessage.setText(String.valueOf(userInfoModel.getBuyOrderNumber() ));
        }
        if (userInfoModel.getSellOrderNumber() == 0) {
            tvBuySell.setVisibility( View.GONE );
        } else {
            tvBuySell.setVisibility( View.VISIBLE );
            tvBuySell.setText(String.valueOf(userInfoModel.getSellOrderNumber() ));
        }
    }

    /**
     * 上传头像成功的图片显示
     *
     * @param imgPath 本地的路径
     */
    public void setUserLogo(String imgPath) {
        // Shows the local file at once, before the upload finishes, and then submits it.
        FrescoUtils.setDrawee( userLogo, imgPath );
        updateUsefInfo( imgPath );
    }


    private void updateUsefInfo(String mLogoPath) {
        // The dialog stays open until doResponse handles action 78.
        DialogUtil.getInstance().showProgressDialog( getMyActivity(), "\u6b63\u5728\u63d0\u4ea4..." );
        RequestObject requestObject = new RequestObject( null, false );
        requestObject.setAction( 78 );
        // The local file at mLogoPath is attached as the multipart field named photo.
        requestObject.addFileParam( "photo", mLogoPath );
        doBackground( ActionFactory.getActionByType( 20 ), requestObject );
    }
}
