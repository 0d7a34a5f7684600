/*
 * Read-only holder of a page's photo viewer request; selectedIndex is used as a position in
 * photoUrls, and nothing here checks its range or a null list.
 */
package com.daldario.dealer.ui.web.model;

import java.util.List;

/**
 * 网页 showPhoto 传来的图片列表和当前选中的序号。
 */
public class PhotosModel {

    private List<String> photoUrls;//图片地址
    private int selectedIndex;//选中的序号

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
