/*
 * Declares a seller-info step whose five fields each have a getter and a setter: system price, car
 * brand, phone, seller name and first registration time.
 */
package com.daldario.dealer.vinterface;

public interface IUseDjbSellerInfoView {
    String getSystemPrice();
    String getCarBrand();
    String getPhoneNumber();
    String getSellerName();
    String getFirstRegTime();
    void setSystemPrice(String systemPrice);
    void setCarBrand(String carBrand);
    void setPhoneNumber(String phoneNumber);
    void setSellerName(String sellerName);
    void setFirstRegTime(String firstRegTime);


}
