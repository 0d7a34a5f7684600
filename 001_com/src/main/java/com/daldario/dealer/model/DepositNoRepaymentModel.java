/*
 * Holds one unrepaid advance and passes it between components as a Parcelable. It stores times,
 * loan amount, daily and accumulated interest, service fee, repayment amount, seller and order
 * IDs, and a list of OtherDetailModel entries. writeToParcel writes thirteen values, and the
 * Parcel constructor reads them back in the same order. Boxed numbers go through
 * writeValue/readValue so null survives, the name goes through writeString, and the list goes
 * through writeList.
 */
package com.daldario.dealer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DepositNoRepaymentModel implements Parcelable {

    private Long currentTime; //当前时间
    private Integer id; //付款信息ID
    private Long advancesDate; //垫款时间
    private Long interestBegDate; //起息时间
    private Double loanAmount; //贷款金额
    private Double dailyInterest; //日息
    private Double totalInterest; //累计利息
    private Double poundage; //服务费
    private Double returnAmount; //垫资还款金额
    private Integer sellerID; //卖家ID
    private String sellerName; //卖家姓名
    private Integer orderID; //订单ID
    /**
     * Public and also exposed by a getter and setter. The getter returns this same list, not a
     * copy, so callers can change its contents directly.
     */
    public List<OtherDetailModel> otherDetails;

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getAdvancesDate() {
        return advancesDate;
    }

    public void setAdvancesDate(Long advancesDate) {
        this.advancesDate = advancesDate;
    }

    public Long getInterestBegDate() {
        return interestBegDate;
    }

    public void setInterestBegDate(Long interestBegDate) {
        this.interestBegDate = interestBegDate;
    }

    public Double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public Double getDailyInterest() {
        return dailyInterest;
    }

    public void setDailyInterest(Double dailyInterest) {
        this.dailyInterest = dailyInterest;
    }

    public Double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(Double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public Double getPoundage() {
        return poundage;
    }

    public void setPoundage(Double poundage) {
        this.poundage = poundage;
    }

    public Double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(Double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public Integer getSellerID() {
        return sellerID;
    }

    public void setSellerID(Integer sellerID) {
        this.sellerID = sellerID;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Integer getOrderID() {
        return orderID;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }

    public List<OtherDetailModel> getOtherDetails() {
        return otherDetails;
    }

    public void setOtherDetails(List<OtherDetailModel> otherDetails) {
        this.otherDetails = otherDetails;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so a null Long, Integer or Double is
        // written as a null marker and read back as null instead of failing.
        dest.writeValue(this.currentTime);
        dest.writeValue(this.id);
        dest.writeValue(this.advancesDate);
        dest.writeValue(this.interestBegDate);
        dest.writeValue(this.loanAmount);
        dest.writeValue(this.dailyInterest);
        dest.writeValue(this.totalInterest);
        dest.writeValue(this.poundage);
        dest.writeValue(this.returnAmount);
        dest.writeValue(this.sellerID);
        // writeString keeps a null sellerName as null after the round trip.
        dest.writeString(this.sellerName);
        dest.writeValue(this.orderID);
        // Must stay last on both sides, because readList in the constructor is the final read.
        dest.writeList(this.otherDetails);
    }

    /**
     * No-argument constructor. Every wrapper field and the list start as null.
     */
    public DepositNoRepaymentModel() {
    }

    protected DepositNoRepaymentModel(Parcel in) {
        // Each cast is valid only because writeValue stored a value of that type in the same slot.
        // Reordering either method gives a ClassCastException or a misassigned field, for example
        // id landing in currentTime.
        this.currentTime = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.advancesDate = (Long) in.readValue(Long.class.getClassLoader());
        this.interestBegDate = (Long) in.readValue(Long.class.getClassLoader());
        this.loanAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.dailyInterest = (Double) in.readValue(Double.class.getClassLoader());
        this.totalInterest = (Double) in.readValue(Double.class.getClassLoader());
        this.poundage = (Double) in.readValue(Double.class.getClassLoader());
        this.returnAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.sellerID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerName = in.readString();
        this.orderID = (Integer) in.readValue(Integer.class.getClassLoader());
        // Always starts from a fresh empty ArrayList for readList to fill, so a null list written
        // by writeList comes back empty rather than null. The OtherDetailModel class loader lets
        // readList rebuild those elements.
        this.otherDetails = new ArrayList<OtherDetailModel>();
        in.readList(this.otherDetails, OtherDetailModel.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild the object. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<DepositNoRepaymentModel> CREATOR = new Parcelable.Creator<DepositNoRepaymentModel>() {
        public DepositNoRepaymentModel createFromParcel(Parcel source) {
            return new DepositNoRepaymentModel(source);
        }

        public DepositNoRepaymentModel[] newArray(int size) {
            return new DepositNoRepaymentModel[size];
        }
    };
}
