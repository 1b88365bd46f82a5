/*
 * Builds the Room database for four tables at schema version 5 and hands out one data-access
 * object per type. createOpenHelper wraps a RoomOpenHelper delegate and passes it to the SQLite
 * helper factory from the configuration. The library then calls createAllTables for a new file, or
 * runs the migrations from getAutoMigrations and checks the result with onValidateSchema. onOpen
 * then stores the open database, starts invalidation tracking and notifies the registered
 * callbacks. The three lazy getters synchronize on this object, so each creates its instance at
 * most once.
 */
package app.polis.intervaltimer.data.room;

import android.content.Context;

import group.GroupRepository;
import group.GroupRepository_Impl;
import app.interval.IntervalDao;
import interval.IntervalDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import migration.AutoMigration1To2;
import migration.AutoMigration3To4;
import migration.AutoMigration4To5;
import premium.PremiumStateDao;
import workout2.WorkoutRepository;
import workout.WorkoutRepository_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps four tables: interval, workout, group_table and PremiumState. Their names appear in createInvalidationTracker(),
 * in the CREATE and DROP statements and in the checks in onValidateSchema(). A table that is added or renamed has
 * to change in all of these places.
 */
public final class ITDatabase_Impl extends ITDatabase {
   /**
    * Holds the WorkoutRepository_Impl made by workoutRepository(). It is volatile so the unlocked
    * first read in that getter sees a fully built object.
    */
   public volatile WorkoutRepository_Impl intervalDao;
   /**
    * Holds the IntervalDao_Impl made by intervalDao(). It is volatile for the same unlocked first
    * read.
    */
   public volatile IntervalDao_Impl workoutDao;
   /**
    * Holds the GroupRepository_Impl made by groupRepository().
    */
   public volatile GroupRepository_Impl groupDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because there are no shadow (FTS) tables and no views, so only the
      // four named tables are watched for changes.
      HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"interval", "workout", "group_table", "PremiumState"});
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 5 here equals the last target version in the migration list from getAutoMigrations(), which ends with
      // 4 to 5.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase _db) {
            // Every column and DEFAULT written here must be mirrored by the expected column list
            // in onValidateSchema(), or the check there fails even on a freshly made database.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `interval` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER, `groupId` INTEGER DEFAULT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `color` INTEGER NOT NULL, `is_for_reps` INTEGER NOT NULL, `reps` INTEGER NOT NULL, `is_rest` INTEGER NOT NULL)");
            // The DEFAULT texts here (true, 5, 'Half time', 70) are written as-is, and the
            // expected columns in onValidateSchema carry the same strings.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `enableSound` INTEGER NOT NULL DEFAULT true, `enableBeepSound` INTEGER NOT NULL DEFAULT true, `enableVoice` INTEGER NOT NULL DEFAULT true, `secondsToIntervalEnd` INTEGER NOT NULL DEFAULT 5, `notifyHalfInterval` INTEGER NOT NULL DEFAULT true, `halfIntervalText` TEXT NOT NULL DEFAULT 'Half time', `volume` INTEGER NOT NULL DEFAULT 70)");
            // Unlike interval.workoutId, workoutId here is NOT NULL, and the check in
            // onValidateSchema marks it notNull to match.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER NOT NULL, `ordering` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL)");
            // key is the text primary key, so there is at most one row per key; value may be NULL.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `PremiumState` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))");
            // Room reads this table on open to compare the stored identity hash with the one this
            // helper was built with.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash is the same string passed as the first hash to RoomOpenHelper below, so change the
            // two together. The row id is fixed at 42, so INSERT OR REPLACE always leaves a single
            // row.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f163c522efe1c45d982bf05d243b0059')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase _db) {
            // Only the four data tables are dropped; room_master_table is left in place.
            _db.execSQL("DROP TABLE IF EXISTS `interval`");
            _db.execSQL("DROP TABLE IF EXISTS `workout`");
            _db.execSQL("DROP TABLE IF EXISTS `group_table`");
            _db.execSQL("DROP TABLE IF EXISTS `PremiumState`");
            List<? extends RoomDatabase.Callback> _callbacks = ITDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               // The callbacks have nothing to do here; each one is only checked for null.
               int _size = _callbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  Objects.requireNonNull(ITDatabase_Impl.this.mCallbacks.get(_i));
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase _db) {
            // This is the same null-only pass over the callbacks as in dropAllTables.
            List<? extends RoomDatabase.Callback> _callbacks = ITDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  Objects.requireNonNull(ITDatabase_Impl.this.mCallbacks.get(_i));
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase _db) {
            // mDatabase is set before internalInitInvalidationTracker and the callbacks run, so all of them see the open database.
            ITDatabase_Impl.this.mDatabase = _db;
            // The tracker is set up before any callback's onOpen runs, so a callback that queries
            // or observes tables already has tracking in place.
            ITDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List<? extends RoomDatabase.Callback> _callbacks = ITDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  // Unlike onCreate and dropAllTables, this loop actually calls each callback, in
                  // list order.
                  ITDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
               }
            }

         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase _db) {
            // Runs before the migrations from getAutoMigrations, removing FTS sync triggers so the
            // table rebuilds in those migrations do not fire them.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // The Column arguments are name, type, notNull, primary-key position (1 for id, 0
            // otherwise), default text and a source flag. The capacity 11 matches the eleven
            // columns in the CREATE statement.
            HashMap<String, TableInfo.Column> _columnsInterval = new HashMap<String, TableInfo.Column>(11);
            _columnsInterval.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsInterval.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", false, 0, (String)null, 1));
            // "NULL" mirrors DEFAULT NULL in the CREATE statement. workoutId, which has no DEFAULT
            // clause, takes a null default instead.
            _columnsInterval.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, "NULL", 1));
            _columnsInterval.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
            _columnsInterval.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("color", new TableInfo.Column("color", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("is_for_reps", new TableInfo.Column("is_for_reps", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("reps", new TableInfo.Column("reps", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("is_rest", new TableInfo.Column("is_rest", "INTEGER", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysInterval = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> _indicesInterval = new HashSet<TableInfo.Index>(0);
            TableInfo _infoInterval = new TableInfo("interval", _columnsInterval, _foreignKeysInterval, _indicesInterval);
            // The live table's columns, foreign keys and indices are read from the database and
            // compared with the expected TableInfo. Both expected sets are empty, so any index or
            // foreign key on the live table makes them differ.
            TableInfo _existingInterval = TableInfo.read(_db, "interval");
            // The first table that differs returns at once, so the later tables are not checked.
            // For example, a missing volume column in workout stops the check there, and
            // group_table and PremiumState are never read.
            if (!_infoInterval.equals(_existingInterval)) {
               // The message names the table and the entity class, then prints the expected and
               // found schemas for comparison.
               return new RoomOpenHelper.ValidationResult(false, "interval(app.polis.intervaltimer.data.room.interval.Interval).\n Expected:\n" + _infoInterval + "\n Found:\n" + _existingInterval);
            } else {
               HashMap<String, TableInfo.Column> _columnsWorkout = new HashMap<String, TableInfo.Column>(12);
               _columnsWorkout.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
               _columnsWorkout.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, (String)null, 1));
               _columnsWorkout.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
               _columnsWorkout.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
               _columnsWorkout.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, (String)null, 1));
               _columnsWorkout.put("enableSound", new TableInfo.Column("enableSound", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("enableBeepSound", new TableInfo.Column("enableBeepSound", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("enableVoice", new TableInfo.Column("enableVoice", "INTEGER", true, 0, "true", 1));
               // Defaults are compared as text, so this "5" must match DEFAULT 5 in the CREATE
               // statement.
               _columnsWorkout.put("secondsToIntervalEnd", new TableInfo.Column("secondsToIntervalEnd", "INTEGER", true, 0, "5", 1));
               _columnsWorkout.put("notifyHalfInterval", new TableInfo.Column("notifyHalfInterval", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("halfIntervalText", new TableInfo.Column("halfIntervalText", "TEXT", true, 0, "'Half time'", 1));
               _columnsWorkout.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, "70", 1));
               HashSet<TableInfo.ForeignKey> _foreignKeysWorkout = new HashSet<TableInfo.ForeignKey>(0);
               HashSet<TableInfo.Index> _indicesWorkout = new HashSet<TableInfo.Index>(0);
               TableInfo _infoWorkout = new TableInfo("workout", _columnsWorkout, _foreignKeysWorkout, _indicesWorkout);
               TableInfo _existingWorkout = TableInfo.read(_db, "workout");
               if (!_infoWorkout.equals(_existingWorkout)) {
                  return new RoomOpenHelper.ValidationResult(false, "workout(app.polis.intervaltimer.data.room.workout.Workout).\n Expected:\n" + _infoWorkout + "\n Found:\n" + _existingWorkout);
               } else {
                  HashMap<String, TableInfo.Column> _columnsGroupTable = new HashMap<String, TableInfo.Column>(5);
                  _columnsGroupTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                  _columnsGroupTable.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, (String)null, 1));
                  _columnsGroupTable.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, (String)null, 1));
                  _columnsGroupTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String)null, 1));
                  _columnsGroupTable.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, (String)null, 1));
                  HashSet<TableInfo.ForeignKey> _foreignKeysGroupTable = new HashSet<TableInfo.ForeignKey>(0);
                  HashSet<TableInfo.Index> _indicesGroupTable = new HashSet<TableInfo.Index>(0);
                  TableInfo _infoGroupTable = new TableInfo("group_table", _columnsGroupTable, _foreignKeysGroupTable, _indicesGroupTable);
                  TableInfo _existingGroupTable = TableInfo.read(_db, "group_table");
                  if (!_infoGroupTable.equals(_existingGroupTable)) {
                     return new RoomOpenHelper.ValidationResult(false, "group_table(app.polis.intervaltimer.data.room.group.Group).\n Expected:\n" + _infoGroupTable + "\n Found:\n" + _existingGroupTable);
                  } else {
                     HashMap<String, TableInfo.Column> _columnsPremiumState = new HashMap<String, TableInfo.Column>(2);
                     // Primary-key position 1 matches PRIMARY KEY(`key`).
                     _columnsPremiumState.put("key", new TableInfo.Column("key", "TEXT", true, 1, (String)null, 1));
                     _columnsPremiumState.put("value", new TableInfo.Column("value", "INTEGER", false, 0, (String)null, 1));
                     HashSet<TableInfo.ForeignKey> _foreignKeysPremiumState = new HashSet<TableInfo.ForeignKey>(0);
                     HashSet<TableInfo.Index> _indicesPremiumState = new HashSet<TableInfo.Index>(0);
                     TableInfo _infoPremiumState = new TableInfo("PremiumState", _columnsPremiumState, _foreignKeysPremiumState, _indicesPremiumState);
                     TableInfo _existingPremiumState = TableInfo.read(_db, "PremiumState");
                     if (!_infoPremiumState.equals(_existingPremiumState)) {
                        return new RoomOpenHelper.ValidationResult(false, "PremiumState(app.polis.intervaltimer.data.room.premium.PremiumState).\n Expected:\n" + _infoPremiumState + "\n Found:\n" + _existingPremiumState);
                     } else {
                        // This is reached only when all four tables match.
                        return new RoomOpenHelper.ValidationResult(true, (String)null);
                     }
                  }
               }
            }
         }
      }, "f163c522efe1c45d982bf05d243b0059", "e6b72e87c83324ca6dfd2234c180b4e5");
      Context context = configuration.context;
      String name = configuration.name;
      // Without a context the SQLite helper cannot locate or open the database file, so this fails
      // early.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // The two false flags turn off the no-backup directory and data loss on recovery. name comes
      // straight from the configuration.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
      // The factory comes from the configuration, so the SQLite driver is chosen by whoever built
      // it.
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // The steps run 1→2, 2→3, 3→4 and 4→5, ending at the version 5 given to the delegate. The
      // hand-written WorkoutMigration2To3 sits among the auto migrations to cover the 2→3 step.
      return Arrays.asList(new Migration[]{new AutoMigration1To2(), new WorkoutMigration2To3(), new AutoMigration3To4(), new AutoMigration4To5()});
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // The set is empty because no auto migration here needs a spec object supplied by the
      // caller.
      return new HashSet<Class<? extends AutoMigrationSpec>>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each data-access type maps to an empty list, meaning none of them needs a type converter.
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(WorkoutRepository.class, Collections.emptyList());
      _typeConvertersMap.put(IntervalDao.class, Collections.emptyList());
      _typeConvertersMap.put(GroupRepository.class, Collections.emptyList());
      _typeConvertersMap.put(PremiumStateDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final GroupRepository groupRepository() {
      // This is double-checked locking. The unlocked check serves the common case, and the second
      // check under the lock stops two first callers from each building an instance.
      if (this.groupDao != null) {
         return this.groupDao;
      } else {
         synchronized(this) {
            if (this.groupDao == null) {
               this.groupDao = new GroupRepository_Impl(this);
            }

            return this.groupDao;
         }
      }
   }

   @Override
   public final IntervalDao intervalDao() {
      // The workoutDao field holds this IntervalDao_Impl, with the same double-checked pattern as
      // groupRepository().
      if (this.workoutDao != null) {
         return this.workoutDao;
      } else {
         synchronized(this) {
            if (this.workoutDao == null) {
               this.workoutDao = new IntervalDao_Impl(this);
            }

            return this.workoutDao;
         }
      }
   }

   @Override
   public final WorkoutRepository workoutRepository() {
      // The intervalDao field holds this WorkoutRepository_Impl, again created once under the
      // lock.
      if (this.intervalDao != null) {
         return this.intervalDao;
      } else {
         synchronized(this) {
            if (this.intervalDao == null) {
               this.intervalDao = new WorkoutRepository_Impl(this);
            }

            return this.intervalDao;
         }
      }
   }

   /** ITDatabase's older accessor names for the same two DAOs. */
   @Override
   public final WorkoutRepository workoutDao() {
      // This returns the same cached instance that workoutRepository() returns.
      return workoutRepository();
   }

   @Override
   public final GroupRepository groupDao() {
      // This returns the same cached instance that groupRepository() returns.
      return groupRepository();
   }
}
