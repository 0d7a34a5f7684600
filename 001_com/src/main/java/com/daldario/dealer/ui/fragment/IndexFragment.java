/*
 * Home screen fragment with a collapsing app bar, an auto-scrolling banner pager, a search bar
 * whose width follows the collapse, and a web page hosted in a WebFragment. Dragging down while
 * the content is at its top stretches the banner and fills a circular indicator. Releasing after a
 * full turn starts a refresh that re-requests user info and asks event type 14001 for a remote
 * update; doResponse then ends the refresh by shrinking the banner and reloading the web page.
 * Touch state (lastX/lastY, isActionDown, canClick, the refresh flags) is shared between the app
 * bar behavior and the scroll view listener. Local broadcasts trigger the notice icon update or a
 * user info reload.
 */
package com.daldario.dealer.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.AdvertisementPictureVo;
import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.ui.common.WebViewActivity;
import com.daldario.dealer.ui.common.impl.CreditIdCardImpl;
import com.daldario.dealer.ui.index.AccountManagerActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.web.WebFragment;
import com.daldario.dealer.ui.web.util.WebCommonUtil;
import com.daldario.dealer.util.DensityUtils;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.AutoScrollViewPager;
import com.daldario.dealer.view.TitleCircleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 首页
 */
public class IndexFragment extends BaseFragment {
    public static final String TAG = "APPBAR";
    /**
     * Upper bound, in milliseconds, between down and up in the app bar's intercepted band for the
     * gesture to count as a tap; shorter gestures set canClick so banner images may open their
     * link, longer ones count as swipes.
     */
    private static final int MAX_CLICK_DURATION = 200;
    @Bind(R.id.tool_user_logo)
    SimpleDraweeView userLogo;
    @Bind(R.id.ivTitle)
    TextView ivTitle;
    @Bind(R.id.toolbar_menu_im)
    ImageView toolbarMenu;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.ll_index_dot)
    LinearLayout llIndexDot;
    @Bind(R.id.ad_pager)
    AutoScrollViewPager adPager;
    @Bind(R.id.toolbar_head)
    LinearLayout toolbarHead;
    @Bind(R.id.nsv_content)
    NestedScrollView nsvContent;
    @Bind(R.id.iv_refresh)
    TitleCircleView ivRefresh;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.pb_refresh)
    ProgressBar pbRefrresh;
    private AdvertiseAdapter mAdAdapter;
    private List<ImageView> mAdImages;
    private int lastX;// 记录手指按下时的横坐标。
    private int lastY;// 记录手指按下时的纵坐标。
    /**
     * True from beginRefresh until endRefresh; while it is set, no new refresh can start and the
     * drag code leaves the indicator's visibility alone.
     */
    private boolean isAnimating = false;
    /**
     * Set during a move once the indicator reaches a full turn with no refresh running; ACTION_UP
     * reads it to decide whether to refresh.
     */
    private boolean isRefreshTime = false;
    private CreditIdCardImpl idCardImpl;
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    private PreferenceUtil mPreferenceUtil;
    /**
     * Receives the local broadcasts registered in onCreateView; a notice action swaps the toolbar
     * icon and the index action reloads user info from the server.
     */
    private BroadcastReceiver mNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.daldario.dealer.ACTION_NOTICE")) {
                setNoticeImage();
            } else if (intent.getAction().equals("com.daldario.dealer.index")) {
                getUserInfo();
            }
        }
    };
    /**
     * Search bar width measured on the first offset change and used as the base of the width
     * formula; 0 means not measured yet.
     */
    private int mSearchBarInitSize;
    /**
     * Screen y at which the title block sits centred on the toolbar, computed once; while the dot
     * strip is above it, the title is pushed up by the difference.
     */
    private int mTitlePosition;
    private int mPivoToolBarPoi;
    /**
     * Last width applied to the search bar, so its layout params are reset only when the computed
     * width actually changes.
     */
    private int mPreviousWidth;
    private long startClickTime;
    private ObjectAnimator mBackAnimator;
    /**
     * Set when the app bar intercepts a down in its non-scrolling band; while set, the behavior
     * feeds events to the banner and to doOnTouch itself, and ACTION_UP clears it.
     */
    private boolean isActionDown = false;
    private boolean canClick = false;
    /**
     * Guards goBackCircle so a second call does not start another shrink animator while one is
     * running.
     */
    private boolean isGoBackAnimating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);
        ButterKnife.bind(this, view);
        idCardImpl = new CreditIdCardImpl();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.daldario.dealer.ACTION_NOTICE");
        intentFilter.addAction("com.daldario.dealer.index");
        intentFilter.addAction("com.daldario.dealer.ACTION_AD");
        // Registered here and unregistered in onDestroyView, so the receiver follows the view's
        // lifetime.
        LocalBroadcastManager.getInstance(getMyActivity()).registerReceiver(mNoticeReceiver, intentFilter);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        // Replaces the app bar's default behavior so touches in a band below the toolbar drive the
        // banner and the pull-to-refresh logic instead of only scrolling the bar.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior() {
            @Override
            public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
                boolean isInterecpt = super.onInterceptTouchEvent(parent, child, ev);
                //拦截区域为中间一部分,不需要滚动的区域
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnSearch.getLayoutParams();
                int[] position = new int[2];
                btnSearch.getLocationOnScreen(position);
                // height is the screen y at the bottom of the search bar's margin, and titleHeight
                // is the status bar plus toolbar. The band lies between them, minus the search bar
                // itself so taps on it still reach its click listener. Example: toolbar ending at
                // 80, bar at 300 with height 40 and margin 10 gives height 350 and intercepts y in
                // 80–300 or 340–350.
                float height = position[1] + layoutParams.height + layoutParams.bottomMargin;
                float titleHeight = getStatusBarHeight() + toolbar.getHeight();
                if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getRawY() < height && ev.getRawY() > titleHeight
                        && (ev.getRawY() > position[1] + layoutParams.height || ev.getRawY() < position[1])) {
                    isInterecpt = true;
                    isActionDown = true;
                }

                return isInterecpt;
            }

            @Override
            public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
                // In intercept mode each event is also dispatched to the banner so it can swipe or
                // take taps, and the down/up timing sets canClick for the banner images' click
                // listeners.
                if (isActionDown) {
                    adPager.dispatchTouchEvent(ev);
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startClickTime = Calendar.getInstance().getTimeInMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                            if (clickDuration < MAX_CLICK_DURATION) {
                                //点击事件
                                canClick = true;
                            } else {
                                //滑动事件
                                canClick = false;
                            }
                            isActionDown=false;
                            break;
                    }
                    //手动处理touch事件
                    boolean dealFinish = doOnTouch(child, ev);
                    if (!dealFinish) {
                        super.onTouchEvent(parent, child, ev);
                    }
                    return true;
                } else {
                    return super.onTouchEvent(parent, child, ev);
                }
            }
        };
        lp.setBehavior(behavior);
        // The indicator stays hidden until a drag stretches the banner.
        ivRefresh.setVisibility(View.INVISIBLE);
        // The content scroll view runs the same pull-to-refresh logic as the app bar behavior.
        nsvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return doOnTouch(v, event);
            }
        });
        return view;
    }

    /**
     * Pull-to-refresh driver shared by the scroll view listener and the app bar behavior; it
     * returns true when it consumes the event. approHeight is the banner's resting height, half
     * the screen width. A drag may stretch the banner by up to two thirds of that, and the
     * indicator completes a turn after three quarters of that stretch. Example: width 1080 gives
     * approHeight 540, increaseMax 360, angleMaxHeight 270 and limitHeight 900.
     */
    public boolean doOnTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int approHeight = DensityUtils.getScreenWidth(getMyActivity()) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                L.e("NestScroll", "ACTION_DOWN--x:" + x + ",y:" + y);
                break;
            case MotionEvent.ACTION_MOVE:
                int increaseMax = approHeight * 2 / 3;
                int angleMaxHeight = increaseMax * 3 / 4;
                int limitHeight = increaseMax + approHeight;
                //判断是否正在滑动,并且在顶部
                if (lastX == 0 || lastY == 0
                        || nsvContent.computeVerticalScrollOffset() != 0 || (nsvContent.getY() - approHeight < 0)) {
                    lastX = x;
                    lastY = y;
                    L.e("NestScroll", "return false");
                    if(!isAnimating) ivRefresh.setVisibility(View.INVISIBLE);
                    return false;
                }

                int offsetX = x - lastX;
                int offsetY = y - lastY;

                lastX = x;
                lastY = y;
                // Stops stretching once the content would pass limitHeight, but still consumes the
                // move.
                if (nsvContent.getY() + offsetY >= limitHeight) {
                    return true;
                }

                // The indicator gains 360 degrees per angleMaxHeight of pull beyond the resting
                // height. Example: approHeight 540, angleMaxHeight 270, content at y 800 and a 10
                // px move give (800-540+10)/270*360 = 360, a full turn.
                float rotation = (float) ((nsvContent.getY() - approHeight + offsetY) * 1.0 / angleMaxHeight * 360);
                if (rotation >= 360 && !isAnimating) {
                    //正在刷新启动动画
                    isRefreshTime = true;
                } else {
                    isRefreshTime = false;
                }
                ivRefresh.setSweepValue(rotation);

                // The banner height follows the finger and is applied only while it stays at or
                // above the resting height; below that, the move falls through without being
                // consumed.
                int needHeight = adPager.getHeight() + offsetY;
                if (needHeight >= approHeight) {
                    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) adPager.getLayoutParams();
                    layoutParams.height = needHeight;
                    adPager.setLayoutParams(layoutParams);
                    if(!isAnimating) ivRefresh.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    if(!isAnimating) ivRefresh.setVisibility(View.INVISIBLE);
                }

                break;

            case MotionEvent.ACTION_UP:
                // Resetting the anchor to 0 makes the next gesture's moves start fresh through the
                // zero check above.
                lastX = 0;
                lastY = 0;
                // A full turn shrinks the banner back and starts the refresh. A partial pull only
                // shrinks the banner, and the up is consumed unless the indicator is already
                // empty.
                if (isRefreshTime) {
                    goBackCircle();
                    beginRefresh();
                    return true;
                } else if (ivRefresh.getSweepValue() >= 0) {
                    //返回,并取消刷新动画
                    goBackCircle();
                    return ivRefresh.getSweepValue() != 0;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * Animates the indicator's sweepValue to 0 over 400 ms while shrinking the banner linearly
     * from its current height back to half the screen width. Example: from 700 to 540, at fraction
     * 0.5 the height is 700 - 160*0.5 = 620.
     */
    private void goBackCircle() {
        if (!isGoBackAnimating) {
            int approHeight = DensityUtils.getScreenWidth(getMyActivity()) / 2;
            final int beginHeight = adPager.getHeight();
            final int heightVer = beginHeight - approHeight;
            mBackAnimator = ObjectAnimator.ofFloat(ivRefresh, "sweepValue", 0);
            mBackAnimator.setDuration(400);
            mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentSweepAngle = (float) animation.getAnimatedValue();
                    L.e("onAnimationUpdate", "currentSweepAngle:" + currentSweepAngle + ",fraction:" + animation.getAnimatedFraction());
                    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) adPager.getLayoutParams();
                    layoutParams.height = (int) (beginHeight - heightVer * (animation.getAnimatedFraction()));
                    adPager.setLayoutParams(layoutParams);
                }
            });
            mBackAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isGoBackAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the shrink finishes outside a refresh the indicator is hidden; during a
                    // refresh the progress bar is showing instead.
                    isGoBackAnimating = false;
                    //如果不在刷新状态,隐藏圆圈
                    if (!isAnimating) {
                        ivRefresh.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isGoBackAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mBackAnimator.start();
        }
    }

    /**
     * During a refresh the spinning progress bar replaces the drawn circle. Afterwards the bar is
     * removed from layout and the circle is left invisible but still laid out.
     */
    private void showRefresh(boolean isRefreshTime) {
        if (isRefreshTime) {
            pbRefrresh.setVisibility(View.VISIBLE);
            ivRefresh.setVisibility(View.GONE);
        } else {
            pbRefrresh.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks a refresh as running and shows the progress bar, then starts the work 800 ms later via
     * a post on the indicator; calls made while isAnimating is set do nothing.
     */
    private void beginRefresh() {
        if (!isAnimating) {
            isAnimating = true;
            showRefresh(true);
            ivRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doRefresh();
                }

            }, 800);
        }
    }

    /**
     * The user info reply arrives in doResponse, which calls endRefresh to finish this refresh.
     */
    private void doRefresh() {
        //重新获取用户信息
        getUserInfo();
        //远程更新数据
        EventFactory.getEventByType(14001).remoteUpdate();
    }

    /**
     * Called on every response; the isAnimating check makes it do nothing outside a refresh. If
     * the banner is still stretched, a synthetic up is sent to the scroll view so doOnTouch
     * shrinks it. Then the indicator is reset and the hosted web page is reloaded.
     */
    private void endRefresh() {
        if (isAnimating) {
            isRefreshTime = false;
            isAnimating = false;
            int approHeight = DensityUtils.getScreenWidth(getMyActivity()) / 2;
            if (adPager.getHeight() > approHeight) {
                simulateTouchEvent();
            }
            showRefresh(false);
            ivRefresh.setSweepValue(0);
            WebFragment fragment = (WebFragment) getFragmentManager().findFragmentById(R.id.web_container);
            if (fragment != null) {
                fragment.refreshWeb();
            }
        }
    }

    // 模拟触摸事件
    private void simulateTouchEvent() {
        // 定义构造MotionEvent对象需要的参数
        long downTime = SystemClock.uptimeMillis();
        // The synthetic event is an up at the origin; doOnTouch acts only on its action here,
        // resetting the anchor and starting goBackCircle because isRefreshTime was just cleared.
        long eventTime = SystemClock.uptimeMillis() + 100;
        float x = 0.0f;
        float y = 0.0f;
        int metaState = 0;
        MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, metaState);
        // 触发触摸事件
        nsvContent.dispatchTouchEvent(motionEvent);
    }

    /**
     * Runs after the view is bound, so the toolbar can be installed as the host activity's action
     * bar (the host must be MainActivity). mPreferenceUtil is set here, before onResume calls
     * setNoticeImage.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivTitle.setText(R.string.app_name);
        toolbar.setTitle("");
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setImageResource(R.mipmap.index_message);
        ((MainActivity) getMyActivity()).setSupportActionBar(toolbar);
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
        mPreferenceUtil = PreferenceUtil.getInstance();
        initView();
    }

    /**
     * Auto-scroll starts here and stops in onPause. Logged-in users see their stored profile, and
     * event type 6 is asked for a remote update; other users get the default avatar. The banner is
     * rebuilt from cached ad data on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        adPager.startAutoScroll();
        if (UserInfoManager.getInstance().isLogin()) {
            loadData();
            //远程更新数据
            EventFactory.getEventByType(6).remoteUpdate();
        } else {
            FrescoUtils.setDrawee(userLogo, R.drawable.indexheaddefault);
        }
        refreshAD();
    }

    /**
     * Rebuilds the banner whenever any data event reaches this fragment, so new ad data shows
     * without a restart.
     */
    @Override
    public void onDataChanged(EventData eventData) {
        super.onDataChanged(eventData);
        refreshAD();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNoticeImage();
    }

    @Override
    public void onPause() {
        super.onPause();
        adPager.stopAutoScroll();
    }

    /**
     * After unbind the view fields are null, which is why setNoticeImage checks toolbarMenu before
     * using it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        LocalBroadcastManager.getInstance(getMyActivity()).unregisterReceiver(mNoticeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one full-size, centre-cropped ImageView per cached ad, loading its picture over a
     * placeholder, or a single placeholder banner when there are no ads. It then swaps in the new
     * list, rebuilds the dots and notifies the adapter. An ad tap opens the ad's link only if
     * canClick is set and the link is non-empty.
     */
    private void refreshAD() {
        List<AdvertisementPictureVo> ads = StaticDataHelper.getInstance().getAds();
        List<ImageView> tempAdImages = new ArrayList<>();
        if (ads != null && ads.size() > 0) {
            for (final AdvertisementPictureVo ad : ads) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ImageView imageView = new ImageView(getMyActivity());
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(getMyActivity()).load("http://images.example"+ ad.getPictureURL()).placeholder(R.mipmap.banner).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(canClick&&!TextUtils.isEmpty(ad.getUrl())){
                            NotificationHelper.getInstance().goNativeUI(ad.getUrl());
                        }

                    }
                });
                tempAdImages.add(imageView);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(getMyActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.banner);
            tempAdImages.add(imageView);
        }
        if (tempAdImages != null && tempAdImages.size() > 0) {
            mAdImages = tempAdImages;
            createDotSwitch(mAdImages.size());
            // mAdAdapter must already exist, so initADPager (run from onActivityCreated) has to
            // come before the first call from onStart.
            mAdAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the adapter over an empty list and selects the matching dot on each page change. It
     * fixes the banner at half the screen width, the resting height that doOnTouch and
     * goBackCircle measure against.
     */
    private void initADPager() {
        mAdAdapter = new AdvertiseAdapter();
        mAdImages = new ArrayList<>();
        adPager.setAutoScrollDurationFactor(4.0);
        adPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Relies on llIndexDot holding one dot per image in page order, as createDotSwitch
                // builds it.
                for (int j = 0; j < mAdImages.size(); j++) {
                    ImageView iv = (ImageView) llIndexDot.getChildAt(j);
                    if (j == i) {
                        iv.setSelected(true);
                    } else {
                        iv.setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        adPager.setAdapter(mAdAdapter);

        //根据比例计算出高度
        int height = DensityUtils.getScreenWidth(getMyActivity()) / 2;
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        adPager.setLayoutParams(params);
    }

    /**
     * Rebuilds the strip with one 5 dp selector dot per page, each with 10 px side margins; a
     * count of 0 hides the strip instead of clearing it.
     */
    private void createDotSwitch(int obj) {
        if (obj > 0) {
            llIndexDot.removeAllViews();
            for (int i = 0; i < obj; i++) {
                ImageView view = new ImageView(getMyActivity());
                view.setImageResource(R.drawable.dot_selector);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(getMyActivity(), 5), DensityUtils.dp2px(getMyActivity(), 5));
                layoutParams.setMargins(10, 0, 10, 0);
                view.setLayoutParams(layoutParams);

                llIndexDot.addView(view, i);
            }
        } else {
            llIndexDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the system status bar dimension by name; if the resource is not found, the result
     * is 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Every response ends a pending refresh first. On code 1 the fresh profile takes its balance
     * and count fields from the previous model and triggers event type 14002 if the role id
     * changed. It is then saved, together with a chat contact built from the employee fields,
     * shown, and pushed to the mine fragment. Without a previous model the reply is not applied.
     * Any code other than 1 and 401 shows the server message.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {
        endRefresh();
        if (httpObject.getCode() == 1) {
            UserInfoModel userInfoModel = (UserInfoModel) httpObject.getObject();
            if (userInfoModel != null && this.userInfoModel != null) {
                userInfoModel.setBalance(this.userInfoModel.getBalance());
                userInfoModel.setCollectCarNumber(this.userInfoModel.getCollectCarNumber());
                userInfoModel.setCollectCustNumber(this.userInfoModel.getCollectCustNumber());
                userInfoModel.setViewNumber(this.userInfoModel.getViewNumber());
                userInfoModel.setBuyOrderNumber(this.userInfoModel.getBuyOrderNumber());
                userInfoModel.setSellOrderNumber(this.userInfoModel.getSellOrderNumber());
                if (userInfoModel.getRoleID() != this.userInfoModel.getRoleID()) {
                    EventFactory.getEventByType(14002).remoteUpdate();
                }
                UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                ChatUserInfo chatUserInfo = new ChatUserInfo();
                chatUserInfo.setPhoto(userInfoModel.getEmpPhoto());
                chatUserInfo.setImAccount(userInfoModel.getEmpImAccount());
                chatUserInfo.setId(userInfoModel.getEmpID());
                chatUserInfo.setName(userInfoModel.getEmpName());
                UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);
                this.userInfoModel = userInfoModel;
                loadData();
                ((MainActivity) getMyActivity()).refershMineFragment();
            }
        } else if (httpObject.getCode() != 401) {
            T.showShort(getMyActivity(), httpObject.getMessage());
        }
    }

    /**
     * Links the app bar offset to the title and search bar transition and sets up the banner. The
     * findFragmentById check adds the web fragment only when none is present, so a restored one is
     * not added twice.
     */
    private void initView() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout,
                                        int verticalOffset) {
                doTransitionByOffset(verticalOffset);
            }
        });
        initADPager();
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.web_container);
        if (fragment == null) {
            fragment = WebFragment.newInstance(0, WebCommonUtil.getLocalWebFilePath("/index.html"));
            fm.beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }

    /**
     * verticalOffset is 0 when the bar is expanded and negative while it collapses, so the search
     * bar width drops from its initial width by up to stopSize across the collapsible height
     * calHeight. Example: initial 900, stopSize 200, calHeight 400 and offset -200 give 900 -
     * 200*200/400 = 800.
     */
    private void doTransitionByOffset(int verticalOffset) {
        if (mSearchBarInitSize == 0) {
            mSearchBarInitSize = btnSearch.getWidth();
        }
        int height = DensityUtils.getScreenWidth(getMyActivity()) / 2;
        int calHeight = height - toolbar.getHeight();

        int[] position = new int[2];
        //移动的距离是 llTitle距离中点和toolbar中点的距离
        if (mTitlePosition == 0) {
            llTitle.getLocationOnScreen(position);
            mPivoToolBarPoi = getStatusBarHeight() + toolbar.getHeight() / 2;
            mTitlePosition = getStatusBarHeight() + toolbar.getHeight() / 2 + llTitle.getHeight() / 2;
        }

        llIndexDot.getLocationOnScreen(position);
        L.e(TAG, "llIndexDot Y:" + position[1] + ",mTitlePosition=" + mTitlePosition + ",mPivoToolBarPoi=" + mPivoToolBarPoi);
        // Once the dot strip rises above the title's centred position, the title moves up with it;
        // otherwise the title goes back to its layout top.
        if (position[1] < mTitlePosition) {
            llTitle.setTranslationY(position[1] - mTitlePosition);
        } else {
            llTitle.setY(llTitle.getTop());
        }

        btnSearch.getLocationOnScreen(position);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnSearch.getLayoutParams();
        toolbarHead.getLocationOnScreen(position);
        // stopSize is twice the head view's width plus 20 dp, the total width the search bar gives
        // up at full collapse.
        float stopSize = (float) (toolbarHead.getWidth() * 2 + DensityUtils.dp2px(getMyActivity(), 20));
        //最大向左右两变展开的宽度
        //每偏移一个像素,宽度应该增加的比例
        layoutParams.width = (int) (mSearchBarInitSize + verticalOffset * stopSize / calHeight);
        if (layoutParams.width != mPreviousWidth) {
            mPreviousWidth = layoutParams.width;
            // The height is 20 px less than the head view, and the bottom margin centres the bar
            // in the toolbar. Example: head 120 and toolbar 160 give height 100 and margin 30.
            layoutParams.height = toolbarHead.getHeight() - 20;
            layoutParams.bottomMargin = (toolbar.getHeight() - layoutParams.height) / 2;
            btnSearch.setLayoutParams(layoutParams);
        }
    }


    /**
     * The head opens login for signed-out users and account management (request code 17) for
     * signed-in ones; the notice row opens the notice web page; search opens car search with
     * needGoBack set.
     */
    @OnClick({R.id.toolbar_head, R.id.ll_notice, R.id.btn_search})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_head:
                if (!UserInfoManager.getInstance().isLogin()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivityForResult(AccountManagerActivity.class, 17);
                }
                break;
            case R.id.ll_notice:
                Bundle bundleWeb = new Bundle();
                bundleWeb.putString("EXTRA_LINK", "/notice.html#/index");
                openActivity(WebViewActivity.class, bundleWeb);
                break;
            case R.id.btn_search:
                Bundle bundle = new Bundle();
                bundle.putBoolean("needGoBack", true);
                openActivity(SearchCarActivity.class, bundle);
                break;
        }
    }

    /**
     * Shows the new-message icon when the stored notice count is above 0; the null check covers
     * broadcasts or calls arriving after the views are unbound.
     */
    private void setNoticeImage() {
        if (toolbarMenu != null) {
            if (mPreferenceUtil.getIntegerPreference("PREF_STATIC_INDEX_NOTICE", 0) > 0) {
                toolbarMenu.setImageResource(R.mipmap.index_message_new);
            } else {
                toolbarMenu.setImageResource(R.mipmap.index_message);
            }
        }
    }

    /**
     * Last profile applied; doResponse copies the balance and counters from it into fresh replies
     * and compares role ids against it.
     */
    private UserInfoModel userInfoModel;

    /**
     * Reads the stored profile and sets the avatar, or the default drawable when the photo path is
     * empty; a null profile leaves the avatar unchanged.
     */
    public void loadData() {

        userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        setNoticeImage();
        if (userInfoModel != null) {
            if (TextUtils.isEmpty(userInfoModel.getPhoto())) {
                //用户头像为空，使用默认图片
                FrescoUtils.setDrawee(userLogo, R.drawable.indexheaddefault);
            } else {
                FrescoUtils.setFullImageDrawee(userLogo, "http://images.example" + userInfoModel.getPhoto());
            }
        }
    }

    /**
     * Runs request action type 21 in the background, tagged with action 1; the reply is handled in
     * doResponse.
     */
    public void getUserInfo() {
        RequestObject requestObje = new RequestObject(UserInfoModel.class, false);
        requestObje.setAction(1);
        doBackground(ActionFactory.getActionByType(21), requestObje);
    }

    /**
     * Pages are the shared ImageView instances in mAdImages. When that list is replaced, pages not
     * in the new list are reported as gone and destroyItem removes the attached view itself.
     */
    private class AdvertiseAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return mAdImages != null && mAdImages.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mAdImages == null ? 0 : mAdImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so the shared ImageView is attached directly here
            // and must be removed by destroyItem before it can be attached again.
            ImageView adImage = mAdImages.get(position);
            container.addView(adImage);
            return adImage;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
