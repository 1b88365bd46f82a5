/*
 * Tests the workout, group and interval view models against a real Room database that comes from
 * the app's own dependency graph. Room works on its own threads while viewModelScope runs on the
 * main looper. Because of that, every change is followed by settle, which spins the looper until a
 * condition holds. The tests cover list load, add and reorder, an edited workout's repeat total
 * and item order, cascade delete, and the building of a new group with its intervals. The database
 * is a static singleton, so Before and After close it and clear it to give every test a fresh
 * instance.
 */
package app.polis.intervaltimer.ui.workout

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponent
import app.polis.intervaltimer.App
import app.interval.Interval
import app.polis.intervaltimer.data.room.ITDatabase
import app.polis.intervaltimer.ui.workout.group.GroupViewModel
import app.polis.intervaltimer.ui.workout.interval.IntervalViewModel
import app.polis.intervaltimer.ui.workout.item.WorkoutViewModel
import group.Group
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workout2.Workout
import workouts.addWorkout

@RunWith(RobolectricTestRunner::class)
class WorkoutViewModelsTest {
    private lateinit var component: SingletonComponent
    private lateinit var db: ITDatabase
    private lateinit var vm: WorkoutViewModel

    /** The program's graph and database; ITDatabase.INSTANCE is static, so each test opens its own. */
    @Before
    fun open() {
        // Clears any instance left by an earlier test, so that the provider below has to open a
        // new one.
        ITDatabase.INSTANCE?.close()
        ITDatabase.INSTANCE = null
        component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as SingletonComponent
        // Taken from the same graph the view models use, so direct inserts and the view models see
        // the same database.
        db = component.databaseProvider.get()
    }

    @After
    fun close() {
        db.close()
        ITDatabase.INSTANCE = null
    }

