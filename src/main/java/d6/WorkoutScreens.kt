/*
 * Builds the group editing screen from Compose runtime calls. MainScreen collects the groups list
 * and the loading flag from GroupViewModel and fills a Scaffold: WorkoutScaffold is the top bar,
 * AddIntervalButton is the floating button and GroupScreen is the content, with the WorkoutScreen
 * dialog added while loading holds true. GroupScreen shows either an empty state or the group's
 * label, its info and the reorderable GroupIntervalsList, whose drag callback rewrites
 * groups.value with renumbered order fields. Every function opens a restart group under a fixed
 * key and emits its nodes between matched start and end calls. On exit it registers a lambda that
 * re-runs it with changed or 1. Both dialog buttons run actions that set loading to false, so the
 * dialog is gone on the next composition of the content.
 */
@file:OptIn(InternalComposeApi::class)

package d6



import app.interval.Interval
import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel




import components.GroupInfo
import components.GroupItemsEmptyState
import components.GroupNumberLabel
import components.rememberReorderState
import components.reorderModifier


import java.util.ArrayList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import composebridge.Direct
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import composebridge.AlertDialog
import composebridge.CompiledComposables
import composebridge.ComposableLambdaImpl
import composebridge.ComposeUiNode
import composebridge.FloatingActionButton
import composebridge.IconButton
import composebridge.Internals
import composebridge.Scaffold
import composebridge.TextButton
import composebridge.TopAppBar
import composebridge.invalidApplier
import composebridge.items
import composebridge.reusableNodeUpdate
import composebridge.scopedComposableLambda
import composebridge.updaterSet
import composebridge.updaterSetLast
import logging.Timber

/**
 * Emits a box padded by 5dp holding a 70dp floating action button. A click calls addInterval with
 * null, the current group's id and the current size of groups.value, then navigates to the
 * "interval" route. With three intervals in groups.value, the third argument is 3.
 */
fun AddIntervalButton(
    navController: NavController,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
    parentComposer: Composer,
    changed: Int,
) {
    // The restart group opened here is closed by endRestartGroup at the end of the function, after
    // every group and node opened in between has been closed.
    val composer = parentComposer.startRestartGroup(1390654502)
    val modifier = Modifier
    val paddedModifier = modifier.padding(5.dp)
    // Emits the container layout node that holds the add button
    composer.startReplaceableGroup(733328855)
    // The box places its child at the top center; this policy is written into the node below
    // through updaterSet.
    val measurePolicy = Internals.rememberBoxMeasurePolicy(Alignment.TopCenter, false, composer)
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(LocalDensity)
    val layoutDirection = composer.consume(LocalLayoutDirection)
    val viewConfiguration = composer.consume(LocalViewConfiguration)
    val nodeFactory = ComposeUiNode.Constructor
    val materializer = Internals.materializerOf(paddedModifier)
    // Node emission goes ahead only when the composer's applier is an Applier; otherwise
    // invalidApplier is called first.
    if (composer.applier !is Applier<*>) {
        invalidApplier()
    }
    composer.startReusableNode()
    // On first composition a new node is created from ComposeUiNode.Constructor; on later
    // compositions the existing node is reused, so it keeps its identity between recompositions.
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    // Measure policy, density and layout direction are written into the node in turn.
    // updaterSetLast then writes the view configuration and returns the updater that the
    // materializer uses to apply paddedModifier.
    updaterSet(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
    updaterSet(composer, density, ComposeUiNode.SetDensity)
    updaterSet(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
    val updater = updaterSetLast(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer)
    materializer(updater, composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-2137368960)
    val buttonModifier = modifier.size(70.dp)
    FloatingActionButton({
        // The cast to List<*> throws ClassCastException if groups.value holds anything other than
        // a list.
        intervalViewModel.addInterval(null, groupViewModel.workoutState.value.id, (groupViewModel.groups.value as List<*>).size)
        navController.navigate("interval")
    }, buttonModifier, null, null, 0L, 0L, null, WorkoutScreenContents.addIntervalIcon, composer, 12582960, 124)
    // These four endReplaceableGroup calls and one endNode close what was opened above in reverse
    // order: the two inner startReplaceableGroup calls, then endNode, then the two outer ones. Adding
    // a startReplaceableGroup without its matching endReplaceableGroup breaks this balance.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // The lambda passed to updateScope re-runs this function with the same arguments and changed or 1, so
    // bit 0 is always set on that path.
    composer.endRestartGroup()?.updateScope { restartedComposer: Composer, _: Int ->
        AddIntervalButton(navController, intervalViewModel, groupViewModel, restartedComposer, changed or 1)
    }
}

/**
 * Shows the confirmation dialog. Because onDismissRequest is NoOpAction, dismissing from outside
 * the buttons changes nothing, and only the two buttons clear the loading flag. MainScreen calls
 * this only while loading is true.
 */
fun WorkoutScreen(
    activity: MainActivity,
    workoutViewModel: WorkoutViewModel,
    groupViewModel: GroupViewModel,
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(-446387237)
    val onDismissRequest = NoOpAction
    // Button content is wrapped in a keyed composable lambda so it can be recomposed on its own,
    // separately from WorkoutScreen.
    val confirmButton = composableLambda(composer, -222239085, true) { innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            // A new DeleteGroupAction is built on each composition of this lambda, capturing the
            // current view models and activity.
            val onConfirm = DeleteGroupAction(workoutViewModel, groupViewModel, activity)
            TextButton(onConfirm, null, WorkoutScreenContents.confirmButtonContent, innerComposer, 510)
        }
    }
    val dismissButton = composableLambda(composer, 348032721, true) { innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            // The dismiss button only sets loading to false, which removes the dialog without
            // touching the workout lists.
            val onDismiss = ResetGroupFlagAction(groupViewModel)
            TextButton(onDismiss, null, WorkoutScreenContents.dismissButtonContent, innerComposer, 510)
        }
    }
    AlertDialog(onDismissRequest, confirmButton, null, dismissButton, WorkoutScreenContents.dialogTitle, WorkoutScreenContents.dialogText, null, 0L, 0L, null, composer, 224310, 964)
    // The ?. skips registering a re-run lambda when endRestartGroup returns null.
    composer.endRestartGroup()?.updateScope { restartedComposer: Composer, _: Int ->
        WorkoutScreen(activity, workoutViewModel, groupViewModel, restartedComposer, changed or 1)
    }
}

