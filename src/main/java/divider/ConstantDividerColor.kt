/*
 * Supplies the same stored divider color, which may be null, for every divider whatever its grid
 * or position.
 */
package divider

import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

class ConstantDividerColor(private val color: Int?) : DividerColorProvider {
    override fun getColor(grid: Grid, divider: Divider): Int? {
        return color
    }
}
