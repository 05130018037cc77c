package com.brilerex.android.tv.fragment.model

// 电视剧为您推荐标题位置
class ShowRecommendFooter
