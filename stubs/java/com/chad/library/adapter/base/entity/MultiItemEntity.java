package com.chad.library.adapter.base.entity;

/** Stand-in for BaseRecyclerViewAdapterHelper's item-type interface (its support release is not served). */
public interface MultiItemEntity {
    int getItemType();
}
