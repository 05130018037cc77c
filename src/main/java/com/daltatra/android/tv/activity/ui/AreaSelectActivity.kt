/*
 * Shows a four-column grid of areas split into a hot group and an other group, each under its own
 * header, and returns the tapped area to the caller. setUpPage shows loading, builds the list,
 * requests hot areas and fills the area list from the launching intent, from the CountFormatter
 * cache, or from the view model. Both LiveData observers call updateAreaList, which builds the
 * rows only once both lists are present.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import binder.AreaItemBinder
import binder.HeaderTitleBinder
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.j0_2
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.recyclerviewdivider.g_2
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.viewmodel.AreaSelectViewModel
import com.daltatra.android.tv.databinding.ActivityAreaSelectBinding
import com.daltatra.android.tv.fragment.model.HeaderTitleModel
import com.daltatra.android.tv.imp.AreaListener
import com.daltatra.android.tv.utils.CountFormatter
import tv.ifvod.classic.R

/**
 * 地区选择
 */
class AreaSelectActivity : BaseActivity<AreaSelectViewModel, ActivityAreaSelectBinding>(),
    AreaListener {

    private var adapter = MultiTypeAdapter()

    /**
     * 地区列表和热门地区都获取到后刷新页面显示
     */
    private fun updateAreaList() {
        // Either observer may fire first, so this returns until both values exist; an empty area
        // list leaves the loading view showing.
        if (mViewModel.mAreaList.value.isNullOrEmpty() || mViewModel.mHotArea.value == null) {
            return
        }

        dismissLoading()

        // 按 codeTel 升序
        val areaList = mViewModel.mAreaList.value!!.sortedBy { it.codeTel }.toMutableList()
        // Hot codes become one string, e.g. codes 86 and 852 give "86,852".
        val hotArea = mViewModel.mHotArea.value!!.joinToString(",") { "${it.code}" }
        val result: MutableList<AreaModel> = mutableListOf()

        // Walking the sorted list keeps the hot group in codeTel order too.
        val iterator: Iterator<*> = areaList.iterator()
        while (iterator.hasNext()) {
            val i: AreaModel = iterator.next() as AreaModel
            if (i.code != null && hotArea.contains(i.code!!)) {
                result.add(i)
            }
        }
        // Hot areas are removed so each area appears in only one group.
        areaList.removeAll(result)

        // Row order is header, hot areas, header, other areas; the span lookup depends on the
        // headers being HeaderTitleModel items.
        val dataList: MutableList<Any> = mutableListOf()
        dataList.add(HeaderTitleModel().apply {
            this.title = j0_2.b(R.string.normal_area)
        })
        dataList.addAll(result)
        dataList.add(HeaderTitleModel().apply {
            this.title = j0_2.b(R.string.other_area)
        })

        dataList.addAll(areaList)
        adapter.items = dataList
        adapter.notifyDataSetChanged()

        // Focus is requested on the main looper 200 ms after the data change, not at once.
        Handler(Looper.getMainLooper()).postDelayed({ mViewBinding.recycler.requestFocus() }, 200L)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun setupRecycler() {
        adapter.register(HeaderTitleModel::class.java, HeaderTitleBinder())
        // The binder gets this activity as its AreaListener, so item clicks reach onAreaSelected.
        adapter.register(AreaModel::class.java, AreaItemBinder(this))

        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers fill all 4 spans and so start their own row; each area takes 1 span,
                // giving four per row.
                return if (adapter.items[position] is HeaderTitleModel) 4 else 1
            }
        })
        mViewBinding.recycler.layoutManager = gridLayoutManager

        g_2.a(this)
            .c(R.color.transparent)
            .g(20, 1)
            .a().b(mViewBinding.recycler)
        mViewBinding.recycler.adapter = adapter
    }

    /**
     * 数据订阅
     */
    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mAreaList.observe(this) { updateAreaList() }
        mViewModel.mHotArea.observe(this) { updateAreaList() }
    }

    /**
     * 点击选择地区
     *
     * @param areaModel 地区
     */
    override fun onAreaSelected(areaModel: AreaModel) {
        val intent = Intent()
        intent.putExtra("selectedArea", areaModel)
        // The caller reads the chosen area from the "selectedArea" extra of an OK result.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 初始化
     */
    override fun setUpPage() {
        // Loading stays visible until updateAreaList has both lists.
        showLoading("")
        setupRecycler()
        // Hot areas are always fetched, whichever source supplies the area list.
        mViewModel.getHotArea()

        // Yields null when the intent has no such extra.
        val areaList =
            intent.getSerializableExtra("areaList") as MutableList<AreaModel>?
        if (!areaList.isNullOrEmpty()) {
            (mViewModel.mAreaList as MutableLiveData).value = areaList
        } else if (CountFormatter.instance.hasCachedAreas()) {
            val countAreas: MutableList<AreaModel>? = CountFormatter.instance.cachedAreas()
            // A cache that is reported present but gives an empty list still falls back to a
            // request.
            if (!countAreas.isNullOrEmpty()) {
                (mViewModel.mAreaList as MutableLiveData).value = countAreas
            } else {
                mViewModel.getAreaList()
            }
        } else {
            mViewModel.getAreaList()
        }
    }

    companion object
}
