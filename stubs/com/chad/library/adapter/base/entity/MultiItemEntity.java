// Replacement of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for this app from its callers.
package com.chad.library.adapter.base.entity;

/**
 * A list row that tells which kind of row it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
