/*
 * Loads and saves the wallet index entity through a database, alongside IHttpModel server calls.
 */
package com.daldario.dealer.minterface;

import com.daldario.dealer.model.WalletIndexEntity;

public interface IWalletIndexModel extends IHttpModel{

    WalletIndexEntity getBeanFromDB();

    void save(WalletIndexEntity walletIndexEntity);
}
