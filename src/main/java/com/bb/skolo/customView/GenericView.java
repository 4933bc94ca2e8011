package com.bb.skolo.customView;

import android.view.View;

public class GenericView {

    /**
     * The view with the given id under root, or null.
     */
    public static View findViewById(View root, int id) {
        return root.findViewById(id);
    }
}
