package app.ui.nav

import androidx.annotation.DrawableRes

/** A tab of the bottom bar: its nav route, icon and label. */
sealed class TabDestination(val route: String, @DrawableRes val icon: Int, val label: String)
