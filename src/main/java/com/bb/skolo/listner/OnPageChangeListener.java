package com.bb.skolo.listner;

/**
 * Interface to notify the client when the page has changed
 */
public interface OnPageChangeListener {
    /**
     * @param page         The loaded page
     * @param pagesCount The number of pages
     */
    void onPageChanged(int page, int pagesCount);
}
