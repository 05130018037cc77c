/*
 * Reads the theme's divider tint attribute as one color, or null when the theme leaves it unset.
 */
package divider

import android.content.Context
import android.content.res.ColorStateList
import com.fondesa.recyclerviewdivider.R

/** 读取主题中 recyclerViewDividerTint 的默认颜色，未设置时返回 null */
fun Context.getThemeTintColor(): Int? {
    val typedArray = obtainStyledAttributes(
        intArrayOf(R.attr.recyclerViewDividerTint)
    )
    val tintList: ColorStateList? = typedArray.getColorStateList(0)
    // Keeps only the default-state color of the list.
    val tintColor = tintList?.defaultColor
    typedArray.recycle()
    return tintColor
}
