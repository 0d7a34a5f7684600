/*
 * Read-only holder of a page's hint request, giving the kind of hint to show and its text; it has
 * no setters.
 */
package com.daldario.dealer.ui.web.model;

/**
 * 网页 showLoadingDialog 传来的提示：type 1 加载中，2 失败，3 成功。
 */
public class LoadingModel {

    private int type;//提示类型
    private String message;//提示文字

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
