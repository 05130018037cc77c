/*
 * Shows a four-column grid of areas, split into hot areas and all others, and returns the one the
 * user picks to the calling activity. Page setup registers the row delegates, shows loading,
 * requests hot areas from the view model and fills the area list from the intent extra, a local
 * list or the view model. The view model's two LiveData both route to setSortData, which builds
 * the grid only once the area list is non-empty and the hot list is present. A pick comes back
 * through onAreaSelect as a RESULT_OK intent carrying SELECTED_AREA.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.AreaModel
import com.brilerex.android.tv.activity.viewmodel.AreaSelectViewModel
import com.brilerex.android.tv.databinding.ActivityAreaSelectBinding
import com.brilerex.android.tv.delegate.AreaDelegate
import com.brilerex.android.tv.delegate.HeaderTitleDelegate
import com.brilerex.android.tv.fragment.model.HeaderTitleModel
import com.brilerex.android.tv.imp.OnAreaSelectListener
import com.brilerex.android.tv.utils.NormalUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder

class AreaSelectActivity : BaseActivity<AreaSelectViewModel, ActivityAreaSelectBinding>(),
    OnAreaSelectListener {
    private val mAdapter = MultiTypeAdapter()

    /**
     * Intent extra keys: AREA_LIST is read as an optional serialized area list, and SELECTED_AREA
     * carries the chosen area back.
     */
    companion object {
        const val AREA_LIST = "areaList"
        const val SELECTED_AREA = "selectedArea"
    }

    override fun getBinding(): ActivityAreaSelectBinding {
        return ActivityAreaSelectBinding.inflate(layoutInflater)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.mAreaList.observe(this) {
            setSortData()
        }

        mViewModel.mHotArea.observe(this) {
            setSortData()
        }
    }

    /**
     * Either observer may call this; the build runs only after both values are set, and until then
     * the loading indicator stays up.
     */
    private fun setSortData() {
        if (!mViewModel.mAreaList.value.isNullOrEmpty() && mViewModel.mHotArea.value != null) {
            dismissLoading()

            val mAreaList = mViewModel.mAreaList.value!!.sortedBy { it.codeTel }.toMutableList()
            // Hot codes are joined, so codes 86 and 852 give "86,852"; an area counts as hot when
            // its code text occurs in that string.
            val hotArea =
                mViewModel.mHotArea.value!!.joinToString(",") { it.code.toString() }.toString()
            val hotData = mAreaList.filter {
                val code = it.code
                code != null && hotArea.contains(code)
            } as MutableList<AreaModel>
            // Hot areas leave the remaining list, so each area shows once: header, hot areas,
            // header, other areas, all in codeTel order.
            mAreaList.removeAll(hotData)

            val areaData = mutableListOf<Any>()
            areaData.add(HeaderTitleModel().apply { title = StringUtils.getString(R.string.normal_area) })
            areaData.addAll(hotData)
            areaData.add(HeaderTitleModel().apply { title = StringUtils.getString(R.string.other_area) })
            areaData.addAll(mAreaList)

            mAdapter.items = areaData
            mAdapter.notifyDataSetChanged()
            // Focus is requested 200 ms later, after the adapter change is posted, so navigation
            // starts inside the grid.
            Handler(Looper.getMainLooper()).postDelayed({
                mViewBinding.recycler.requestFocus()
            }, 200L)
        }
    }

    private fun registerDelegate() {
        mAdapter.register(HeaderTitleModel::class.java, HeaderTitleDelegate())
        mAdapter.register(AreaModel::class.java, AreaDelegate(this))

        val layoutManager = GridLayoutManager(this, 4)
        // Header rows take all four spans, so each title sits on its own line, while each area
        // takes one cell.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.items[position] is HeaderTitleModel) 4 else 1
            }
        }

        mViewBinding.recycler.layoutManager = layoutManager

        dividerBuilder().colorRes(R.color.transparent).size(20, 1).build()
            .addTo(mViewBinding.recycler)

        mViewBinding.recycler.adapter = mAdapter
    }

    /**
     * Hot areas are always requested; the area list comes from a non-empty intent extra, else from
     * the local list when NormalUtil.isGetLocalArea() holds and it has data, else from the view
     * model.
     */
    override fun setUpPage() {
        showLoading("")

        registerDelegate()

        mViewModel.getHotArea()

        val areaList = intent.getSerializableExtra(AREA_LIST)
        if (areaList != null && (areaList as MutableList<AreaModel>).isNotEmpty()) {
            mViewModel.mAreaList.value = areaList
        } else if (NormalUtil.isGetLocalArea()) {
            val data = NormalUtil.getLocalAreaList()
            if (data.isNullOrEmpty()) {
                mViewModel.getAreaList()
            } else {
                mViewModel.mAreaList.value = data
            }
        } else {
            mViewModel.getAreaList()
        }
    }

    /**
     * AreaDelegate receives this activity as its listener; a pick ends the screen with the chosen
     * area as the result.
     */
    override fun onAreaSelect(areaModel: AreaModel) {
        val data = Intent()
        data.putExtra(SELECTED_AREA, areaModel)
        setResult(RESULT_OK, data)
        finish()
    }
}
