package com.brilerex.android.tv.activity.ui

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding

/**
 * Test fixture: the program's DataBinderMapperImpl stays out of the build until every binding it names builds, so
 * DataBindingUtil is given what that mapper does for a layout: its `XxxBindingImpl(component, view)` by name.
 */
object ProgramBindings : DataBinderMapper() {
    fun install() {
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(this)
    }

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        val name = view.resources.getResourceEntryName(layoutId)
        if (view.tag != "layout/${name}_0") return null
        val impl = "com.brilerex.android.tv.databinding." +
            name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
        return Class.forName(impl).getConstructor(DataBindingComponent::class.java, View::class.java)
            .newInstance(component, view) as ViewDataBinding
    }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
