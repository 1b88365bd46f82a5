/*
 * MainNavHost registers MoreScreen under route "more".
 */
package app.ui.nav

import app.polis.intervaltimer.R

object MoreDestination : TabDestination("more", R.drawable.ic_more_vert, "More")
