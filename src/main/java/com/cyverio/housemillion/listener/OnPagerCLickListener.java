/*
 * A single callback with no arguments, fired when a pager is clicked.
 */
package com.cyverio.housemillion.listener;

public interface OnPagerCLickListener {
    public void onPagerClick();
}
