/*
 * A thin layer that delegates to the hosting BaseActivity, so it works only while attached to one.
 */
package com.daldario.dealer.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.service.IEvent;

/**
 * Base of the app's fragments: the hosting screen, opening other screens, and requests whose
 * answers come back to doResponse (an expired token is handled as BaseActivity does), and the
 * data service's events, which the hosting BaseActivity hands on, to onDataChanged.
 */
public class BaseFragment extends Fragment implements ResponseDao, IEvent.OnDataChanged {

    @Override
    public void onDataChanged(EventData eventData) {
    }

    public BaseActivity getMyActivity() {
        // Null when detached; a ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        // Goes through the host, so a start behaves as it does from a screen; it throws when the
        // fragment is detached.
        getMyActivity().openActivity(cls, bundle);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public void doBackground(ActionDao actionDao, RequestObject requestObject) {
        actionDao.doAction(requestObject, new ResponseDao() {
            @Override
            public void doResponse(int action, HttpObject httpObject) {
                // The host check covers an answer that arrives after the fragment was detached;
                // the logout still happens whenever a host exists.
                if (httpObject.getCode() == 401 && getMyActivity() != null) {
                    getMyActivity().onTokenExpired();
                }
                // Answers that arrive after the fragment was removed are dropped, so doResponse is
                // not called for a detached fragment.
                if (isAdded()) {
                    BaseFragment.this.doResponse(action, httpObject);
                }
            }
        });
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
    }
}
