package com.talvonex.hry.enty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One row of the special merchandise list; its item type picks the row's layout. */
public class SpecialMerchandiseBean implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
