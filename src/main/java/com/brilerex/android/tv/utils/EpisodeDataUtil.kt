/*
 * Splits a video's episode list into groups for display. getGroupData checks its inputs, then
 * sends teleplays to fixed pages of PAGE_SIZE and all other types to year grouping. Both paths
 * mark a group as expanded when it holds an episode whose uniqueID equals the given id. getYear
 * supplies the year keys from episode titles.
 */
package com.brilerex.android.tv.utils

import com.brilerex.android.tv.activity.model.EpisodeGroupModel
import com.brilerex.android.tv.fragment.model.VideoModel
import com.brilerex.android.tv.utils.Constants
import java.util.regex.Pattern

object EpisodeDataUtil {

    private const val PAGE_SIZE = 50
    private const val OTHER_NAME = "其他"

    /**
     * Returns null when any argument is null or the list is empty, so callers must handle null
     * apart from an empty result.
     */
    fun getGroupData(videoType: Int?, uniqueId: Int?, list: List<VideoModel>?): List<EpisodeGroupModel>? {
        if (videoType == null || uniqueId == null || list.isNullOrEmpty()) {
            return null
        }
        return if (videoType == Constants.VIDEO_TELEPLAY) {
            getTeleplay(list, uniqueId)
        } else {
            getYearData(list, uniqueId)
        }
    }

    private fun getTeleplay(list: List<VideoModel>, uniqueId: Int): List<EpisodeGroupModel> {
        // Ceiling division: 120 episodes give 2 full pages plus 1, so 3 groups, the last holding
        // 20.
        val pageCount = if (list.size % PAGE_SIZE == 0) {
            list.size / PAGE_SIZE
        } else {
            list.size / PAGE_SIZE + 1
        }

        val groupList: MutableList<EpisodeGroupModel> = ArrayList()
        for (i in 0 until pageCount) {
            val episodeGroupModel = EpisodeGroupModel()

            val startIndex = i * PAGE_SIZE
            var endIndex = startIndex + PAGE_SIZE
            if (endIndex > list.size) {
                endIndex = list.size
            }
            val subList = list.subList(startIndex, endIndex)
            val itemList = ArrayList(subList)

            // A null title becomes an empty string, so the group name can lack one or both ends.
            var startTitle = itemList[0].episodeTitle ?: ""
            var endTitle = itemList[itemList.size - 1].episodeTitle ?: ""

            // The name keeps text before the first dash of the first title and after the first
            // dash of the last title, so titles "1-2" through "49-50" give "1 - 50集". A title with
            // no dash is used whole.
            if (startTitle.isNotEmpty() && startTitle.indexOf("-") != -1) {
                startTitle = startTitle.substring(0, startTitle.indexOf("-"))
            }
            if (endTitle.isNotEmpty() && endTitle.indexOf("-") != -1) {
                endTitle = endTitle.substring(endTitle.indexOf("-") + 1)
            }

            episodeGroupModel.groupName = startTitle + " - " + endTitle + "集"

            val selectedList = itemList.filter { model ->
                model.uniqueID == uniqueId
            }
            episodeGroupModel.isExpand = selectedList.isNotEmpty()

            episodeGroupModel.itemList = itemList
            groupList.add(episodeGroupModel)
        }
        return groupList
    }

    private fun getYearData(list: List<VideoModel>, uniqueId: Int): List<EpisodeGroupModel> {
        val groupList: MutableList<EpisodeGroupModel> = ArrayList()
        // Lists shorter than PAGE_SIZE become one group that is always expanded and gets no
        // groupName.
        if (list.size < PAGE_SIZE) {
            val episodeGroupModel = EpisodeGroupModel()
            episodeGroupModel.isExpand = true
            episodeGroupModel.itemList = list
            groupList.add(episodeGroupModel)
        } else {
            // mutableMapOf keeps insertion order, so groups appear in the order each year first
            // occurs in the list.
            val groupMap = mutableMapOf<String, MutableList<VideoModel>>()
            list.forEach { model ->
                val year = getYear(model.episodeTitle)
                groupMap.getOrPut(year) {
                    ArrayList()
                }.add(model)
            }

            groupMap.keys.forEach {
                val itemList = groupMap[it]
                if (itemList.isNullOrEmpty()) {
                    return@forEach
                }
                val selectedList = itemList.filter { model ->
                    model.uniqueID == uniqueId
                }

                val episodeGroupModel = EpisodeGroupModel()
                episodeGroupModel.isExpand = selectedList.isNotEmpty()
                episodeGroupModel.groupName = it
                episodeGroupModel.itemList = itemList.toMutableList()

                groupList.add(episodeGroupModel)
            }
        }

        return groupList
    }

    // Takes the year from the first 8-digit date in the title
    private fun getYear(title: String?): String {
        if (title.isNullOrEmpty()) {
            return ""
        }
        val pattern = Pattern.compile("\\d{8}")
        val matcher = pattern.matcher(title)
        return if (matcher.find()) {
            // A title containing 12345678 yields "1234". A title with no eight-digit run goes to
            // OTHER_NAME, while a null or empty title goes to the "" group.
            matcher.group().substring(0, 4)
        } else {
            OTHER_NAME
        }
    }
}
