/*
 * View contract for the pledge index screen: one integer count setter per pledge state, a
 * refresh-complete signal, and a title list string handed to initWebData.
 */
package com.daldario.dealer.vinterface;

/**
 * @Description 抵押首页view接口
 */
public interface PledgeIndexView extends BaseView {
    void refreshComplete();

    void setPladgeAlreadyNumber(int size);

    void setPladgeMayNumber(int size);

    void setPladgeStockNumber(int size);

    void setPladgeAuditNumber(int size);

    void setPladgeNoPassNumber(int size);

    void setPladgeComplentionNumber(int size);

    void initWebData(String titleListStr);
}
