/*
 * Callbacks for a click on a photo at a position, on a camera, or on a mark.
 */
package com.cyverio.housemillion.listener;

import android.view.View;

public interface OnItemClickListerner {
    public void onPhotoClick(View view, int position);
    public void onCameraClick(View view);
    public void onMarkClick(String mark);
}
