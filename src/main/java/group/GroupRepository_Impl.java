/*
 * Carries out the group table's operations through Room. Each write goes through
 * CoroutinesRoom.execute: it opens a transaction, runs one adapter statement, marks success and
 * ends the transaction in finally, so a thrown exception rolls the write back. Reads run outside a
 * transaction on a pooled statement and build Group objects column by column. The three adapters
 * are created once in the constructor and shared by every call.
 */
package group;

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

/** Room DAO for `group_table`, written in the form Room 2.6.1 generates. */
public final class GroupRepository_Impl implements GroupRepository {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  public GroupRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns id 0 into NULL, so SQLite picks a new rowid. A Group from the secondary
        // constructor (id 0) gets a fresh id, while a nonzero id already in the table makes OR
        // ABORT fail the insert with an exception.
        return "INSERT OR ABORT INTO `group_table` (`id`,`workoutId`,`ordering`,`duration`,`repeat`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Group entity) {
        bindGroup(statement, entity);
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `group_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Group entity) {
        // Deletion matches on id only, so a Group whose other fields are stale still removes its
        // row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      protected String createQuery() {
        // id is both set and matched, so it stays unchanged; when no row has that id, nothing is
        // written and no error is raised.
        return "UPDATE OR ABORT `group_table` SET `id` = ?,`workoutId` = ?,`ordering` = ?,`duration` = ?,`repeat` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Group entity) {
        bindGroup(statement, entity);
        // Placeholder 6 is the WHERE id, after the five SET values.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  /**
   * Positions 1 to 5 follow the column order in the INSERT and UPDATE texts, so either text and
   * this method must change together.
   */
  private static void bindGroup(SupportSQLiteStatement statement, Group entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getWorkoutId());
    statement.bindLong(3, entity.getOrdering());
    statement.bindLong(4, entity.getDuration());
    statement.bindLong(5, entity.getRepeat());
  }

  @Override
  public Object insert(final Group group, final Continuation<? super Long> $completion) {
    // true runs the callable on Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid the new row received.
          final Long _result = __insertionAdapterOfGroup.insertAndReturnId(group);
          // Success is marked only after the statement returns; an exception skips this, and
          // endTransaction in finally then rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Group group, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed; it is discarded, so callers cannot tell
          // whether the row existed.
          __updateAdapterOfGroup.handle(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Group group, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfGroup.handle(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByWorkoutId(final long workoutId, final Continuation<? super List<Group>> $completion) {
    // acquire takes a pooled statement with one argument slot, which must go back through release
    // below. The query has no ORDER BY, so rows are not guaranteed to come back sorted by
    // ordering.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `group_table` WHERE workoutId = ?", 1);
    _statement.bindLong(1, workoutId);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching rows give an empty list, never null.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column indexes are looked up by name, and a missing column throws; arguments follow
            // the primary constructor's order: id, workoutId, ordering, duration, repeat.
            _result.add(new Group(
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ordering")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "repeat"))));
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are freed on every path, including exceptions.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
