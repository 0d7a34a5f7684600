/*
 * Describes a request that a web page asks the client to send: path, method, whether login is
 * needed, form values and files to upload.
 */
package com.daldario.dealer.model;

import java.util.List;
import java.util.Map;

/**
 * 网页通过 JS 桥委托客户端发出的接口请求。
 */
public class JsRequestObject {
    /** 接口路径，发送前由客户端补上服务器地址 */
    private String url;
    /** post / get / put / delete / multiPart */
    private String method;
    /** 1 表示需要登录 */
    private int authorization;
    /** 请求参数 */
    private Map<String, String> data;
    /** 要上传的文件，参数名对应本地路径列表 */
    private Map<String, List<String>> fileData;

    public String getUrl() {
        return url;
    }

    /**
     * Lets the relative path be replaced in place with the full address, so the same object can be
     * passed on for sending.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public int getAuthorization() {
        return authorization;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Each key maps to a list, so one parameter name can carry several files. For example, one key
     * with two paths uploads two files under the same name.
     */
    public Map<String, List<String>> getFileData() {
        return fileData;
    }
}
