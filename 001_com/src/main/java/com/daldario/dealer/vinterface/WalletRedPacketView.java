/*
 * View contract for the red packet wallet screen: shows the user logo, money and count, pages a
 * details list, reports load states, supplies a year string, and opens details by id.
 */
package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.RedPacketDetailsModel;

import java.util.List;

/**
 * @Description 红包view接口
 */
public interface WalletRedPacketView extends BaseView {
    void setUserLogo(String logo);

    void setRedPacketMoney(String result);

    void setRedPacketNumber(String result);

    void refreshAdapter(List<RedPacketDetailsModel> detailsList);

    void refreshComplete();

    void loadMoreFinish(boolean flag, boolean isLoadMore);

    void handleDataLoadSuccess();

    void handleNoData();

    void handleRequestFailed();

    String getYearString();

    void gotoDetailsActivity(int id);
}
