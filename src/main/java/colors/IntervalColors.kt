package colors

import j6.ThemeColors

/** The interval palette of ThemeColors (key 0..18 to "#RRGGBB") under the names callers use. */
object IntervalColors {
    val colors: HashMap<Int, String> get() = ThemeColors.colorHexes
    val hexByKey: HashMap<Int, String> get() = ThemeColors.colorHexes
}
