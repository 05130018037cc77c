/*
 * Contract for a pull-to-refresh list with load-more paging: callbacks for both gestures, calls
 * that end or reset them, and switches that turn each one on or off.
 */
package com.base.library.base.interfaces;

/**
 * 刷新列表的控制
 */
public interface IRefreshController {
    /**
     * Both gestures are enabled by default; an implementer overrides these two to turn one off.
     */
    default boolean isEnableRefresh() {
        return true;
    }

    default boolean isEnableLoadMore() {
        return true;
    }

    void initRefresh();

    void onRefresh();

    void onLoadMore();

    void errorLoadMore();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void resetToNormal();

    void disableRefresh();

    void enableRefresh();

    void setEnableLoadMore(boolean enable);

    void setEnableRefresh(boolean enable);

    void showRefresh();
}
