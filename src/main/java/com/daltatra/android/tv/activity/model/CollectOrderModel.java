/*
 * Holds one sort option's name and its selected flag; the flag starts false and changes only
 * through setSelected.
 */
package com.daltatra.android.tv.activity.model;

public final class CollectOrderModel {

    // 排序名称
    private String orderName;
    // 是否选中
    private boolean isSelected;

    public final String getOrderName() {
        return orderName;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }
}
