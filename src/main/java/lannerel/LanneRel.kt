/*
 * Builds the interval editing screen through explicit Composer group and node calls.
 * IntervalScaffold gives a Scaffold two lambdas: one composes IntervalTopBar (back, delete and
 * save buttons) and the other composes IntervalContent. IntervalContent is a card holding a color
 * button, a title field and an embedded Android view with time pickers. IntervalContent collects
 * the view model's interval and added-id flows as state and remembers a title state that
 * TitleChangeHandler keeps in step with the interval. Each composable opens a restart group first
 * and closes it last, then registers a lambda that re-calls it with the same arguments.
 */
@file:OptIn(InternalComposeApi::class)

package lannerel

import android.content.Intent
import android.graphics.Color
import androidx.activity.result.ActivityResultLauncher
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import kotlin.jvm.internal.Lambda
import app.interval.Interval
import palette.IntervalColors
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composebridge.Direct
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import composebridge.Card
import composebridge.CompiledComposables
import composebridge.ComposeUiNode
import composebridge.FloatingActionButton
import composebridge.IconButton
import composebridge.Internals
import composebridge.Scaffold
import composebridge.TextField
import composebridge.TopAppBar
import composebridge.invalidApplier
import composebridge.paddingDefault
import composebridge.reusableNodeUpdate
import composebridge.scopedComposableLambda
import composebridge.textStyleDefault
import composebridge.updaterSet
import composebridge.updaterSetLast

/**
 * Composes the interval card. It collects two flows from intervalViewModel as state, remembers the
 * title text, and then emits a Card whose body is a column of two rows: the color button with the
 * title field, and the embedded picker view. The activity and resultLauncher reach only the color
 * button's ColorPickerLauncher.
 */
