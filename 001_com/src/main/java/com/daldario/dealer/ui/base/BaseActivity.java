/*
 * Every screen that extends this joins AppManager and EventBus in onCreate and leaves both in
 * onDestroy, so subclasses must call super in both. Requests sent with doBackground pass the 401
 * check before reaching doResponse, and results started from here are passed on to the web
 * fragments. The title bar views are looked up after each setContentView and stay null on layouts
 * without them.
 */
package com.daldario.dealer.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.service.IEvent;
import com.daldario.dealer.service.util.CommProUtil;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.web.WebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: keeps them on AppManager's stack, finds the common title bar
 * (toolbar, ivTitle, btn_back, toolbar_menu) in the content view, opens other screens and sends
 * requests whose answers come back to doResponse. An answer with code 401 (expired token) also
 * clears the token and opens the login screen. The events the data service posts on EventBus come
 * to onDataChanged, here and in this screen's fragments; a finished hotfix download (14000) goes to
 * its process as well.
 */
public class BaseActivity extends AppCompatActivity implements ResponseDao, IEvent.OnDataChanged {

    /**
     * The same object as this, kept so that anonymous listeners in subclasses can pass the screen
     * as a context.
     */
    protected BaseActivity activity;

    public TextView btn_back;

    public TextView toolbar_menu;

    private Toolbar toolbar;

    private TextView ivTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppManager.getAppManager().addActivity(this);
        // Registered for the whole life of the screen, not just while it is visible, so stopped
        // screens still receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so EventBus no longer holds the screen or calls it while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventData eventData) {
        // The hotfix result is processed before the screen and its fragments see the same event.
        if (eventData.getEventType() == 14000) {
            CommProUtil.dealWithEventResult(this, eventData);
        }
        onDataChanged(eventData);
        // Only fragments held directly by this screen's manager are reached, not their child
        // fragments, and ones not added are skipped; a fragment gets events only through its host.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isAdded()) {
                ((BaseFragment) fragment).onDataChanged(eventData);
            }
        }
    }

    @Override
    public void onDataChanged(EventData eventData) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Both overloads look the title bar up again, so a second setContentView points the fields
        // at the new layout.
        super.setContentView(layoutResID);
        findTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findTitleBar();
    }

    private void findTitleBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivTitle = (TextView) findViewById(R.id.ivTitle);
        btn_back = (TextView) findViewById(R.id.btn_back);
        toolbar_menu = (TextView) findViewById(R.id.toolbar_menu);
        if (toolbar != null) {
            // An empty toolbar title keeps the action bar from showing the app name; the visible
            // title lives in ivTitle.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getIvTitle() {
        return ivTitle;
    }

    /** 0 sets the title bar up without a title (the web screens take theirs from the page). */
    public void setToolbarTitle(int titleId) {
        // 0 is checked first because getString(0) would throw for the missing resource.
        setToolbarTitle(titleId == 0 ? "" : getString(titleId));
    }

    /**
     * Shows the title; the back button finishes the screen.
     */
    public void setToolbarTitle(String title) {
        setToolbarTitle(title, true);
    }

    /**
     * @param finishOnBack false when the screen handles its back button itself
     */
    public void setToolbarTitle(String title, boolean finishOnBack) {
        if (ivTitle != null) {
            ivTitle.setText(title);
        }
        if (btn_back != null) {
            btn_back.setVisibility(View.VISIBLE);
            // With false, the back button is shown but keeps whatever listener it already had.
            if (finishOnBack) {
                setBtnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls onBackPressed rather than finish, so a subclass that overrides
                        // back handling is still honoured.
                        onBackPressed();
                    }
                });
            }
        }
    }

    public void setBtnBackListener(View.OnClickListener listener) {
        if (btn_back != null) {
            btn_back.setOnClickListener(listener);
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes without the slide animation.
     */
    public void defaultFinish() {
        finish();
        // Must follow finish; zero resources turn the exit animation off.
        overridePendingTransition(0, 0);
    }

    public void slideInFromRight() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Sends the request; its answer comes to doResponse on the main thread.
     */
    public void doBackground(ActionDao actionDao, RequestObject requestObject) {
        actionDao.doAction(requestObject, new ResponseDao() {
            @Override
            public void doResponse(int action, HttpObject httpObject) {
                // The 401 check runs first, but doResponse still receives the same answer
                // afterwards.
                if (httpObject.getCode() == 401) {
                    onTokenExpired();
                }
                BaseActivity.this.doResponse(action, httpObject);
            }
        });
    }

    void onTokenExpired() {
        // Acts only while logged in, so when several requests fail with 401 together, the logout
        // and the login screen happen once.
        if (UserInfoManager.getInstance().isLogin()) {
            UserInfoManager.getInstance().logout();
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the stack and drops the
            // screens above it, instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * The web pages' photo pick (AbstractWebImpl) starts its screens from this screen, so their
     * results go on to the screen's web fragments, which hand the photos to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every web fragment receives every result, so each must ignore request codes it did not
        // start.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
    }
}
