package app.polis.intervaltimer.data.room;

import android.content.Context;

import group.GroupRepository;
import group.GroupRepository_Impl;
import app.interval.IntervalDao;
import interval.IntervalDao_Impl;
import j4.a0_2;
import j4.b0_2;
import j4.o_2;
import j4.u_2;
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
 * Keeps four tables: interval, workout, group_table and PremiumState. Their names appear in d(),
 * in the CREATE and DROP statements and in the checks in g(). A table that is added or renamed has
 * to change in all of these places.
 */
public final class ITDatabase_Impl extends ITDatabase {
   /**
    * Holds the WorkoutRepository_Impl handed out by workoutRepository(). volatile lets the
    * unlocked read in each getter see a fully built instance.
    */
   public volatile WorkoutRepository_Impl intervalDao;
   /**
    * Holds the IntervalDao_Impl handed out by intervalDao().
    */
   public volatile IntervalDao_Impl workoutDao;
   public volatile GroupRepository_Impl groupDao;

   @Override
   public final u_2 d() {
      HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new u_2(this, _shadowTablesMap, _viewTables, new String[]{"interval", "workout", "group_table", "PremiumState"});
   }

   @Override
   public final n4.c_2 e(o_2 configuration) {
      // The 5 here equals the last target version in the migration list from f(), which ends with
      // 4 to 5.
      b0_2 _openCallback = new b0_2(configuration, new b0_2.a_2(5) {
         @Override
         public final void a(n4.b_2 db) {
            o4.a_2 _db = (o4.a_2) db;
            // Every column and DEFAULT written here must be mirrored by the expected column list
            // in g(), or the check there fails even on a freshly made database.
            _db.p("CREATE TABLE IF NOT EXISTS `interval` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER, `groupId` INTEGER DEFAULT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `color` INTEGER NOT NULL, `is_for_reps` INTEGER NOT NULL, `reps` INTEGER NOT NULL, `is_rest` INTEGER NOT NULL)");
            _db.p("CREATE TABLE IF NOT EXISTS `workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ordering` INTEGER NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `enableSound` INTEGER NOT NULL DEFAULT true, `enableBeepSound` INTEGER NOT NULL DEFAULT true, `enableVoice` INTEGER NOT NULL DEFAULT true, `secondsToIntervalEnd` INTEGER NOT NULL DEFAULT 5, `notifyHalfInterval` INTEGER NOT NULL DEFAULT true, `halfIntervalText` TEXT NOT NULL DEFAULT 'Half time', `volume` INTEGER NOT NULL DEFAULT 70)");
            _db.p("CREATE TABLE IF NOT EXISTS `group_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutId` INTEGER NOT NULL, `ordering` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `repeat` INTEGER NOT NULL)");
            _db.p("CREATE TABLE IF NOT EXISTS `PremiumState` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))");
            _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash is the same string passed as the first hash to b0_2 below, so change the
            // two together. The row id is fixed at 42, so INSERT OR REPLACE always leaves a single
            // row.
            _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f163c522efe1c45d982bf05d243b0059')");
         }

         @Override
         public final void b(n4.b_2 db) {
            o4.a_2 _db = (o4.a_2) db;
            // No table declares foreign keys, so the drop order does not matter.
            _db.p("DROP TABLE IF EXISTS `interval`");
            _db.p("DROP TABLE IF EXISTS `workout`");
            _db.p("DROP TABLE IF EXISTS `group_table`");
            _db.p("DROP TABLE IF EXISTS `PremiumState`");
            List<a0_2.b_2> _callbacks = ITDatabase_Impl.this.g;
            if (_callbacks != null) {
               // The callbacks have nothing to do here; each one is only checked for null.
               int _size = _callbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  Objects.requireNonNull(ITDatabase_Impl.this.g.get(_i));
               }
            }

         }

         @Override
         public final void c() {
            // This is the same null-only pass over the callbacks as in b.
            List<a0_2.b_2> _callbacks = ITDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  Objects.requireNonNull(ITDatabase_Impl.this.g.get(_i));
               }
            }

         }

