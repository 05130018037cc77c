package com.brilerex.android.tv.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.base.library.databinding.LayoutHeaderBinding
import com.base.library.databinding.LayoutLoadingStatusBinding
import com.brilerex.android.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BoundLayoutsTest {
    /**
     * The app theme lets theme attributes in the layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AndroidTV)
    )

    @Test
    fun baseLibraryLayoutsInflateThroughDataBindingUtil() {
        val header = DataBindingUtil.inflate<LayoutHeaderBinding>(
            inflater, com.base.library.R.layout.layout_header, null, false
        )
        // Runs the bindings now rather than on the next frame, so an expression error shows up in
        // this test.
        header.executePendingBindings()
        assertNotNull(header.headerTitle)
        assertNotNull(header.rightImage)
        val status = DataBindingUtil.inflate<LayoutLoadingStatusBinding>(
            inflater, com.base.library.R.layout.layout_loading_status, null, false
        )
        assertEquals("Refresh", status.refreshButton.text.toString())
        assertNotNull(status.stateGroup)
    }

    /** Each layout of the program whose binding class is built: the binding finds every view it names. */
    @Test
    fun programBindingsFindTheirViews() {
        var checked = 0
        for (field in R.layout::class.java.fields) {
            // "activity_video_detail" becomes "ActivityVideoDetailBinding". Only data-binding
            // layouts also have a "...BindingImpl" class.
            val cls = "com.brilerex.android.tv.databinding." +
                field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val impl = load(cls + "Impl")
            val viewBinding = load(cls)?.takeIf { ViewBinding::class.java.isAssignableFrom(it) }
            val binding: Any = when {
                // the program's DataBinderMapperImpl gives each data-binding layout its binding
                impl != null -> DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
                    .also { assertEquals(field.name, impl, it.javaClass) }
                    // fragment_video_info binds Html.fromHtml(info.description): VideoInfoFragment sets its info first
                    .also { if (field.name != "fragment_video_info") (it as ViewDataBinding).executePendingBindings() }
                viewBinding != null -> viewBinding.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater)!!
                else -> continue
            }
            // Every public view or included-binding field must be filled in. A null one means the
            // layout lacks that id.
            for (view in binding.javaClass.fields) {
                if (View::class.java.isAssignableFrom(view.type) || ViewBinding::class.java.isAssignableFrom(view.type)) {
                    assertNotNull("${field.name}: ${view.name}", view.get(binding))
                }
            }
            checked++
        }
        // The floor of 50 fails the test if a name change made the loop skip almost every layout.
        assertTrue("bindings checked: $checked", checked >= 50)
    }

    private fun load(name: String): Class<*>? =
        try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }
}
