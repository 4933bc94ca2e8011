/*
 * Callback contract for handing a clicked View to a listener.
 */
package com.bb.skolo.listner;

import android.view.View;

public interface IViewClick {

    void onClickEvent(View v);
}