@Suppress("UNCHECKED_CAST")
fun IntervalContent(
    activity: MainActivity,
    resultLauncher: ActivityResultLauncher<Intent>,
    intervalViewModel: IntervalViewModel,
    composer: Composer,
    changed: Int
) {
    // This restart group must stay paired with the endRestartGroup call at the end of the
    // function; everything between them is what a restart re-runs.
    val scopeComposer = composer.startRestartGroup(-2105793081)
    // Both flows are read inside this scope, so a new value on either one recomposes it.
    // intervalState seeds the title and feeds the picker binder, and addedIntervalIdState selects
    // the button color.
    val intervalState = Direct.collectAsState(intervalViewModel.intervalState, scopeComposer)
    val addedIntervalIdState = Direct.collectAsState(intervalViewModel.addedIntervalId, scopeComposer)

    // Title state is created only when rememberedValue() returns the Composer.Empty marker, seeded
    // from the interval's title at that moment. Later recompositions reuse it, so only
    // TitleChangeHandler changes the field text afterwards.
    scopeComposer.startReplaceableGroup(-492369756)
    val obj =
        scopeComposer.rememberedValue()
    val titleState: MutableState<String>
    if (obj === Composer.Empty) {
        val newTitleState = mutableStateOf((intervalState.value as Interval).title)
        scopeComposer.updateRememberedValue(newTitleState)
        titleState = newTitleState
    } else {
        // This unchecked cast holds only because this slot is only ever filled with the
        // MutableState stored in the branch above.
        titleState = obj as MutableState<String>
    }
    // Every startReplaceableGroup(...) opened in this function has a matching endReplaceableGroup()
    // later; keep them balanced when adding or removing content.
    scopeComposer.endReplaceableGroup()

    // The Card content. It emits a column node and two row nodes, each by the same sequence: open
    // groups, create or reuse a layout node, write its measure policy, density, layout direction
    // and view configuration, apply the modifier materializer, emit the children, then close in
    // reverse order.
    class IntervalContentBody : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(innerComposer: Composer, innerChanged: Int) {
            // This is the same guard as in IntervalComposables: it skips only when the masked
            // changed bits equal 0b0010 and the composer is skipping.
            if ((innerChanged and 0b1011) == 0b0010 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                // The same 20f feeds both the column padding call and the color button's padding
                // call.
                val padding = 20f
                val columnModifier = paddingDefault(modifier.fillMaxWidth(), padding, padding, padding, 0.0f, 8)

                // Column holding the title row and the time picker row
                innerComposer.startReplaceableGroup(-483455358)
                // The column stacks its two rows from the top and aligns them to the start edge.
                val columnMeasurePolicy = Internals.columnMeasurePolicy(Arrangement.Top, Alignment.Start, innerComposer)
                innerComposer.startReplaceableGroup(-1323940314)
                val localDensity = LocalDensity
                // The three composition locals are read here and written into the column node
                // below. Each row reads the same local objects again for its own node.
                val columnDensity = innerComposer.consume(localDensity)
                val localLayoutDirection = LocalLayoutDirection
                val columnLayoutDirection = innerComposer.consume(localLayoutDirection)
                val localViewConfiguration = LocalViewConfiguration
                val columnViewConfiguration = innerComposer.consume(localViewConfiguration)
                val nodeFactory = ComposeUiNode.Constructor
                val columnMaterializer = Internals.materializerOf(columnModifier)
                // Any applier that is not an Applier<*> ends in NullPointerException after invalidApplier(); the
                // same check guards each row below.
                if (innerComposer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // When inserting, that is on first composition, a new node is created from the
                // factory; otherwise useNode takes the existing node. Each node opened this way
                // needs a matching endNode.
                innerComposer.startReusableNode()
                if (innerComposer.inserting) {
                    innerComposer.createNode(nodeFactory)
                } else {
                    innerComposer.useNode()
                }
                // For the column node, reuse is switched off and each property goes through its
                // own updaterSet call. The row nodes below use reusableNodeUpdate instead.
                innerComposer.disableReusing()
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                updaterSet(innerComposer, columnMeasurePolicy, setMeasurePolicy)
                val setDensity = ComposeUiNode.SetDensity
                updaterSet(innerComposer, columnDensity, setDensity)
                val setLayoutDirection = ComposeUiNode.SetLayoutDirection
                updaterSet(innerComposer, columnLayoutDirection, setLayoutDirection)
                val setViewConfiguration = ComposeUiNode.SetViewConfiguration
                val columnUpdater = updaterSetLast(innerComposer, columnViewConfiguration, setViewConfiguration, innerComposer)
                // The materializer built from columnModifier runs after the node's properties are
                // set, with the updater result and this composer.
                columnMaterializer(columnUpdater, innerComposer, 0)
                innerComposer.startReplaceableGroup(2058660585)
                innerComposer.startReplaceableGroup(-1163856341)

                // Row with the color button and the title field
                val centerVertically = Alignment.CenterVertically
                innerComposer.startReplaceableGroup(693286680)
                val rowArrangement = Arrangement.Start
                // CenterVertically lines up the color button and the title field on the row's
                // vertical center.
                val titleRowMeasurePolicy = Internals.rowMeasurePolicy(rowArrangement, centerVertically, innerComposer)
                innerComposer.startReplaceableGroup(-1323940314)
                val titleRowDensity = innerComposer.consume(localDensity)
                val titleRowLayoutDirection = innerComposer.consume(localLayoutDirection)
                val titleRowViewConfiguration = innerComposer.consume(localViewConfiguration)
                val titleRowMaterializer = Internals.materializerOf(modifier)
                if (innerComposer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                innerComposer.startReusableNode()
                if (innerComposer.inserting) {
                    innerComposer.createNode(nodeFactory)
                } else {
                    innerComposer.useNode()
                }
                val titleRowUpdater = reusableNodeUpdate(
                    innerComposer, innerComposer, titleRowMeasurePolicy, setMeasurePolicy,
                    innerComposer, titleRowDensity, setDensity,
                    innerComposer, titleRowLayoutDirection, setLayoutDirection,
                    innerComposer, titleRowViewConfiguration, setViewConfiguration, innerComposer
                )
                titleRowMaterializer(titleRowUpdater, innerComposer, 0)
                innerComposer.startReplaceableGroup(2058660585)
                innerComposer.startReplaceableGroup(-678309503)
                // A new launcher is built on each run of this body; it reads the interval color
                // only when clicked.
                val colorPickerLauncher = ColorPickerLauncher(activity, resultLauncher, intervalViewModel)
                val colorButtonModifier = paddingDefault(modifier, 0.0f, 0.0f, padding, 0.0f, 11)
                // The palette entry is chosen by the added interval id, not by the interval's own
                // color. For example, a value of 3 looks up colors[3]. A missing entry throws
                // NullPointerException at !!, and a string Color.parseColor cannot read throws
                // IllegalArgumentException.
                val colorName = IntervalColors.colors[(addedIntervalIdState.value as Number).toInt()]!!
                // Converts the Android ARGB int into a Compose Color for the button fill.
                val buttonColor = androidx.compose.ui.graphics.Color(Color.parseColor(colorName))
                // The button's content is emptyContent, so it shows only buttonColor, and a click
                // runs colorPickerLauncher.
                FloatingActionButton(
                    colorPickerLauncher, colorButtonModifier, null, null, buttonColor, 0L, null,
                    IntervalComposables.emptyContent as Function2<Composer, Int, Unit>,
                    innerComposer, 12582960, 108
                )
                // The field shows the remembered titleState rather than the interval's title.
                // TitleChangeHandler writes both, so they stay equal after each edit.
                val title = titleState.value
                // The only style value set here is the 24.sp font size; the other arguments are
                // passed as they stand.
                val titleStyle = textStyleDefault(0L, 24.sp, null, null, null, 0L, null, null, 0L, 262141)
                TextField(
                    title, TitleChangeHandler(intervalViewModel, titleState), null, false, false, titleStyle,
                    IntervalComposables.titleContent as Function2<Composer, Int, Unit>,
                    null, null, null, false, null, null, null, true, 1, null, null, null,
                    innerComposer, 1572864, 221184, 475036
                )
                // Closes the title row: four endReplaceableGroup() calls and one endNode() answer the
                // groups and node opened for it.
                innerComposer.endReplaceableGroup()
                innerComposer.endReplaceableGroup()
                innerComposer.endNode()
                innerComposer.endReplaceableGroup()
                innerComposer.endReplaceableGroup()

                // Row with the embedded minutes/seconds pickers
                innerComposer.startReplaceableGroup(693286680)
                // This row aligns its single child to the top, unlike the vertically centered
                // title row.
                val pickerRowMeasurePolicy = Internals.rowMeasurePolicy(rowArrangement, Alignment.Top, innerComposer)
                innerComposer.startReplaceableGroup(-1323940314)
                val pickerRowDensity = innerComposer.consume(localDensity)
                val pickerRowLayoutDirection = innerComposer.consume(localLayoutDirection)
                val pickerRowViewConfiguration = innerComposer.consume(localViewConfiguration)
                val pickerRowMaterializer = Internals.materializerOf(modifier)
                if (innerComposer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                innerComposer.startReusableNode()
                if (innerComposer.inserting) {
                    innerComposer.createNode(nodeFactory)
                } else {
                    innerComposer.useNode()
                }
                val pickerRowUpdater = reusableNodeUpdate(
                    innerComposer, innerComposer, pickerRowMeasurePolicy, setMeasurePolicy,
                    innerComposer, pickerRowDensity, setDensity,
                    innerComposer, pickerRowLayoutDirection, setLayoutDirection,
                    innerComposer, pickerRowViewConfiguration, setViewConfiguration, innerComposer
                )
                pickerRowMaterializer(pickerRowUpdater, innerComposer, 0)
                innerComposer.startReplaceableGroup(2058660585)
                innerComposer.startReplaceableGroup(-678309503)
                // IntervalLayoutInflater inflates R.layout.interval as the view factory, and a new
                // IntervalViewBinder built on this run reads intervalState to fill and wire the
                // pickers.
                CompiledComposables.AndroidView(
                    IntervalLayoutInflater, modifier.fillMaxWidth(),
                    IntervalViewBinder(intervalState, intervalViewModel), innerComposer, 54, 0
                )
                // Closes the picker row the same way as the title row: two groups, then its node,
                // then the two groups opened before the node.
                innerComposer.endReplaceableGroup()
                innerComposer.endReplaceableGroup()
                innerComposer.endNode()
                innerComposer.endReplaceableGroup()
                innerComposer.endReplaceableGroup()
                // These calls close the outer structure: the groups 2058660585 and -1163856341
                // opened after the column's materializer, then the column node, then the groups
                // -1323940314 and -483455358.
                innerComposer.endReplaceableGroup()
                innerComposer.endReplaceableGroup()
                innerComposer.endNode()
                innerComposer.endReplaceableGroup()
                innerComposer.endReplaceableGroup()
            }
        }
    }

    // The Card fills the width with 20.dp padding and 10.dp rounded corners. Its content is
    // IntervalContentBody, wrapped by composableLambda with key 1499049924 and tracking on.
    Card(
        Modifier.fillMaxWidth().padding(20f.dp),
        RoundedCornerShape(10f.dp),
        8f,
        composableLambda(scopeComposer, 1499049924, true, IntervalContentBody()),
        scopeComposer,
        1769478
    )

    // endRestartGroup can return null. Only a non-null scope gets a restart lambda, and that
    // lambda re-runs this whole function.
    val updater = scopeComposer.endRestartGroup()
    if (updater != null) {
        class IntervalContentUpdater : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
            override fun invoke(innerComposer: Composer, innerChanged: Int) {
                // The restart call passes the original changed with bit 0 set. For example, 584
                // becomes 585, and 585 stays 585.
                IntervalContent(activity, resultLauncher, intervalViewModel, innerComposer, changed or 1)
            }
        }
        updater.updateScope(IntervalContentUpdater())
    }
}

/**
 * Composes the Scaffold for the interval screen. One lambda composes IntervalTopBar and the other
 * composes IntervalContent. The activity and all three view models are captured by these lambdas
 * and by the restart lambda, so every re-run uses the same objects.
 */
@Suppress("UNCHECKED_CAST")
fun IntervalScaffold(
    activity: MainActivity,
    resultLauncher: ActivityResultLauncher<Intent>,
    intervalViewModel: IntervalViewModel,
    workoutViewModel: WorkoutViewModel,
    groupViewModel: GroupViewModel,
    composer: Composer,
    changed: Int
) {
    // This restart group is paired with the endRestartGroup call after the Scaffold.
    val scopeComposer = composer.startRestartGroup(106366817)

    class IntervalScaffoldBody : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(innerComposer: Composer, innerChanged: Int) {
            if ((innerChanged and 0b1011) == 0b0010 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                // The top bar receives the activity and all three view models but not
                // resultLauncher.
                IntervalTopBar(activity, workoutViewModel, intervalViewModel, groupViewModel, innerComposer, 4680)
            }
        }
    }

    class IntervalScaffoldContent : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
        override fun invoke(paddingValues: PaddingValues, innerComposer: Composer, innerChanged: Int) {
            // 0x51 is 0b1010001, so only bits 0, 4 and 6 count. An innerChanged of 16 (bit 4
            // alone) skips while the composer is skipping; values such as 17 or 80 always emit.
            if ((innerChanged and 0x51) == 16 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                // The Scaffold's PaddingValues are not passed on to IntervalContent.
                IntervalContent(activity, resultLauncher, intervalViewModel, innerComposer, 584)
            }
        }
    }

    // IntervalScaffoldBody and IntervalScaffoldContent are the only lambdas given; the other
    // arguments are null, zero or false as written.
    Scaffold(
        null,
        null,
        composableLambda(scopeComposer, 1811116156, true, IntervalScaffoldBody()) as Function2<Composer, Int, Unit>,
        null,
        null,
        null,
        0,
        false,
        null,
        false,
        null,
        0.0f,
        0L,
        0L,
        0L,
        0L,
        0L,
        scopedComposableLambda(scopeComposer, -2136373789, IntervalScaffoldContent()) as Function3<PaddingValues, Composer, Int, Unit>,
        scopeComposer,
        384,
        12582912,
        131067
    )

    val updater = scopeComposer.endRestartGroup()
    if (updater != null) {
        class IntervalScaffoldUpdater : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
            override fun invoke(innerComposer: Composer, innerChanged: Int) {
                // As in IntervalContent, the restart call repeats the arguments and sets bit 0 of
                // changed.
                IntervalScaffold(
                    activity, resultLauncher, intervalViewModel, workoutViewModel, groupViewModel,
                    innerComposer, changed or 1
                )
            }
        }
        updater.updateScope(IntervalScaffoldUpdater())
    }
}

