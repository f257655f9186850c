/*
 * Holds three untyped values and serves two roles, chosen by the constructor used. When built from
 * a WorkDatabase_Impl, it is a Room data access object for SystemIdInfo rows: first holds the
 * database, second the insertion adapter and third the delete statement, and each query method
 * casts them back to those types. When built from three values, build wraps them in a new
 * FragmentComponentImpl, and d forwards them too. Calling a method meant for the other role fails
 * with ClassCastException.
 */
package app.di;

import android.database.Cursor;
import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import com.google.android.gms.internal.ads.Ci;
import com.google.android.gms.internal.ads.Oq;
import com.google.android.gms.internal.ads.Or;

public final class SystemIdInfoDao implements Or, FragmentComponentBuilder {
   public final Object first;
   public final Object second;
   public final Object third;

   public SystemIdInfoDao(Object first, Object second, Object third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Returns the first matching row, or null when none match. A null id binds SQL NULL, and
    * because work_spec_id=NULL is never true in SQL, that case also returns null.
    */
   public SystemIdInfo getSystemIdInfo(String workSpecId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
      if (workSpecId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, workSpecId);
      }
      RoomDatabase database = (WorkDatabase_Impl) this.first;
      // Room's check against running this blocking query inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query);
      SystemIdInfo systemIdInfo;
      try {
         int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
         int systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
         if (cursor.moveToFirst()) {
            String id = cursor.getString(workSpecIdColumn);
            int systemId = cursor.getInt(systemIdColumn);
            systemIdInfo = new SystemIdInfo(id, systemId);
         } else {
            systemIdInfo = null;
         }
      } finally {
         cursor.close();
         // Runs even if reading throws, closing the cursor and returning the pooled query object
         // to Room.
         query.release();
      }
      return systemIdInfo;
   }

   /**
    * The second field must be the insertion adapter, which only the one-argument constructor sets.
    */
   public void insert(SystemIdInfo systemIdInfo) {
      RoomDatabase database = (WorkDatabase_Impl) this.first;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         ((SystemIdInfoInsertionAdapter) this.second).insert(systemIdInfo);
         // If insert() throws, setTransactionSuccessful() is skipped, but endTransaction() still runs in finally.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * The statement is acquired and bound before the transaction opens. It is released in finally
    * after the transaction ends, so a failed delete still hands it back.
    */
   public void removeSystemIdInfo(String workSpecId) {
      RoomDatabase database = (WorkDatabase_Impl) this.first;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement deleteStatement = (SystemIdInfoDeleteStatement) this.third;
      SupportSQLiteStatement statement = deleteStatement.acquire();
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteStatement.release(statement);
      }
   }

   // Ads callback sharing this class: passes the three stored values on.
   @Override
   public void d(Object target) {
      ((Oq) target).E((Ci) this.first, (String) this.second, (String) this.third);
   }

   // Fragment component builder role: the three values are the app, data and activity components.
   @Override
   public FragmentComponentBuilder fragment(Fragment fragment) {
      // The fragment argument is ignored and the same builder is returned, so build depends only
      // on the three stored values.
      return this;
   }

   @Override
   public FragmentComponent build() {
      // Each call creates a new FragmentComponentImpl around the same three parents.
      return new FragmentComponentImpl((AppComponent) this.first, (DataComponent) this.second, (ActivityComponent) this.third);
   }

   /**
    * DAO role: the adapter and the delete statement are created over the same database, so all
    * three data methods run against it.
    */
   public SystemIdInfoDao(WorkDatabase_Impl database) {
      this.first = database;
      this.second = new SystemIdInfoInsertionAdapter(database);
      this.third = new SystemIdInfoDeleteStatement(database, 0);
   }
}