/**
 * Shows the intervals in a LazyColumn that can be reordered by dragging. The same listState is
 * shared by the reorder state and the column, so drag positions map onto list indices.
 */
fun GroupIntervalsList(
    navController: NavController,
    groupViewModel: GroupViewModel,
    intervalViewModel: IntervalViewModel,
    groupIntervals: List<Interval>,
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(-2135027608)
    val listState = CompiledComposables.rememberLazyListState(composer)
    // The move callback removes the item at fromIndex and inserts it at toIndex in groups.value in
    // place. It then builds a new list in which each interval is copied with order set to its
    // position. For [A, B, C] moved from 0 to 2: removeAt gives A and leaves [B, C], add(2, A)
    // gives [B, C, A], and the copies get orders 0, 1 and 2.
    val dragState = rememberReorderState(listState, { fromIndex: Int, toIndex: Int ->
        val model = groupViewModel
        val value = (model.groups.value as MutableList<Interval>)
        value.add(toIndex, value.removeAt(fromIndex))
        Timber.d("Update workouts ordering !!!")
        val groupsFlow = model.groups
        val current = (groupsFlow.value as List<Interval>)
        val list = ArrayList<Interval>()
        var index = 0
        for (interval in current) {
            list.add(interval.copy(order = index))
            // This logs interval.order from the item before it is copied, so it shows the old
            // order value, not the new index.
            Timber.d("!!!order: interval " + interval.title + " with order = " + interval.order)
            index++
        }
        // The renumbered list replaces the value of groups; the in-place move above has already
        // altered the previous list object.
        groupsFlow.value = list
    }, composer)
    CompiledComposables.LazyColumn(reorderModifier(dragState).fillMaxSize(), listState, null, false, null, null, null, false, { scope: LazyListScope ->
        val size = groupIntervals.size
        val key = GroupIntervalIdSelector(groupIntervals)
        val contentType = GroupIntervalAccessor(groupIntervals)
        val itemContent = IntervalListItems(groupIntervals, dragState, navController, intervalViewModel)
        // The item content is wrapped in a keyed ComposableLambdaImpl and handed to items, which
        // composes it once per visible index.
        val itemLambda = ComposableLambdaImpl(-1091073711, true)
        itemLambda.update(itemContent)
        scope.items(size, key, contentType, itemLambda)
    }, composer, 0, 252)
    composer.endRestartGroup()?.updateScope { restartedComposer: Composer, _: Int ->
        GroupIntervalsList(navController, groupViewModel, intervalViewModel, groupIntervals, restartedComposer, changed or 1)
    }
}

/**
 * Emits a full-width column with its children centered horizontally. If groupIntervals is empty it
 * shows a centered empty-state box with two string resources. Otherwise it shows the group number
 * label and an inner full-size column holding GroupInfo and the interval list.
 */