/**
 * Composes the top app bar: an empty title, a back button as the navigation icon, and delete and
 * save buttons as actions. The container color comes from the current color composition local, and
 * each click handler is built anew on every run of its lambda.
 */
@Suppress("UNCHECKED_CAST")
fun IntervalTopBar(
    activity: MainActivity,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
    composer: Composer,
    changed: Int
) {
    val scopeComposer = composer.startRestartGroup(68104952)

    // The container color is read through scopeComposer.consume on each composition of the bar.
    val containerColor = scopeComposer.consume(Internals.LocalColors).background

    // The back button gets a new BackClickHandler each run and shows backIcon, the ArrowBack icon.
    class IntervalTopBarNavIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(innerComposer: Composer, innerChanged: Int) {
            if ((innerChanged and 0b1011) == 0b0010 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                val backClickHandler = BackClickHandler(intervalViewModel, activity)
                IconButton(
                    backClickHandler, null, false, null,
                    IntervalComposables.backIcon as Function2<Composer, Int, Unit>,
                    innerComposer, 24576, 14
                )
            }
        }
    }

    // Delete comes before save in the action row. Both handlers receive the activity and all three
    // view models.
    class IntervalTopBarActions : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(rowScope: RowScope, innerComposer: Composer, innerChanged: Int) {
            if ((innerChanged and 0x51) == 16 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                val deleteClickHandler = DeleteClickHandler(activity, workoutViewModel, intervalViewModel, groupViewModel)
                IconButton(
                    deleteClickHandler, null, false, null,
                    IntervalComposables.deleteAction as Function2<Composer, Int, Unit>,
                    innerComposer, 24576, 14
                )
                IconButton(
                    SaveClickHandler(activity, workoutViewModel, intervalViewModel, groupViewModel), null, false, null,
                    IntervalComposables.saveAction as Function2<Composer, Int, Unit>,
                    innerComposer, 24576, 14
                )
            }
        }
    }

    // topBarTitle wraps BlankContent, so the bar has no title text. containerColor is the
    // background read from Internals.LocalColors.
    TopAppBar(
        IntervalComposables.topBarTitle as Function2<Composer, Int, Unit>,
        null,
        composableLambda(scopeComposer, 612970226, true, IntervalTopBarNavIcon()) as Function2<Composer, Int, Unit>,
        scopedComposableLambda(scopeComposer, 1236584681, IntervalTopBarActions()) as Function3<RowScope, Composer, Int, Unit>,
        containerColor,
        0L,
        0,
        scopeComposer,
        1576326,
        34
    )

    val updater = scopeComposer.endRestartGroup()
    if (updater != null) {
        class IntervalTopBarUpdater : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
            override fun invoke(innerComposer: Composer, innerChanged: Int) {
                // The restart lambda re-calls IntervalTopBar with the same arguments and bit 0 of
                // changed set.
                IntervalTopBar(
                    activity, workoutViewModel, intervalViewModel, groupViewModel,
                    innerComposer, changed or 1
                )
            }
        }
        updater.updateScope(IntervalTopBarUpdater())
    }
}

/**
 * IntervalViewBinder uses this to read State.value at each call, so every read sees the interval
 * current at that moment.
 */
fun readInterval(state: State<Interval>): Interval {
    return state.value as Interval
}
