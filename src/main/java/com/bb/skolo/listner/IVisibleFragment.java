/*
 * Callback contract for reporting which Fragment is currently visible.
 */
package com.bb.skolo.listner;

import android.support.v4.app.Fragment;

public interface IVisibleFragment {

    void getVisibleFragment(Fragment visible_fragment);
}
