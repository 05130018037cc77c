/*
 * Shows VIP privileges as one focusable row of icons and, as the selection moves, fills a detail
 * area with the matching icon, name, title, text and large picture. setUpPage attaches the
 * selection listener, builds the leanback chain of an ArrayObjectAdapter using
 * VipPrivilegePresenter wrapped in an ItemBridgeAdapter, then adds the items. The position the row
 * reports is used directly as an index into parallel arrays, so they must keep the same order.
 */
package com.daltatra.android.tv.activity.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildSelectedListener
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.i0_2
import com.daltatra.android.tv.activity.viewmodel.VipPrivilegeViewModel
import com.daltatra.android.tv.databinding.ActivityVipPrivilegeBinding
import com.daltatra.android.tv.presenter.VipPrivilegePresenter
import org.json.JSONObject
import tv.ifvod.classic.R

/**
 * 特权介绍
 */
class VipPrivilegeActivity : BaseActivity<VipPrivilegeViewModel, ActivityVipPrivilegeBinding>() {

    /**
     * Its size decides how many row items addPrivilegeItems creates, so every other array needs at
     * least this many entries.
     */
    private val vipIconRes = arrayOf(
        R.drawable.vip_1080p_select, R.drawable.vip_ad_select,
        R.drawable.vip_video_select, R.drawable.vip_exp_select,
        R.drawable.vip_speed_select, R.drawable.vip_download_select,
        R.drawable.vip_tan_select, R.drawable.vip_expression_select,
        R.drawable.vip_vote_select
    )

    private val vipIconMipmaps = arrayOf(
        R.mipmap.vips_1080, R.mipmap.vips_ad,
        R.mipmap.vips_video,R.mipmap.vips_exp,
        R.mipmap.vips_speed, R.mipmap.vips_download,
        R.mipmap.vips_tan, R.mipmap.vips_expression,
        R.mipmap.vips_vote
    )

    private val vipBigPicRes = arrayOf(
        R.mipmap.vip_privilege_1080,
        R.mipmap.vip_privilege_ad,
        R.mipmap.vip_privilege_video,
        R.mipmap.vip_privilege_exp,
        R.mipmap.vip_privilege_speed,
        R.mipmap.vip_privilege_download,
        R.mipmap.vip_privilege_tan,
        R.mipmap.vip_privilege_expression,
        R.mipmap.vip_privilege_vote
    )

    /**
     * Loaded when the activity instance is built; entry i of each string array belongs to the same
     * privilege as entry i of vipIconRes.
     */
    private val privilegeNames = StringUtils.getStringArray(R.array.privilege_names)
    private val privilegeTitles = StringUtils.getStringArray(R.array.privilege_titles)
    private val privilegeDetailTexts = StringUtils.getStringArray(R.array.privilege_detail)

    private var adapter: ArrayObjectAdapter? = null

    /**
     * Each item carries the icon resource, the name and its own position as index for
     * VipPrivilegePresenter; if adapter is still null, the safe call adds nothing.
     */
    private fun addPrivilegeItems() {
        for (index in vipIconRes.indices) {
            val data = JSONObject()
            data.put("icon", vipIconRes[index])
            data.put("name", privilegeNames[index])
            data.put("index", index)
            adapter?.add(data)
        }
    }

    private fun showPrivilege(index: Int) {
        mViewBinding.vipPrivilegeIconDetails.setImageResource(vipIconMipmaps[index])
        mViewBinding.tvPrivilegeName.text = privilegeNames[index]
        mViewBinding.tvPrivilegeTitle.text = privilegeTitles[index]
        mViewBinding.privilegeDetails.text = privilegeDetailTexts[index]
        mViewBinding.privilegeBigPic.setImageResource(vipBigPicRes[index])
    }

    override fun setUpPage() {
        mViewBinding.showsPrivilegeType.setOnChildSelectedListener(
            OnChildSelectedListener { _, _, position, _ ->
                if (position >= 0) {
                    showPrivilege(position)
                }
            })
        mViewBinding.showsPrivilegeType.setItemSpacing(i0_2.a(8.0F))
        mViewBinding.showsPrivilegeType.setNumRows(1)

        adapter = ArrayObjectAdapter(VipPrivilegePresenter())
        val itemBridgeAdapter = ItemBridgeAdapter(adapter)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_XSMALL, false
        )
        mViewBinding.showsPrivilegeType.adapter = itemBridgeAdapter

        // Items are added after adapter is created and attached, so adapter is non-null here.
        addPrivilegeItems()
    }

}
