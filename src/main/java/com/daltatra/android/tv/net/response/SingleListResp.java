/*
 * Wraps one value of any type T, which Gson reads from the JSON key list.
 */
package com.daltatra.android.tv.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * 只有一个列表的返回结果
 */
public class SingleListResp<T> {

    @SerializedName("list")
    private T list;

    public final T getList() {
        return list;
    }

    public final void setList(T list) {
        this.list = list;
    }
}