fun GroupScreen(
    navController: NavController,
    groupViewModel: GroupViewModel,
    intervalViewModel: IntervalViewModel,
    groupIntervals: List<Interval>,
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(1255638961)
    val horizontalAlignment = Alignment.CenterHorizontally
    val modifier = Modifier
    val columnModifier = modifier.fillMaxWidth()
    // Emits the outer column layout node
    composer.startReplaceableGroup(-483455358)
    val verticalArrangement = Arrangement.Top
    val measurePolicy = Internals.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
    composer.startReplaceableGroup(-1323940314)
    // The composition locals are kept in variables so the nested box or column below can read them
    // again for its own node.
    val densityLocal = LocalDensity
    val density = composer.consume(densityLocal)
    val layoutDirectionLocal = LocalLayoutDirection
    val layoutDirection = composer.consume(layoutDirectionLocal)
    val viewConfigurationLocal = LocalViewConfiguration
    val viewConfiguration = composer.consume(viewConfigurationLocal)
    val nodeFactory = ComposeUiNode.Constructor
    val materializer = Internals.materializerOf(columnModifier)
    if (composer.applier !is Applier<*>) {
        invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    updaterSet(composer, measurePolicy, setMeasurePolicy)
    val setDensity = ComposeUiNode.SetDensity
    updaterSet(composer, density, setDensity)
    val setLayoutDirection = ComposeUiNode.SetLayoutDirection
    updaterSet(composer, layoutDirection, setLayoutDirection)
    val setViewConfiguration = ComposeUiNode.SetViewConfiguration
    val updater = updaterSetLast(composer, viewConfiguration, setViewConfiguration, composer)
    materializer(updater, composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-1163856341)
    // The two branches open replaceable groups under different keys, so switching between empty
    // and non-empty replaces the branch content instead of reusing its slots.
    if (groupIntervals.isEmpty()) {
        composer.startReplaceableGroup(1430650670)
        val boxModifier = modifier.fillMaxSize()
        val contentAlignment = Alignment.Center
        composer.startReplaceableGroup(733328855)
        // The empty-state box is full size and centers its content.
        val boxMeasurePolicy = Internals.rememberBoxMeasurePolicy(contentAlignment, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxDensity = composer.consume(densityLocal)
        val boxLayoutDirection = composer.consume(layoutDirectionLocal)
        val boxViewConfiguration = composer.consume(viewConfigurationLocal)
        val boxMaterializer = Internals.materializerOf(boxModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // reusableNodeUpdate writes the same four properties that the updaterSet calls write for
        // the outer column, then returns the updater for the box materializer.
        val boxUpdater = reusableNodeUpdate(composer, composer, boxMeasurePolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer)
        boxMaterializer(boxUpdater, composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-2137368960)
        GroupItemsEmptyState(Direct.stringResource(R.string.group_allows, composer), Direct.stringResource(R.string.add_interval_to_group, composer), composer, 0)
        // These are six closes: five endReplaceableGroup for the five startReplaceableGroup calls
        // opened since the branch began, plus endNode for the box node.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1430651017)
        // The group state is collected here, and the number label collects numberFlow from the
        // properties of the group value read in this composition.
        val groupState = Direct.collectAsState(groupViewModel.workoutState, composer)
        GroupNumberLabel(Direct.collectAsState(groupState.value.properties.numberFlow, composer).value, composer, 0)
        val listColumnModifier = modifier.fillMaxSize()
        composer.startReplaceableGroup(-483455358)
        // The inner column is start-aligned, unlike the outer one, which centers its children.
        val listMeasurePolicy = Internals.columnMeasurePolicy(verticalArrangement, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val listDensity = composer.consume(densityLocal)
        val listLayoutDirection = composer.consume(layoutDirectionLocal)
        val listViewConfiguration = composer.consume(viewConfigurationLocal)
        val listMaterializer = Internals.materializerOf(listColumnModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // The list column's node gets the same four property writes as the box in the empty
        // branch.
        val listUpdater = reusableNodeUpdate(composer, composer, listMeasurePolicy, setMeasurePolicy, composer, listDensity, setDensity, composer, listLayoutDirection, setLayoutDirection, composer, listViewConfiguration, setViewConfiguration, composer)
        listMaterializer(listUpdater, composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1163856341)
        GroupInfo(groupState.value, composer, 8)
        // The same groupIntervals list goes to the lazy list, so its items match the emptiness
        // test above.
        GroupIntervalsList(navController, groupViewModel, intervalViewModel, groupIntervals, composer, 4680)
        // These close the inner column and this branch: five endReplaceableGroup for its five
        // startReplaceableGroup calls, plus endNode for the column node.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    // This closes the outer column in reverse order: the two groups started after materializer,
    // then endNode, then the groups -1323940314 and -483455358.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endRestartGroup()?.updateScope { restartedComposer: Composer, _: Int ->
        GroupScreen(navController, groupViewModel, intervalViewModel, groupIntervals, restartedComposer, changed or 1)
    }
}

/**
 * Root of the screen. The groups list and the loading flag are collected as state, so changes to
 * either recompose the lambdas that read them.
 */
fun MainScreen(
    activity: MainActivity,
    navController: NavController,
    workoutViewModel: WorkoutViewModel,
    intervalViewModel: IntervalViewModel,
    groupViewModel: GroupViewModel,
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(-1778373912)
    val groups = Direct.collectAsState(groupViewModel.groups, composer)
    // refresh runs in the composable body, so it is called on every composition of MainScreen, not
    // once.
    groupViewModel.refresh()
    val loading = Direct.collectAsState(groupViewModel.loading, composer)
    // The three lambdas fill the Scaffold's top bar, floating action button and content slots; the
    // other arguments are left at null, zero or false.
    Scaffold(null, null, composableLambda(composer, -1574226749, true) { innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            // groupEmpty is worked out from groups.value each time the top bar lambda composes, so
            // the save action gets the current emptiness.
            WorkoutScaffold(activity, workoutViewModel, groupViewModel, (groups.value as List<*>).isEmpty(), innerComposer, 584)
        }
    }, null, null, composableLambda(composer, -228239584, true) { innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            AddIntervalButton(navController, intervalViewModel, groupViewModel, innerComposer, 584)
        }
    }, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, scopedComposableLambda(composer, 763799018) { _: PaddingValues, innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0x51) == 16 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            // The cast throws ClassCastException if groups.value is not a list.
            val value = groups.value as List<Interval>
            GroupScreen(navController, groupViewModel, intervalViewModel, value, innerComposer, 4680)
            // The dialog is composed after GroupScreen only while loading.value is true. Clearing
            // the flag drops it on the next composition of this lambda.
            if (loading.value as Boolean) {
                WorkoutScreen(activity, workoutViewModel, groupViewModel, innerComposer, 584)
            }
        }
    }, composer, 196992, 12582912, 131035)
    composer.endRestartGroup()?.updateScope { restartedComposer: Composer, _: Int ->
        MainScreen(activity, navController, workoutViewModel, intervalViewModel, groupViewModel, restartedComposer, changed or 1)
    }
}

/**
 * Builds the top app bar, with the background color from Internals.LocalColors. The navigation
 * icon runs GroupBackHandler. The actions are a dialog icon running ShowConfirmDialog and a save
 * icon running ConfirmGroupSaveAction, which receives groupEmpty.
 */
fun WorkoutScaffold(
    activity: MainActivity,
    workoutViewModel: WorkoutViewModel,
    groupViewModel: GroupViewModel,
    groupEmpty: Boolean,
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(1736605973)
    val topBarColor = composer.consume(Internals.LocalColors).background
    TopAppBar(WorkoutScreenContents.topBarTitle, null, composableLambda(composer, -598232817, true) { innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            val onBack = GroupBackHandler(groupViewModel, activity)
            IconButton(onBack, null, false, null, WorkoutScreenContents.navigationIcon, innerComposer, 24576, 14)
        }
    }, scopedComposableLambda(composer, 1028397318) { _: RowScope, innerComposer: Composer, innerChanged: Int ->
        if ((innerChanged and 0x51) == 16 && innerComposer.skipping) {
            innerComposer.skipToGroupEnd()
        } else {
            // Both action handlers are built anew on each composition of this row, so they capture
            // the current view models and the groupEmpty value.
            val onShowDialog = ShowConfirmDialog(groupViewModel)
            IconButton(onShowDialog, null, false, null, WorkoutScreenContents.dialogActionIcon, innerComposer, 24576, 14)
            IconButton(ConfirmGroupSaveAction(activity, workoutViewModel, groupViewModel, groupEmpty), null, false, null, WorkoutScreenContents.saveActionIcon, innerComposer, 24576, 14)
        }
    }, topBarColor, 0L, 0, composer, 1576326, 34)
    composer.endRestartGroup()?.updateScope { restartedComposer: Composer, _: Int ->
        WorkoutScaffold(activity, workoutViewModel, groupViewModel, groupEmpty, restartedComposer, changed or 1)
    }
}
