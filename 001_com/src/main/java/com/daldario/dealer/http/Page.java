/*
 * Gson fills it from an answer's "page" object, whose keys match these field names; with no
 * setters, the values come only from that parse.
 */
package com.daldario.dealer.http;

/**
 * Paging of a list answer: the page the server returned (zero-based), the one after it and whether
 * there is one. A new Page (for an answer without paging) is page 0 with nothing after it.
 */
public class Page {

    private int currentPage;

    private int nextPage;

    private boolean hasNextPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
