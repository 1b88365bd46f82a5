/*
 * Carries out the interval table's operations through Room. Every write follows one pattern: a
 * transaction around one adapter statement, success marked after it returns, and endTransaction in
 * finally so that failures roll back. Insert, update, delete and the batch update each have their
 * own adapter, and the two update adapters differ only in their conflict clause. Both readers
 * share query, which binds one nullable argument and maps rows with readInterval, the reverse of
 * bindInterval for the eleven stored columns.
 */
package interval;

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
import app.interval.Interval;
import app.interval.IntervalDao;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `interval` table, written in the form Room 2.6.1 generates. The table is
 * `interval` (ITDatabase_Impl), not the `intervals` named in IntervalDao's @Query texts.
 */
public final class IntervalDao_Impl implements IntervalDao {
  /**
   * Both lists must keep the order of bindInterval's positions 1 to 11; the updates add the WHERE
   * id as position 12.
   */
  private static final String COLUMNS = "`id`,`workoutId`,`groupId`,`ordering`,`title`,`minutes`,`seconds`,`color`,`is_for_reps`,`reps`,`is_rest`";
  private static final String SET = "`id` = ?,`workoutId` = ?,`groupId` = ?,`ordering` = ?,`title` = ?,`minutes` = ?,`seconds` = ?,`color` = ?,`is_for_reps` = ?,`reps` = ?,`is_rest` = ?";
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Interval> __insertionAdapterOfInterval;
  private final EntityDeletionOrUpdateAdapter<Interval> __deletionAdapterOfInterval;
  private final EntityDeletionOrUpdateAdapter<Interval> __updateAdapterOfInterval;
  private final EntityDeletionOrUpdateAdapter<Interval> __updateAdapterOfInterval_1;

  public IntervalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterval = new EntityInsertionAdapter<Interval>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE plus nullif: id 0 becomes NULL and gets a new rowid, while a nonzero id
        // already in the table replaces that row instead of failing. Inserting an interval with id
        // 5 over an existing row 5 overwrites all its columns.
        return "INSERT OR REPLACE INTO `interval` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Interval entity) {
        bindInterval(statement, entity);
      }
    };
    this.__deletionAdapterOfInterval = new EntityDeletionOrUpdateAdapter<Interval>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `interval` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Interval entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInterval = new EntityDeletionOrUpdateAdapter<Interval>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: a constraint violation throws and the transaction rolls back; the single
        // update uses this adapter.
        return "UPDATE OR ABORT `interval` SET " + SET + " WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Interval entity) {
        bindInterval(statement, entity);
        // Placeholder 12 is the WHERE id that follows the eleven SET values.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__updateAdapterOfInterval_1 = new EntityDeletionOrUpdateAdapter<Interval>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE, used by updateAll: a row whose update would break a constraint is skipped
        // silently, and the rest of the batch still applies.
        return "UPDATE OR IGNORE `interval` SET " + SET + " WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Interval entity) {
        bindInterval(statement, entity);
        statement.bindLong(12, entity.getId());
      }
    };
  }

  private static void bindInterval(SupportSQLiteStatement statement, Interval entity) {
    statement.bindLong(1, entity.getId());
    // The ids are nullable Long; binding NULL explicitly avoids unboxing null into bindLong, which
    // would throw.
    if (entity.getWorkoutId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getWorkoutId());
    }
    if (entity.getGroupId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getGroupId());
    }
    statement.bindLong(4, entity.getOrdering());
    statement.bindString(5, entity.getTitle());
    statement.bindLong(6, entity.getMinutes());
    statement.bindLong(7, entity.getSeconds());
    statement.bindLong(8, entity.getColor());
    // Booleans are stored as 1 or 0; readInterval treats any nonzero value as true.
    statement.bindLong(9, entity.isForReps() ? 1 : 0);
    statement.bindLong(10, entity.getReps());
    statement.bindLong(11, entity.isRest() ? 1 : 0);
  }

  private static Interval readInterval(Cursor cursor) {
    // Looked up once, so the isNull check and getLong use the same index.
    final int workoutId = CursorUtil.getColumnIndexOrThrow(cursor, "workoutId");
    final int groupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
    // Without the isNull checks a NULL id could read back as 0, and a groupId of 0 instead of null
    // would make the save and delete handlers treat a workout interval as a group member. The last
    // two arguments are fixed rather than read from columns, and bindInterval never writes them,
    // so they do not survive a save and reload.
    return new Interval(
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.isNull(workoutId) ? null : cursor.getLong(workoutId),
        cursor.isNull(groupId) ? null : cursor.getLong(groupId),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ordering")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "minutes")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "seconds")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "color")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_for_reps")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "reps")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_rest")) != 0,
        0,
        "");
  }

  @Override
  public Object insert(final Interval interval, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned rowid is the id of the new or replacing row.
          final Long _result = __insertionAdapterOfInterval.insertAndReturnId(interval);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Interval interval, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // When no row has the interval's id, nothing changes and no error is raised.
          __updateAdapterOfInterval.handle(interval);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Interval interval, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfInterval.handle(interval);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<Interval> intervals, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple updates each interval in list order inside this one transaction, so the
          // applied rows commit together; an empty list writes nothing.
          __updateAdapterOfInterval_1.handleMultiple(intervals);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByWorkoutId(final Long workoutId, final Continuation<? super List<Interval>> $completion) {
    return query("SELECT * FROM `interval` WHERE workoutId = ?", workoutId, $completion);
  }

  @Override
  public Object getByGroupId(final Long groupId, final Continuation<? super List<Interval>> $completion) {
    // Neither reader has ORDER BY, so rows are not guaranteed to come back sorted by ordering.
    return query("SELECT * FROM `interval` WHERE groupId = ?", groupId, $completion);
  }

  private Object query(final String sql, final Long arg, final Continuation<? super List<Interval>> $completion) {
    // Pooled statement, released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    // A null arg binds NULL, and a comparison with NULL is never true in SQL, so a null id returns
    // an empty list rather than the rows whose column is NULL.
    if (arg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, arg);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: reads run without a transaction; the signal lets cancelling the coroutine cancel the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Interval>>() {
      @Override
      public List<Interval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No match yields an empty list.
          final List<Interval> _result = new ArrayList<Interval>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readInterval(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
