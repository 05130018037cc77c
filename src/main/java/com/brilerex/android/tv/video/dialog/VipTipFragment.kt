/*
 * Presents VIP benefits in a dialog near the right edge: two grids list benefit names from string
 * arrays, each paired by position with an icon from a matching array. A single button dismisses
 * the dialog and routes to the VIP screen, going through login first when the user is not logged
 * in. onViewCreated sizes the window, wires the button, fills both grids and then gives the button
 * focus.
 */
package com.brilerex.android.tv.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.ui.LoginActivity
import com.brilerex.android.tv.activity.ui.VipActivity
import com.brilerex.android.tv.databinding.LayoutVipTipBinding
import com.brilerex.android.tv.utils.GlobalValue

/**
 * 描述:权益介绍
 **/
class VipTipFragment : DialogFragment() {
    private lateinit var mBinding: LayoutVipTipBinding

    /**
     * Icons for the enable_vip_intro strings, matched by position; this array needs at least as
     * many entries as that string array, or binding an extra row throws
     * ArrayIndexOutOfBoundsException.
     */
    private val enableImages = arrayOf(
        R.mipmap.icon_1080, R.mipmap.icon_speed, R.mipmap.icon_ad,
        R.mipmap.icon_exp
    )

    /**
     * Icons for disable_vip_intro, paired by position in the same way and with the same length
     * requirement.
     */
    private val disableImages = arrayOf(
        R.mipmap.icon_video, R.mipmap.icon_download, R.mipmap.icon_tan, R.mipmap.icon_expression,
        R.mipmap.icon_vote
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.translucent_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LayoutVipTipBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = dialog?.window?.attributes
        dialog?.window?.setWindowAnimations(R.style.right_dialog_anim)
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With END gravity, x is measured from the right edge, so the dialog sits 60 dp in from
        // it.
        layoutParams?.x = SizeUtils.dp2px(60f)
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setGravity(Gravity.END)
        mBinding.openVipButton.setOnClickListener {
            // Dismissed first, so the dialog closes whichever branch runs.
            dismiss()
            if (GlobalValue.isLogin()) {
                VipActivity.vipStartActivity(requireContext())
            } else {
                // Passes VipActivity's class to the login screen instead of starting VipActivity
                // directly.
                LoginActivity.loginStartActivity(
                    requireContext(),
                    VipActivity::class.java
                )
            }
        }

        setEnableInfo()
        setDisableInfo()

        // Runs after both grids are set up, so initial focus lands on the open button rather than
        // on a grid item.
        mBinding.openVipButton.requestFocus()
    }

    private fun setEnableInfo() {
        mBinding.enableList.layoutManager = GridLayoutManager(context, 4)
        mBinding.enableList.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.layout_vip_tip_item,
                StringUtils.getStringArray(R.array.enable_vip_intro).toMutableList(),
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // layoutPosition picks the icon, so the icon order must follow the string
                    // array order.
                    holder.setImageResource(R.id.item_image, enableImages[holder.layoutPosition])
                    holder.setText(R.id.item_name, item)
                }
            }
    }

    private fun setDisableInfo() {
        mBinding.disableList.layoutManager = GridLayoutManager(context, 3)
        mBinding.disableList.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.layout_vip_tip_item,
                StringUtils.getStringArray(R.array.disable_vip_intro).toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setImageResource(R.id.item_image, disableImages[holder.layoutPosition])
                    holder.setText(R.id.item_name, item)
                    // The color is set on every bind because the shared item layout is also used
                    // by the enable grid, where the text keeps its default color.
                    holder.getView<TextView>(R.id.item_name).setTextColor(ColorUtils.getColor(R.color.yellow_FEECC6_80))
                }
            }
    }
}
