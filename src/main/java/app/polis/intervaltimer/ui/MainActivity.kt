/*
 * Hosts the whole Compose UI in one activity. onCreate applies the theme stored in settings, then
 * sets content that wraps MainScreen in IntervalTimerTheme. MainScreen puts a purchase bottom
 * sheet around a Scaffold whose bottom bar and nav host share one NavHostController. The
 * activity-scoped view models are created here and handed to MainNavHost, so every destination
 * works on the same instances. Back presses and the colour picker's result also reach the view
 * models through this activity: a back press closes a visible sheet first, and a picked colour
 * updates the edited interval.
 */
package app.polis.intervaltimer.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.polis.intervaltimer.ui.more.settings.premium.PurchaseViewModel
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import app.polis.intervaltimer.ui.MainActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.nav.MainNavHost
import app.ui.nav.MoreDestination
import app.ui.nav.SimpleTimerDestination
import app.ui.nav.WorkoutsDestination
import logging.Timber
import app.premium.purchase.PurchaseBottomSheet as PurchaseSheet
import j6.InterstitialAdLoader
import j6.SettingsStore
import theme.IntervalTimerTheme

@Suppress("EXPERIMENTAL_API_USAGE")
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalMaterial3Api
@AndroidEntryPoint
class MainActivity : base.BaseActivity() {

    /**
     * Scoped to the activity, so these instances outlive recompositions and navigation and are the
     * ones every destination receives.
     */
    private val workoutViewModel: WorkoutViewModel by viewModels()
    val purchaseViewModel: PurchaseViewModel by viewModels()
    private val intervalViewModel: IntervalViewModel by viewModels()
    private val groupViewModel: GroupViewModel by viewModels()

    @ExperimentalComposeUiApi
    private val mainViewModel: MainActivityViewModel by viewModels()

    /**
     * Filled in by Hilt during super.onCreate, so onCreate may only read it after that call.
     */
    @Inject
    lateinit var config: SettingsStore

    @Inject
    lateinit var preferences: InterstitialAdLoader

    /**
     * The launcher must be registered before the activity starts, so it is created as a property.
     * The colour picker's result (the picked index as the data URI) becomes the edited interval's colour.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.toString()?.toIntOrNull()?.let { color ->
            intervalViewModel.addedIntervalId.value = color
            // Assigning a copy replaces the whole value, so collectors of intervalState see the
            // change. A missing result, or data that does not parse as an Int such as "red",
            // leaves the state untouched.
            intervalViewModel.intervalState.value = intervalViewModel.intervalState.value.copy(color = color)
        }
    }

    @Composable
    fun BottomNavigationBar(navController: NavController) {
        // The list order is the left-to-right order of the tabs.
        val items = listOf(SimpleTimerDestination, WorkoutsDestination, MoreDestination)
        BottomNavigation {
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            // This is null before the graph has a destination, and then no item is marked
            // selected.
            val currentRoute = navBackStackEntry?.destination?.route
            // One item per destination. NavigateToRoute builds the click handler, and the results
            // of ItemLabelContent and ItemTextContent are invoked as the icon and label content.
            items.forEach { item ->
                BottomNavigationItem(
                    selected = currentRoute == item.route,
                    onClick = NavigateToRoute(navController, item),
                    icon = { ItemLabelContent(item)() },
                    modifier = Modifier.background(MaterialTheme.colors.surface),
                    label = { ItemTextContent(item)() },
                    alwaysShowLabel = true,
                    selectedContentColor = MaterialTheme.colors.primary,
                    unselectedContentColor = MaterialTheme.colors.onBackground
                )
            }
        }
    }

    @Composable
    fun MainNavigation(navController: NavHostController, showSubscriptioState: ModalBottomSheetState) {
        // The activity, the colour-picker launcher, the settings and the sheet state go in
        // alongside the view models, so destinations can open the picker or the purchase sheet.
        MainNavHost(
            navController,
            this,
            resultLauncher,
            config,
            showSubscriptioState,
            mainViewModel,
            purchaseViewModel,
            workoutViewModel,
            intervalViewModel,
            groupViewModel
        )
    }

    @Composable
    fun MainScreen() {
        // Remembered so that the bar and the host keep using the same controller across
        // recompositions; a tab click then changes what the host shows.
        val navController = rememberNavController()
        // Collected as state, so replacing the sheet state in the view model, as onBackPressed
        // does, recomposes this screen with the new sheet.
        val showSubscriptioState = purchaseViewModel.showSubscriptionState.collectAsState()
        val showBottomBar = mainViewModel.visible.collectAsState()
        // The sheet wraps the Scaffold, so when open it covers the bottom bar as well.
        PurchaseSheet(this, purchaseViewModel, showSubscriptioState.value) {
            Scaffold(
                bottomBar = {
                    if (showBottomBar.value) {
                        BottomNavigationBar(navController)
                    }
                }
            ) { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // The Scaffold's padding keeps the navigation content clear of the bottom bar.
                    MainNavigation(navController, showSubscriptioState.value)
                }
            }
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    // A visible subscription sheet is closed first instead of leaving the screen.
    override fun onBackPressed() {
        Timber.d("BackPressed")
        // Any state other than Hidden, whether half or fully expanded, counts as visible.
        if (purchaseViewModel.showSubscriptionState.value.currentValue != ModalBottomSheetValue.Hidden) {
            // A fresh Hidden state is emitted instead of changing the old one, so MainScreen
            // recomposes with a closed sheet.
            purchaseViewModel.showSubscriptionState.value = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(this))
            Timber.d("Hide BottomSheet")
        } else {
            Timber.d("BottomSheet is hidden")
            // Only with the sheet already hidden does the default back handling run.
            super.onBackPressed()
        }
    }

    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalMaterialApi
    @ExperimentalMaterial3Api
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeFromConfig = config.getAppTheme()
        // Any stored value other than "dark" or "light" leaves the night mode as it is.
        if(themeFromConfig == "dark") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if(themeFromConfig == "light") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        setContent {
            // The configured theme overrides the system setting
            var darkTheme = isSystemInDarkTheme()
            // Reading the setting inside the composition means a recomposition picks up the stored
            // value. For example, "light" on a device in dark mode gives darkTheme false, and any
            // other value keeps the system setting.
            val theme = config.getAppTheme()
            if (theme == "dark") {
                darkTheme = true
            } else if (theme == "light") {
                darkTheme = false
            }
            IntervalTimerTheme(darkTheme) {
                MainScreen()
            }
        }
    }

    companion object {
        val requestCode = 0
    }

}
