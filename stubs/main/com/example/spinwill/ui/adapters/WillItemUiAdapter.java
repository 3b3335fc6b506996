// Stand-in for the spin-wheel module's item adapter (com.example.spinwill), only what the app calls.
package com.example.spinwill.ui.adapters;

import android.graphics.Bitmap;

/**
 * Tells SpinWillView1 what to draw in the sector of one item.
 */
public interface WillItemUiAdapter<T> {

    String getRewardText(T item);

    String getOverlayText(T item);

    Bitmap getRewardBitmap(T item);
}
