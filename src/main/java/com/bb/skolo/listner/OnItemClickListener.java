/*
 * Callback reporting a clicked view, its position and typed item.
 */
package com.bb.skolo.listner;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T data);

}
