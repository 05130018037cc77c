/*
 * Decides whether another page can be requested. It returns false when either count is zero or
 * negative, or smaller than pageSize.
 */
package com.daltatra.android.tv.utils;

/**
 * 分页处理
 */
public final class PageUtils {

    public static final PageUtils INSTANCE = new PageUtils();

    private PageUtils() {
    }

    public final boolean hasMorePages(int totalCount, int page, int pageSize, int loadedCount) {
        int pageCount;
        if (totalCount <= 0 || loadedCount <= 0 || totalCount < pageSize || loadedCount < pageSize) {
            return false;
        }
        // Rounds up: 45 items at 20 per page give 45 / 20 + 1 = 3 pages. With page 2, 2 − 3 ≤ 1
        // yields true.
        if (totalCount % pageSize > 0) {
            pageCount = (totalCount / pageSize) + 1;
        } else {
            pageCount = totalCount / pageSize;
        }
        if (page - pageCount <= 1) {
            return true;
        }
        return false;
    }

}
