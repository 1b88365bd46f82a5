/*
 * Implements WorkoutRepository over Room for the workout table. Four statement adapters built once
 * in the constructor handle writes, and reads turn cursor rows back into Workout objects. Every
 * write runs in its own database transaction on Room's coroutine executor, so a failing statement
 * leaves the table unchanged. bindWorkout and readWorkout hold the one column mapping shared by
 * inserts, updates and reads, so a new column must be added to both and to every SQL string.
 * observeWorkouts runs its query again whenever the table changes, while findById runs once.
 */
package workout;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import workout2.Workout;
import workout2.WorkoutRepository;

/** Room DAO for the `workout` table, written in the form Room 2.6.1 generates. */
public final class WorkoutRepository_Impl implements WorkoutRepository {
  /**
   * The database every adapter and query runs on; its invalidation tracker drives the flow in
   * observeWorkouts.
   */
  private final RoomDatabase __db;
  /**
   * Used by insert: a row whose id already exists aborts with a constraint error.
   */
  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;
  /**
   * Used by insertAll: a row with an existing id replaces the stored one.
   */
  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout_1;
  private final EntityDeletionOrUpdateAdapter<Workout> __deletionAdapterOfWorkout;
  private final EntityDeletionOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

  public WorkoutRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id. A Workout
        // built with id 0 is stored as a new row, and insertAndReturnId reports that id.
        return "INSERT OR ABORT INTO `workout` (`id`,`ordering`,`title`,`duration`,`repeat`,`enableSound`,`enableBeepSound`,`enableVoice`,`secondsToIntervalEnd`,`notifyHalfInterval`,`halfIntervalText`,`volume`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Workout entity) {
        bindWorkout(statement, entity);
      }
    };
    this.__insertionAdapterOfWorkout_1 = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `workout` (`id`,`ordering`,`title`,`duration`,`repeat`,`enableSound`,`enableBeepSound`,`enableVoice`,`secondsToIntervalEnd`,`notifyHalfInterval`,`halfIntervalText`,`volume`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Workout entity) {
        bindWorkout(statement, entity);
      }
    };
    this.__deletionAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so a Workout whose other fields are out of date still deletes its
        // row. An id with no row deletes nothing.
        return "DELETE FROM `workout` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Workout entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 12 take the new values in bindWorkout's order, and 13 takes the key.
        // The row's id is set to itself, so its key stays the same. An id with no row changes
        // nothing.
        return "UPDATE OR ABORT `workout` SET `id` = ?,`ordering` = ?,`title` = ?,`duration` = ?,`repeat` = ?,`enableSound` = ?,`enableBeepSound` = ?,`enableVoice` = ?,`secondsToIntervalEnd` = ?,`notifyHalfInterval` = ?,`halfIntervalText` = ?,`volume` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Workout entity) {
        bindWorkout(statement, entity);
        // Position 13 is the WHERE id, after the twelve SET values bindWorkout fills.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  /**
   * Placeholder positions follow the column order of the INSERT and UPDATE strings. Booleans go in
   * as 1 or 0, so enableSound true binds 1.
   */
  private static void bindWorkout(SupportSQLiteStatement statement, Workout entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getOrdering());
    statement.bindString(3, entity.getTitle());
    statement.bindLong(4, entity.getDuration());
    statement.bindLong(5, entity.getRepeat());
    statement.bindLong(6, entity.getEnableSound() ? 1 : 0);
    statement.bindLong(7, entity.getEnableBeepSound() ? 1 : 0);
    statement.bindLong(8, entity.getEnableVoice() ? 1 : 0);
    statement.bindLong(9, entity.getSecondsToIntervalEnd());
    statement.bindLong(10, entity.getNotifyHalfInterval() ? 1 : 0);
    statement.bindString(11, entity.getHalfIntervalText());
    statement.bindLong(12, entity.getVolume());
  }

  /**
   * Columns are looked up by name, so SELECT * works in any column order, and a missing column
   * throws. The arguments are positional and must follow Workout's constructor order. A non-zero
   * integer reads back as true, matching the 1 or 0 that bindWorkout writes.
   */
  private static Workout readWorkout(Cursor cursor) {
    return new Workout(
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ordering")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "duration")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "repeat")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "enableSound")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "enableBeepSound")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "enableVoice")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "secondsToIntervalEnd")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "notifyHalfInterval")) != 0,
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "halfIntervalText")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "volume")));
  }

  @Override
  public Flow<List<Workout>> observeWorkouts() {
    // The statement is acquired once and reused each time the flow runs its query again, so it is
    // released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `workout` ORDER BY `ordering`", 0);
    // Naming the workout table makes Room run call again and emit a new list after any committed
    // write to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"workout"}, new Callable<List<Workout>>() {
      @Override
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's count presizes the list. An empty table emits an empty list.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readWorkout(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findById(final long id, final Continuation<? super Workout> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `workout` WHERE `id` = ?", 1);
    _statement.bindLong(1, id);
    // The cancellation signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Workout>() {
      @Override
      public Workout call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return readWorkout(_cursor);
          }
          // A missing id ends in this exception, not in null, so callers must pass an id that
          // exists.
          throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <workout2.Workout>.");
        } finally {
          _cursor.close();
          // The one-shot statement goes back to Room's pool here, whatever the outcome.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Workout workout, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // When handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // update back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __updateAdapterOfWorkout.handle(workout);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Workout workout, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same transaction pattern as update: a throwing delete leaves the row in place.
        __db.beginTransaction();
        try {
          __deletionAdapterOfWorkout.handle(workout);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Workout workout, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, including the one SQLite chose for an id of 0.
          final Long _result = __insertionAdapterOfWorkout.insertAndReturnId(workout);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<Workout> workouts, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in one transaction, so if one insert fails, none of them is kept.
          __insertionAdapterOfWorkout_1.insert(workouts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
