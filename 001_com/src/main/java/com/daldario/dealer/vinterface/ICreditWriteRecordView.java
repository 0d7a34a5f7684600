/*
 * Declares a paged list of CreditWriteEntity items with failure, success and empty states. It also
 * covers load-more and refresh completion, a toolbar label and a contact dialog that takes a phone
 * number.
 */
package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.CreditWriteEntity;

import java.util.List;

public interface ICreditWriteRecordView {
    void handleRequestFailed();

    void handleDataLoadSuccess();

    void handleNoData();

    void loadMoreFinish(boolean hasLoad, boolean hasMore);

    void refreshComplete();

    void refreshAdapter(List<CreditWriteEntity> datas);

    void showToast(String message);

    void setToolBarMenu(String content);

    void showContactManagerDialog(String mPhone);
}
