package com.brilerex.android.tv.fragment.model

/**
 * 海报墙更多按钮位置
 */
class RowFooter {

}
