/*
 * Supplies a Leanback row with fixed-size cells, each showing one privilege icon and its name
 * label taken from a JSONObject item. Every inflated cell is given the same layout params object,
 * so all cells share one width and height, computed once when the presenter is created.
 */
package com.brilerex.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import org.json.JSONObject

class VipPrivilegePresenter : Presenter() {
    var mContext: Context? = null

    //item宽高
    private val mItemWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(56f)) / 8
    private val mItemHeight = SizeUtils.dp2px(90f)
    var layoutParams: ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            mItemWidth,
            mItemHeight
        )

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        if (mContext == null) {
            mContext = parent!!.context
        }

        val view: View =
            LayoutInflater.from(parent!!.context).inflate(R.layout.layout_vip_privilege, null)
        view.layoutParams = layoutParams
        return VipPrivilegeViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (viewHolder is VipPrivilegeViewHolder && item is JSONObject) {
            // Both keys must hold Int resource IDs: org.json throws when a key is missing, and the
            // cast fails on any other type.
            viewHolder.mVipPrivilege.setImageResource(item.get("icon") as Int)
            viewHolder.mVipPrivilegeName.text = StringUtils.getString(item.get("name") as Int)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    class VipPrivilegeViewHolder(itemView: View) : Presenter.ViewHolder(itemView) {
        var mVipPrivilege: ImageView = view.findViewById(R.id.vip_privilege)
        var mVipPrivilegeName: TextView = view.findViewById(R.id.vip_privilege_name)
    }


}
