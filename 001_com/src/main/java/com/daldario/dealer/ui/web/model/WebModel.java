/*
 * Envelope for one bridge call in either direction; object starts as whatever the JSON parser
 * produced and is the only field that can be replaced afterwards, through setObject.
 */
package com.daldario.dealer.ui.web.model;

/**
 * 网页通过 JS 桥传来的一次调用：callback 是要回调的 JS 函数名，code 是网页报告的结果（1 成功），
 * object 是参数。WebCommonUtil.getWebModel 先整体解析，再把 object 换成解析好的内部模型（或原始字符串）；
 * 回传给网页时也用它包装数据。
 */
public class WebModel {

    private String callback;//JS 回调函数名
    private int code;//结果码，1 表示成功
    private Object object;//参数或回传数据

    public String getCallback() {
        return callback;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
