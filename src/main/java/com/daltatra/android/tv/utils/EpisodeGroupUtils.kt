/*
 * Splits an episode list into display groups, either in fixed blocks of 50 or by a year taken from
 * each title. Each group is marked expanded when it holds the episode whose uniqueID matches the
 * given id. group is the only entry point and returns null for any missing input.
 */
package com.daltatra.android.tv.utils

import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.fragment.model.VideoModel
import java.util.regex.Pattern

object EpisodeGroupUtils {

    private fun groupInBlocks(list: List<VideoModel>, uniqueId: Int): List<EpisodeGroupModel> {
        // Rounds up: 120 episodes give 120 / 50 + 1 = 3 blocks, covering 0–49, 50–99 and 100–119.
        val groupCount = if (list.size % 50 == 0) list.size / 50 else list.size / 50 + 1
        return (0 until groupCount).map { index ->
            EpisodeGroupModel().apply {
                val start = index * 50
                val end = minOf(start + 50, list.size) // 防止索引越界
                val itemList = list.subList(start, end).toMutableList()

                // 生成分组名称
                val firstTitle = itemList.firstOrNull()?.episodeTitle ?: ""
                val lastTitle = itemList.lastOrNull()?.episodeTitle ?: ""

                // Name is the first title up to its first "-" and the last title after its first
                // "-". For example, "1-2" … "49-50" gives "1 - 50集".
                val firstName = if (firstTitle.isNotEmpty() && firstTitle.indexOf("-") != -1) {
                    firstTitle.substring(0, firstTitle.indexOf("-"))
                } else {
                    firstTitle
                }

                val lastName = if (lastTitle.isNotEmpty() && lastTitle.indexOf("-") != -1) {
                    lastTitle.substring(lastTitle.indexOf("-") + 1)
                } else {
                    lastTitle
                }

                groupName = "$firstName - ${lastName}集"

                // 判断是否展开
                val matched = itemList.filter { it.uniqueID == uniqueId }
                isExpand = matched.isNotEmpty()

                this.itemList = itemList
            }
        }
    }

    // 2 从字符串中提取第一个 8 位数字作为日期,然后截取年份.
    private fun extractYear(s: String?): String {
        // For example, "Ep 20230115" gives "2023". A title with no 8-digit run gives "其他", and a
        // null or empty title gives the key "".
        if (s.isNullOrEmpty()) return ""
        val pattern = Pattern.compile("\\d{8}")
        val matcher = pattern.matcher(s)
        return if (matcher.find()) {
            matcher.group().substring(0, 4) // 提取前4位作为年份
        } else {
            "其他"
        }
    }

    // 按年份分组
    private fun groupByYear(list: List<VideoModel>, uniqueId: Int): List<EpisodeGroupModel> {
        val models = mutableListOf<EpisodeGroupModel>()
        // Fewer than 50 episodes form one expanded group with no groupName set.
        if (list.size < 50) {
            val model = EpisodeGroupModel()
            model.isExpand = true
            model.itemList = list
            models.add(model)
            return models
        }
        // 1 按年份字段分组
        val map = linkedMapOf<String, MutableList<VideoModel>>()
        for (model in list) {
            val key = extractYear(model.episodeTitle)
            map.getOrPut(key) { mutableListOf() }.add(model)
        }
        // 2 每个年份生成一个分组
        for (year in map.keys) {
            val items = map[year]
            if (items.isNullOrEmpty()) continue
            val videoModels = items.filter { item -> item.uniqueID == uniqueId }
            models.add(EpisodeGroupModel().apply {
                isExpand = videoModels.isNotEmpty()
                groupName = year
                itemList = items.toList()
            })
        }
        return models
    }


    /**
     * @param type 1:每50集一组 其他:按年份分组
     */
    fun group(
        type: Int?,
        uniqueId: Int?,
        list: MutableList<VideoModel>?
    ): MutableList<EpisodeGroupModel>? {
        if (type == null || uniqueId == null || list.isNullOrEmpty()) {
            return null
        }
        // Any type other than 1 groups by year.
        val result: List<EpisodeGroupModel> = if (type == 1) {
            groupInBlocks(list, uniqueId)
        } else {
            groupByYear(list, uniqueId)
        }
        return result.toMutableList()
    }
}
