/*
 * A click listener whose onClick does nothing, so clicking the view it is attached to has no
 * effect.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final MainActivity activity;

    EmptyClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View pBannerView) {
    }
}
