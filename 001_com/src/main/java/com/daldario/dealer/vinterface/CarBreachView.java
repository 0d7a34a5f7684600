/*
 * Declares the two-way contract for a traffic-violation query form. Setters push into the view the
 * plate prefix, the region list, the city code, frame and engine numbers with their lengths, and
 * status text. Getters read the entered query fields and their lengths back out. Extra frame and
 * engine inputs can be shown or hidden. The interface also declares setting a query URL and
 * jumping to an H5 page.
 */
package com.daldario.dealer.vinterface;

import com.daldario.dealer.model.RegionModels;

import java.util.List;

public interface CarBreachView {
    //设置车牌号码地包头，用于车牌号码地匹配
    void setCarPlate(String pro);
    //显示编辑框匹配到的车牌字母剩余所需输入数量
    void showHint(String msg);
    //显示车牌情况提示文字
    void showCheckMsg(String msg);
    //将搜到到地区名和编码显示出来
    void setQueryAddress(String address);
    //设置查询道的城市code
    void setCityCode(String code);
    //设置车牌简称列表地adapter
    void setRegAdapter(List<RegionModels> regionModels);
    //设置搜索到到车牌号
    void setCarPlateNumber(String carPlate);
    //设置搜索结果地时候的车辆字母

    void setCarFrameNumber(String carFrameNumber);
    //设置输入的车架号的字符长度，不满12位时按钮不可点,超过12位时可直接点击查询

    void setFrameNo(int frame);
    //设置发动机号码

    void setCarEngineNumber(String engineNumber);
    //设置输入到发动机号的长度

    void setEngineNo(int engine);
    //查询到城市code
    String getQueryCity();
    //查询到的车牌号
    String getCarPlate();
    //查询到的车架号
    String getCarFrame();
    //查询到的发动机号码
    String getCarEngine();
    //查询到的地区初始码
    String getProFix();
    //车牌号下方的文字
    String getCarRegion();
    //车架号长度
    int getCarFrameNo();
    //发动机号的长度
    int getCarEngNo();
    //使广西和四川改为不可输入的编辑框


    void disFrameInput();
    //关闭点击广西和四川显示出来的编辑框,已经提示的警告文字

    void disEngineInput();
    //提醒车型地简称只是关于广西和四川两个地区
    void setRegionSelectHelpeDismiss();

    //显示广西地车架号码输入

    void showFrameInput();
    //显示四川地发动机码，

    void showEngineInput();
    //跳转到h5

    void gotoRequestH5();
    void clearEditInput();

    //查询到的车牌状态
    void showCheckState(String state);
    //清空当前页面
    void dismissCheckState();

    //设置进行违章查询到url

    void setUrlString(String url);
    //设置车架号状态
    void setFrameStatus(int i);
    /**
     * Pairs with setFrameStatus above; both take an int status whose values this interface does
     * not define.
     */
    public void setEngineStatus(int i);
}
