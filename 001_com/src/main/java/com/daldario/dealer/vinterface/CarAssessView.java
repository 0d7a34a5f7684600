/*
 * Declares what a car-assessment view must accept: province and city ids, car brand, model and
 * style ids, registration date, mileage and address. It also covers loading and hint display.
 */
package com.daldario.dealer.vinterface;

public interface CarAssessView {
    public void setProvinceId(int id);
    public void setCityId(int id);
    public void setCarBrandId(int id);
    public void setCarModelId(int id);
    public void setCarStyleId(int id);
    public void setCarInfo(String CarInfo);
    public void setCarRegDate(Long carRegDate);
    public void setCarRegDataStr(String CarRegDataStr);
    /**
     * Mileage is set as a double but read back through getCarKmStr as a String.
     */
    public void setCarKmStr(double KmStr);
    public void setAddress(String address);
    public void setResposeId(int ResposeId);
    public String getCarKmStr();
    public void showLoading(String Msg);
    public void disMissLoading();
    public void showHint(String toast);
}
