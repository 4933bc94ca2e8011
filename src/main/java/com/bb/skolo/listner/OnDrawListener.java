package com.bb.skolo.listner;

import android.graphics.Canvas;

/**
 * This class is used to get all layers and draw in canvas
 */
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float currentPageOffset, float pageOffset, int page);
}
