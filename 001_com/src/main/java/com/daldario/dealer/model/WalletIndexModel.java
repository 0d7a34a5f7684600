/*
 * Carries three wallet amounts, frozen balance, available balance and balance, as boxed Doubles
 * that may be null. They are stored in the xUtils table WalletIndexModel and passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor use writeValue and
 * readValue, so a null amount comes back as null.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "WalletIndexModel")
public class WalletIndexModel implements Parcelable {
    /**
     * The frozenBalance amount itself is the table key, with autoGen false, so rows are identified
     * by that value: two models with equal frozen balances map to the same key.
     */
    @Column(name = "frozenBalance", isId = true, autoGen = false)
    private Double frozenBalance;
    @Column(name = "availableBalance")
    private Double availableBalance;
    @Column(name = "balance")
    private Double balance;

    public Double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(Double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag before each number, and the constructor must read the three
        // values back in this same order.
        dest.writeValue(this.frozenBalance);
        dest.writeValue(this.availableBalance);
        dest.writeValue(this.balance);
    }

    public WalletIndexModel() {
    }

    protected WalletIndexModel(Parcel in) {
        this.frozenBalance = (Double) in.readValue(Double.class.getClassLoader());
        this.availableBalance = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * This is the public static CREATOR that Android looks up by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<WalletIndexModel> CREATOR = new Parcelable.Creator<WalletIndexModel>() {
        @Override
        public WalletIndexModel createFromParcel(Parcel source) {
            return new WalletIndexModel(source);
        }

        @Override
        public WalletIndexModel[] newArray(int size) {
            return new WalletIndexModel[size];
        }
    };
}
