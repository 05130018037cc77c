/*
 * Picks a divider's visibility from the first of f(), i() and j() that is true; a divider matching
 * none stays visible.
 */
package grid.divider

import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

class DividerFilter(private val fVisible: Boolean, private val iVisible: Boolean, private val jVisible: Boolean) : DividerRule{
    override fun isVisible(grid: Grid, divider: Divider): Boolean {
        return when {
            // If f() and i() are both true, fVisible wins.
            divider.f() -> fVisible
            divider.i() -> iVisible
            divider.j() -> jVisible
            else -> true
        }
    }
}
