package com.bb.skolo.listner;

/**
 * Interface to notify the client when the page is load completed
 */
public interface OnLoadCompleteListener {
    /**
     * @param nbPages The number of pages
     */
    void loadComplete(int nbPages);
}
