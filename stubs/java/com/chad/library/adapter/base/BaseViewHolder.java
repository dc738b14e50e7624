package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for BaseRecyclerViewAdapterHelper's view holder (its support release is not served). */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
