/*
 * Shows nine VIP privileges in a one-row grid, with a detail panel for the one that is selected.
 * Six parallel resource arrays describe the privileges, and one position indexes all of them.
 * setData puts icon, name and index for each entry into the adapter as a JSONObject for
 * VipPrivilegePresenter. Selecting a child shows the detail resources at that position. setUpPage
 * wires the grid, fills it, and then shows position 0 before any selection.
 */
package com.brilerex.android.tv.activity.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.viewmodel.VipPrivilegeViewModel
import com.brilerex.android.tv.databinding.ActivityVipPrivilegeBinding
import com.brilerex.android.tv.presenter.VipPrivilegePresenter

import org.json.JSONObject

class VipPrivilegeActivity : BaseActivity<VipPrivilegeViewModel, ActivityVipPrivilegeBinding>() {
    private var mAdapter: ArrayObjectAdapter? = null

    /**
     * All six arrays must keep the same length and order: setData loops over this array's indices,
     * and setSelect reads every other array at the same position, so a shorter array would throw
     * out of bounds.
     */
    private val mVipPrivilegeImage = arrayOf(
        R.drawable.vip_1080p_select,
        R.drawable.vip_ad_select,
        R.drawable.vip_video_select,
        R.drawable.vip_exp_select,
        R.drawable.vip_speed_select,
        R.drawable.vip_download_select,
        R.drawable.vip_tan_select,
        R.drawable.vip_expression_select,
        R.drawable.vip_vote_select
    )

    private val mVipPrivilegeName = arrayOf(
        R.string.vip_privilege_name1,
        R.string.vip_privilege_name2,
        R.string.vip_privilege_name3,
        R.string.vip_privilege_name4,
        R.string.vip_privilege_name5,
        R.string.vip_privilege_name6,
        R.string.vip_privilege_name7,
        R.string.vip_privilege_name8,
        R.string.vip_privilege_name9
    )

    private val mVipPrivilegeDetailsImage =
        arrayOf(
            R.mipmap.vips_1080,
            R.mipmap.vips_ad,
            R.mipmap.vips_video,
            R.mipmap.vips_exp,
            R.mipmap.vips_speed,
            R.mipmap.vips_download,
            R.mipmap.vips_tan,
            R.mipmap.vips_expression,
            R.mipmap.vips_vote
        )

    private val mVipPrivilegeTitle = arrayOf(
        R.string.vip_privilege_title1,
        R.string.vip_privilege_title2,
        R.string.vip_privilege_title3,
        R.string.vip_privilege_title4,
        R.string.vip_privilege_title5,
        R.string.vip_privilege_title6,
        R.string.vip_privilege_title7,
        R.string.vip_privilege_title8,
        R.string.vip_privilege_title9
    )

    private val mVipPrivilegeDetails = arrayOf(
        R.string.vip_privilege_details1,
        R.string.vip_privilege_details2,
        R.string.vip_privilege_details3,
        R.string.vip_privilege_details4,
        R.string.vip_privilege_details5,
        R.string.vip_privilege_details6,
        R.string.vip_privilege_details7,
        R.string.vip_privilege_details8,
        R.string.vip_privilege_details9
    )

    private val mVipPrivilegeBigPic = arrayOf(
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

    override fun getBinding(): ActivityVipPrivilegeBinding {
        return ActivityVipPrivilegeBinding.inflate(layoutInflater)
    }

    override fun setUpPage() {
        // Negative positions are skipped, so the panel keeps its last privilege.
        mViewBinding.showsPrivilegeType.setOnChildSelectedListener { parent, view, position, id ->
            if (position >= 0) {
                setSelect(position)
            }
        }
        mViewBinding.showsPrivilegeType.setItemSpacing(SizeUtils.dp2px(8f))
        mViewBinding.showsPrivilegeType.setNumRows(1)

        mAdapter = ArrayObjectAdapter(VipPrivilegePresenter())
        val mItemBridgeAdapter = ItemBridgeAdapter(mAdapter)
        // Focused items zoom by the extra-small factor, and unfocused items are not dimmed.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            mItemBridgeAdapter,
            FocusHighlight.ZOOM_FACTOR_XSMALL,
            false
        )
        mViewBinding.showsPrivilegeType.adapter = mItemBridgeAdapter

        setData()
        // Fills the panel with the first privilege before the grid reports any selection.
        setSelect(0)
    }

    /**
     * Position must be a valid index into all five detail arrays; the grid's positions match
     * because setData adds one item per index.
     */
    private fun setSelect(position: Int) {
        mViewBinding.vipPrivilegeIconDetails.setImageResource(
            mVipPrivilegeDetailsImage[position]
        )
        mViewBinding.tvPrivilegeName.text = StringUtils.getString(mVipPrivilegeName[position])
        mViewBinding.tvPrivilegeTitle.text = StringUtils.getString(mVipPrivilegeTitle[position])
        mViewBinding.privilegeDetails.text = StringUtils.getString(mVipPrivilegeDetails[position])
        mViewBinding.privilegeBigPic.setImageResource(
            mVipPrivilegeBigPic[position]
        )
    }

    private fun setData() {
        for (index in mVipPrivilegeImage.indices) {
            val obj = JSONObject()
            // Icon and name are stored as resource ids (Ints), not resolved text, and index holds
            // the entry's position.
            obj.put("icon", mVipPrivilegeImage[index])
            obj.put("name", mVipPrivilegeName[index])
            obj.put("index", index)
            mAdapter?.add(obj)
        }
    }
}