         @Override
         public final void d(n4.b_2 _db) {
            // Field a is set before l and the callbacks run, so all of them see the open database.
            ITDatabase_Impl.this.a = _db;
            ITDatabase_Impl.this.l(_db);
            List<a0_2.b_2> _callbacks = ITDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  ITDatabase_Impl.this.g.get(_i).a(_db);
               }
            }

         }

         @Override
         public final void e() {
         }

         @Override
         public final void f(n4.b_2 _db) {
            l4.c_2.a(_db);
         }

         @Override
         public final b0_2.b_2 g(n4.b_2 _db) {
            // Each capacity matches its column count: 11 here, 12 for workout, 5 for group_table
            // and 2 for PremiumState.
            HashMap<String, l4.d_2.a_2> _columnsInterval = new HashMap<String, l4.d_2.a_2>(11);
            _columnsInterval.put("id", new l4.d_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
            _columnsInterval.put("workoutId", new l4.d_2.a_2("workoutId", "INTEGER", false, 0, (String)null, 1));
            // The default text must match the DDL literally. That means "NULL" for groupId here,
            // and "true", "5", "70" and "'Half time'" (quotes included) for workout.
            _columnsInterval.put("groupId", new l4.d_2.a_2("groupId", "INTEGER", false, 0, "NULL", 1));
            _columnsInterval.put("ordering", new l4.d_2.a_2("ordering", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("title", new l4.d_2.a_2("title", "TEXT", true, 0, (String)null, 1));
            _columnsInterval.put("minutes", new l4.d_2.a_2("minutes", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("seconds", new l4.d_2.a_2("seconds", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("color", new l4.d_2.a_2("color", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("is_for_reps", new l4.d_2.a_2("is_for_reps", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("reps", new l4.d_2.a_2("reps", "INTEGER", true, 0, (String)null, 1));
            _columnsInterval.put("is_rest", new l4.d_2.a_2("is_rest", "INTEGER", true, 0, (String)null, 1));
            HashSet<l4.d_2.b_2> _foreignKeysInterval = new HashSet<l4.d_2.b_2>(0);
            HashSet<l4.d_2.d_3> _indicesInterval = new HashSet<l4.d_2.d_3>(0);
            l4.d_2 _infoInterval = new l4.d_2("interval", _columnsInterval, _foreignKeysInterval, _indicesInterval);
            l4.d_2 _existingInterval = l4.d_2.a(_db, "interval");
            // Tables are checked in turn. The first mismatch is returned with the expected and
            // found descriptions, and later tables are not looked at. Success is reported only
            // when all four match.
            if (!_infoInterval.equals(_existingInterval)) {
               return new b0_2.b_2(false, "interval(app.polis.intervaltimer.data.room.interval.Interval).\n Expected:\n" + _infoInterval + "\n Found:\n" + _existingInterval);
            } else {
               HashMap<String, l4.d_2.a_2> _columnsWorkout = new HashMap<String, l4.d_2.a_2>(12);
               _columnsWorkout.put("id", new l4.d_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
               _columnsWorkout.put("ordering", new l4.d_2.a_2("ordering", "INTEGER", true, 0, (String)null, 1));
               _columnsWorkout.put("title", new l4.d_2.a_2("title", "TEXT", true, 0, (String)null, 1));
               _columnsWorkout.put("duration", new l4.d_2.a_2("duration", "INTEGER", true, 0, (String)null, 1));
               _columnsWorkout.put("repeat", new l4.d_2.a_2("repeat", "INTEGER", true, 0, (String)null, 1));
               _columnsWorkout.put("enableSound", new l4.d_2.a_2("enableSound", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("enableBeepSound", new l4.d_2.a_2("enableBeepSound", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("enableVoice", new l4.d_2.a_2("enableVoice", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("secondsToIntervalEnd", new l4.d_2.a_2("secondsToIntervalEnd", "INTEGER", true, 0, "5", 1));
               _columnsWorkout.put("notifyHalfInterval", new l4.d_2.a_2("notifyHalfInterval", "INTEGER", true, 0, "true", 1));
               _columnsWorkout.put("halfIntervalText", new l4.d_2.a_2("halfIntervalText", "TEXT", true, 0, "'Half time'", 1));
               _columnsWorkout.put("volume", new l4.d_2.a_2("volume", "INTEGER", true, 0, "70", 1));
               HashSet<l4.d_2.b_2> _foreignKeysWorkout = new HashSet<l4.d_2.b_2>(0);
               HashSet<l4.d_2.d_3> _indicesWorkout = new HashSet<l4.d_2.d_3>(0);
               l4.d_2 _infoWorkout = new l4.d_2("workout", _columnsWorkout, _foreignKeysWorkout, _indicesWorkout);
               l4.d_2 _existingWorkout = l4.d_2.a(_db, "workout");
               if (!_infoWorkout.equals(_existingWorkout)) {
                  return new b0_2.b_2(false, "workout(app.polis.intervaltimer.data.room.workout.Workout).\n Expected:\n" + _infoWorkout + "\n Found:\n" + _existingWorkout);
               } else {
                  HashMap<String, l4.d_2.a_2> _columnsGroupTable = new HashMap<String, l4.d_2.a_2>(5);
                  _columnsGroupTable.put("id", new l4.d_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
                  _columnsGroupTable.put("workoutId", new l4.d_2.a_2("workoutId", "INTEGER", true, 0, (String)null, 1));
                  _columnsGroupTable.put("ordering", new l4.d_2.a_2("ordering", "INTEGER", true, 0, (String)null, 1));
                  _columnsGroupTable.put("duration", new l4.d_2.a_2("duration", "INTEGER", true, 0, (String)null, 1));
                  _columnsGroupTable.put("repeat", new l4.d_2.a_2("repeat", "INTEGER", true, 0, (String)null, 1));
                  HashSet<l4.d_2.b_2> _foreignKeysGroupTable = new HashSet<l4.d_2.b_2>(0);
                  HashSet<l4.d_2.d_3> _indicesGroupTable = new HashSet<l4.d_2.d_3>(0);
                  l4.d_2 _infoGroupTable = new l4.d_2("group_table", _columnsGroupTable, _foreignKeysGroupTable, _indicesGroupTable);
                  l4.d_2 _existingGroupTable = l4.d_2.a(_db, "group_table");
                  if (!_infoGroupTable.equals(_existingGroupTable)) {
                     return new b0_2.b_2(false, "group_table(app.polis.intervaltimer.data.room.group.Group).\n Expected:\n" + _infoGroupTable + "\n Found:\n" + _existingGroupTable);
                  } else {
                     HashMap<String, l4.d_2.a_2> _columnsPremiumState = new HashMap<String, l4.d_2.a_2>(2);
                     _columnsPremiumState.put("key", new l4.d_2.a_2("key", "TEXT", true, 1, (String)null, 1));
                     _columnsPremiumState.put("value", new l4.d_2.a_2("value", "INTEGER", false, 0, (String)null, 1));
                     HashSet<l4.d_2.b_2> _foreignKeysPremiumState = new HashSet<l4.d_2.b_2>(0);
                     HashSet<l4.d_2.d_3> _indicesPremiumState = new HashSet<l4.d_2.d_3>(0);
                     l4.d_2 _infoPremiumState = new l4.d_2("PremiumState", _columnsPremiumState, _foreignKeysPremiumState, _indicesPremiumState);
                     l4.d_2 _existingPremiumState = l4.d_2.a(_db, "PremiumState");
                     if (!_infoPremiumState.equals(_existingPremiumState)) {
                        return new b0_2.b_2(false, "PremiumState(app.polis.intervaltimer.data.room.premium.PremiumState).\n Expected:\n" + _infoPremiumState + "\n Found:\n" + _existingPremiumState);
                     } else {
                        return new b0_2.b_2(true, (String)null);
                     }
                  }
               }
            }
         }
      }, "f163c522efe1c45d982bf05d243b0059", "e6b72e87c83324ca6dfd2234c180b4e5");
      Context context = configuration.b;
      String name = configuration.c;
      // A null context is rejected here, before any open helper config is built.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      n4.c_2.b_2 _sqliteConfig = new n4.c_2.b_2(context, name, _openCallback, false);
      return configuration.a.a(_sqliteConfig);
   }

   @Override
   public final List<k4.b_2> f() {
      // There is one step per version, 1 to 2 through 4 to 5, so the list covers every step from
      // version 1 up to 5 with no gap.
      return Arrays.asList(new k4.b_2[]{new AutoMigration1To2(), new WorkoutMigration2To3(), new AutoMigration3To4(), new AutoMigration4To5()});
   }

   @Override
   public final Set<Class<? extends k4.a_2>> g() {
      return new HashSet<Class<? extends k4.a_2>>();
   }

   /**
    * Each of the four DAO and repository types maps to an empty list.
    */
   @Override
   public final Map<Class<?>, List<Class<?>>> h() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(WorkoutRepository.class, Collections.emptyList());
      _typeConvertersMap.put(IntervalDao.class, Collections.emptyList());
      _typeConvertersMap.put(GroupRepository.class, Collections.emptyList());
      _typeConvertersMap.put(PremiumStateDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final GroupRepository groupRepository() {
      // The unlocked read is the fast path. The second check under the lock means only one
      // instance is ever built per database object, even when threads race here.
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
      // Reads the field named workoutDao, which holds the IntervalDao_Impl.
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
      // Reads the field named intervalDao, which holds the WorkoutRepository_Impl.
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
      return workoutRepository();
   }

   @Override
   public final GroupRepository groupDao() {
      return groupRepository();
   }
}
