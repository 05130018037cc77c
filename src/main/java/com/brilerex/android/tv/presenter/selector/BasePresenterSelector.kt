/*
 * Picks a leanback Presenter by the item's class, with ListRow items also keyed by the class of
 * the first presenter in the row's own adapter.
 */
package com.brilerex.android.tv.presenter.selector

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * 按数据的类选择 Presenter; ListRow 再按行内 item 的 Presenter 类区分
 */
open class BasePresenterSelector : PresenterSelector() {
    private val presenters = ArrayList<Presenter>()
    private val classPresenters = HashMap<Class<*>, Presenter>()
    private val rowPresenters = HashMap<Class<*>, HashMap<Class<*>, Presenter>>()

    /**
     * Without rowItemPresenter the presenter serves every item of cls; with it, only rows whose
     * item presenter has that class. A repeated key replaces the earlier presenter.
     */
    fun addClassPresenter(cls: Class<*>, presenter: Presenter, rowItemPresenter: Class<out Presenter>? = null) {
        if (rowItemPresenter == null) {
            classPresenters[cls] = presenter
        } else {
            rowPresenters.getOrPut(cls) { HashMap() }[rowItemPresenter] = presenter
        }
        // Keeps each presenter once, in order of first registration, for getPresenters.
        if (!presenters.contains(presenter)) presenters.add(presenter)
    }

    override fun getPresenter(item: Any?): Presenter? {
        val cls = item?.javaClass ?: return null
        if (item is ListRow) {
            // Only the row's first item presenter is checked; with no match the plain class entry
            // is used, or null when there is none.
            val itemPresenter = item.adapter.presenterSelector.presenters.firstOrNull()
            itemPresenter?.let { rowPresenters[cls]?.get(it.javaClass) }?.let { return it }
        }
        return classPresenters[cls]
    }

    override fun getPresenters(): Array<Presenter> = presenters.toTypedArray()
}
