// Replacement of Android-PickerView (com.bigkoo.pickerview), written for this app from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm with the chosen position of each level. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