    /** A view model as the program's view-model component builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(pick: SingletonComponent.ViewModelComponentImpl.() -> SingletonComponent.ViewModelComponentImpl.ViewModelProvider<*>) =
        SingletonComponent.ViewModelComponentImpl(component, null).pick().get() as T

    /** Runs the main looper (viewModelScope) while Room works on its own threads, until check holds. */
    private fun settle(check: () -> Boolean) {
        // Polls every 10 ms and gives up with an AssertionError after 5 seconds, so a condition
        // that is never reached fails the test instead of hanging it.
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached")
            // Each pass runs whatever Room's callbacks have posted to the main thread, then sleeps
            // briefly so the Room threads can make progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun workoutViewModel() =
        viewModel<WorkoutViewModel> { workoutViewModelProvider }.also { vm = it; settle { !it.isLoading.value } }

    /** A card tap: its intervals, groups and group intervals are loaded (the group's last). */
    private fun selectTheWorkout() {
        vm.selectWorkout(vm.workoutItemsFlow.value.single())
        settle { vm.groups.value.isNotEmpty() }
    }

    /**
     * Titles in the view model's current list order.
     */
    private fun titles() = vm.workoutItemsFlow.value.map { it.title }

    /** A workout "W" holding a 60 s interval, then a group repeated twice over 30 s and 15 s (stored total 90). */
    private fun storedWorkout(): Triple<Long, Long, Long> = runBlocking {
        val workoutId = db.workoutRepository().insert(Workout(0L, 0, "W"))
        val intervalId = db.intervalDao().insert(Interval(0L, workoutId, null, 0, "Run", 1, 0, 3, false, 0, false))
        val groupId = db.groupRepository().insert(Group(0L, workoutId, 1, 90, 2))
        db.intervalDao().insert(Interval(0L, null, groupId, 0, "Work", 0, 30, 9, false, 0, false))
        db.intervalDao().insert(Interval(0L, null, groupId, 1, "Rest", 0, 15, 6, false, 0, true))
        Triple(workoutId, intervalId, groupId)
    }

    @Test
    fun workoutListLoadsAddsAndKeepsANewOrder() {
        // B is inserted first with ordering 1 and A second with ordering 0; the list must sort by
        // ordering, not by insert order.
        runBlocking { db.workoutRepository().insert(Workout(0L, 1, "B")); db.workoutRepository().insert(Workout(0L, 0, "A")) }
        workoutViewModel()
        assertEquals(listOf("A", "B"), titles())

        // The add button: a new workout at the end, which becomes the one being edited.
        vm.viewModelScope.launch { vm.addWorkoutExpand(addWorkout(vm, vm.workoutItemsFlow.value.size)) }
        settle { titles().size == 3 }
        assertEquals(listOf("A", "B", "Untitled"), titles())
        assertEquals(vm.workoutItemsFlow.value[2].id, vm.workoutState.value.id)

        // A drag of the new card to the top: renumbered copies, then stored in one call.
        vm.workoutItemsFlow.value = vm.workoutItemsFlow.value.let { listOf(it[2], it[0], it[1]) }
            .mapIndexedTo(ArrayList()) { index, workout -> workout.copy(ordering = index) }
        vm.viewModelScope.launch { vm.updateSequenceWorkouts() }
        // Waits on the database rather than the list, because the list already holds the new order
        // before anything is written.
        settle { runBlocking { db.workoutRepository().findById(vm.workoutState.value.id).ordering == 0 } }
        // A newly built view model reloads from storage, which shows that the new order was
        // persisted.
        workoutViewModel()
        assertEquals(listOf("Untitled", "A", "B"), titles())
    }

    @Test
    fun editedWorkoutStoresItsRepeatsTotalAndItemOrder() {
        val (workoutId, intervalId, groupId) = storedWorkout()
        workoutViewModel()
        selectTheWorkout()
        // The items keep their stored ordering: the interval at 0, then the group at 1.
        assertEquals(listOf(intervalId to "Interval", groupId to "Group"), vm.workoutItems.value.map { it.itemId to it.javaClass.simpleName })
        assertEquals(listOf("Work", "Rest"), vm.groups.value[groupId]!!.map { it.title })
        // The total is 60 + 2 × (30 + 15) = 150 seconds for one repeat of the workout.
        assertEquals(150, vm.workoutState.value.timerState.total.value)

        vm.workoutState.value.increment()
        // increment raises the workout's repeat from 1 to 2, and the total doubles to 300.
        assertEquals(300, vm.workoutState.value.timerState.total.value)
        // Reversing the items puts the group first, so saving must give it ordering 0 and give the
        // interval ordering 1.
        vm.workoutItems.value = vm.workoutItems.value.reversed().toMutableList()
        vm.saveWorkout()
        // Items are stored in list order, so the interval, now second, is written last.
        settle { runBlocking { db.intervalDao().getByWorkoutId(workoutId).single().ordering == 1 } }
        val stored = runBlocking { db.workoutRepository().findById(workoutId) }
        // The stored row keeps the new repeat count of 2 and the doubled total of 300.
        assertEquals(listOf(2, 300), listOf(stored.repeat, stored.duration))
        assertEquals(0, runBlocking { db.groupRepository().getByWorkoutId(workoutId).single().ordering })

        // A change of the workout's sound settings is stored at once.
        vm.setWorkoutSettings(vm.workoutSettings.value.copy(useBeepSound = false))
        settle { runBlocking { !db.workoutRepository().findById(workoutId).enableBeepSound } }
    }

    @Test
    fun deletedWorkoutTakesItsIntervalsAndGroupsAlong() {
        val (workoutId, _, groupId) = storedWorkout()
        workoutViewModel()
        selectTheWorkout()
        // Deleting runs on the selected workout, which is why selectTheWorkout comes first.
        vm.deleteWorkout()
        settle { titles().isEmpty() }
        runBlocking {
            // Both the workout's own intervals and the intervals inside its group must be gone.
            assertEquals(0, db.intervalDao().getByWorkoutId(workoutId).size + db.intervalDao().getByGroupId(groupId).size)
            assertEquals(0, db.groupRepository().getByWorkoutId(workoutId).size)
        }
    }

    @Test
    fun newGroupTakesNewIntervalsAndCountsItsTotalOnce() {
        val workoutId = runBlocking { db.workoutRepository().insert(Workout(0L, 0, "W")) }
        // The group and interval view models are built separately and share only the database.
        val groupViewModel = viewModel<GroupViewModel> { groupViewModelProvider }
        val intervalViewModel = viewModel<IntervalViewModel> { intervalViewModelProvider }
        // The third argument ends up in the stored group, with a total of 0 and a repeat of 1
        // beside it.
        groupViewModel.initAddGroup(workoutId, null, 3)
        // The new group's id is known only after Room has inserted it.
        settle { groupViewModel.workoutState.value.id > 0 }
        val groupId = groupViewModel.workoutState.value.id
        assertEquals(listOf(Group(groupId, workoutId, 3, 0, 1)), runBlocking { db.groupRepository().getByWorkoutId(workoutId) })

        for (order in 0..1) {
            val before = intervalViewModel.intervalState.value.id
            intervalViewModel.addInterval(null, groupId, order)
            // Waiting for the state to take each new id keeps the two inserts in order, so
            // orderings 0 and 1 are not written at the same time.
            settle { intervalViewModel.intervalState.value.id != before }
        }
        // New intervals are stored as one-minute work intervals of colour 10.
        val stored = runBlocking { db.intervalDao().getByGroupId(groupId) }
        assertEquals(listOf(Triple(60, 10, false), Triple(60, 10, false)), stored.map { Triple(it.duration, it.color, it.isRest) })
        // After each add, intervalState holds the row that was just stored.
        assertEquals(stored.last(), intervalViewModel.intervalState.value)

        groupViewModel.refresh()
        settle { groupViewModel.groups.value.size == 2 }
        // Two one-minute intervals give 60 + 60 = 120 seconds for a single repeat.
        assertEquals(120, groupViewModel.workoutState.value.progress.doneItems.value)
        groupViewModel.workoutState.value.progress.increment()
        // increment raises the group's repeat to 2, so the total becomes 2 × 120 = 240.
        assertEquals(240, groupViewModel.workoutState.value.progress.numberFlow.value)

        // Later compositions call refresh again; it must not reload over the screen's state.
        intervalViewModel.addInterval(null, groupId, 2)
        settle { runBlocking { db.intervalDao().getByGroupId(groupId).size == 3 } }
        groupViewModel.refresh()
        // settle cannot wait for something not to happen, so the looper is simply run once before
        // checking that the list still has two entries.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, groupViewModel.groups.value.size)
    }
}
