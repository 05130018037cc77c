/*
 * Contract for switching a page between loading, failed and empty states; failure takes a click
 * listener.
 */
package com.base.library.base.interfaces;

import android.view.View;

/**
 * 页面加载状态：加载中、失败、空
 */
public interface IPageLoadingController {
    void showPageLoading(String message);

    void dismissPageLoading();

    void showFailed(View.OnClickListener listener);

    void showEmpty();
}
