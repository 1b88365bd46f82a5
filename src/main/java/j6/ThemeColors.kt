package j6

class ThemeColors {
    companion object {
        /**
         * Keys run from 0 to 18 without gaps. A key outside that range gives null from get. Values
         * are "#RRGGBB" strings.
         */
        val colorHexes: HashMap<Int, String> = hashMapOf(
            Pair(0, "#F44336"), // Red
            Pair(1, "#E91E63"), // Pink
            Pair(2, "#AA00FF"), // Purple A
            Pair(3, "#9C27B0"), // Purple
            Pair(4, "#673AB7"), // Deep Purple
            Pair(5, "#3F51B5"), // Indigo
            Pair(6, "#2196F3"), // Blue
            Pair(7, "#03A9F4"), // Light Blue
            Pair(8, "#00BCD4"), // Cyan
            Pair(9, "#009688"), // Teal
            Pair(10, "#4CAF50"), // Green
            Pair(11, "#8BC34A"), // Light Green
            Pair(12, "#CDDC39"), // Lime
            Pair(13, "#FFEB3B"), // Yellow
            Pair(14, "#FFC107"), // Amber
            Pair(15, "#FF9800"), // Orange
            Pair(16, "#795548"), // Brown
            Pair(17, "#9E9E9E"), // Grey
            Pair(18, "#607D8B"), // Blue Grey
        )
    }
}
