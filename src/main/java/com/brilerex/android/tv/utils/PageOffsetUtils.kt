/*
 * Supplies paging arithmetic: whether a requested page is at most one past the pages already
 * loaded, and splitting a list into fixed-size chunks.
 */
package com.brilerex.android.tv.utils

import java.util.ArrayList

object PageOffsetUtils {

    /***
     * 判断是否需要加载
     * @param totalSize
     * @param newPage
     * @param pageSize
     * @param lastSize
     * @return
     */
    fun isQuestLoadPage(totalSize: Int, newPage: Int, pageSize: Int, lastSize: Int): Boolean {
        // Pages loaded is totalSize / pageSize rounded up. With totalSize 45 and pageSize 20 that
        // is 3, so newPage 4 returns true and 5 returns false.
        return if (totalSize > 0 && lastSize > 0 && totalSize >= pageSize && lastSize >= pageSize) {
            (newPage - (if (totalSize % pageSize > 0) totalSize / pageSize + 1 else totalSize / pageSize)) <= 1
        } else {
            false
        }
    }

    /**
     * 将集合按指定长度分组
     *
     * @param source 需要分组的集合
     * @param size   单个集合的最大长度
     * @param <T>
     * @return
     */
    fun <T> averageAssign(source: List<T>, size: Int): List<List<T>> {
        val result: MutableList<List<T>> = ArrayList()
        //余数
        val remainder = source.size % size
        val remainderFlag = remainder == 0
        //需要生成的分组数量
        val number = source.size / size + 1
        for (i in 0 until number) {
            val value: List<T> = if (i == number - 1) {
                if (remainderFlag) {
                    break
                }
                source.subList(size * i, source.size)
            } else {
                source.subList(size * i, size * (i + 1))
            }
            result.add(value)
        }
        return result
    }

}
