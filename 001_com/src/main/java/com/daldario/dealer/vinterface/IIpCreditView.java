/*
 * Declares the host of a paged credit flow. It covers the title, the current pager page and its
 * Fragment list, toasts by resource id or text, and a progress dialog. It also opens an address
 * picker and starts activities for a result.
 */
package com.daldario.dealer.vinterface;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

public interface IIpCreditView {
    void setTitleText(int title);

    void setPagerCurrent(int currentPage);

    void setFragmentDatas(List<Fragment> fragments);

    void showToast(int strRes);

    void showToast(String content);

    void finishActivity();

    void showAddressSelect();

    void startActivityForResult(Class tclass, Bundle bundle, int requestCode);

    void showProgressDialog(String message);

    void dismissProgressDialog();
}
