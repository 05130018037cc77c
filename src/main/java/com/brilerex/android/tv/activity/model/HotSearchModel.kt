package com.brilerex.android.tv.activity.model

import java.io.Serializable

/**
 * description ：搜索页热搜 和历史 bean
 */
class HotSearchModel : Serializable {

    var title: String = ""

    // true 为 hot模块,
    var isHotSearch: Boolean = false

    var ranking: Int = 3

    // 标识当前item 是否存在于历史text view中
    var isCurrentSelect: Boolean = false


}
