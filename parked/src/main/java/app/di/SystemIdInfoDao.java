package app.di;

import android.database.Cursor;
import androidx.work.impl.WorkDatabase_Impl;
import com.google.android.gms.internal.ads.Ci;
import com.google.android.gms.internal.ads.Oq;
import com.google.android.gms.internal.ads.Or;

/**
 * The three untyped fields serve two roles. The one-argument constructor fills them for the
 * SystemIdInfo table methods. The three-argument constructor fills them for the callback d(). Each
 * role casts the fields to its own types, so calling a method on an object built for the other
 * role throws ClassCastException.
 */
public final class SystemIdInfoDao implements Or {
   public final Object first;
   public final Object second;
   public final Object third;

   public SystemIdInfoDao(Object first, Object second, Object third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public v2.e_2 getSystemIdInfo(String workSpecId) {
      U1.j_2 query = U1.j_2.e(1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
      if (workSpecId == null) {
         query.i(1);
      } else {
         query.s(1, workSpecId);
      }
      U1.h_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      Cursor cursor = database.g(query);
      v2.e_2 systemIdInfo;
      try {
         int workSpecIdColumn = W1.a_2.a(cursor, "work_spec_id");
         int systemIdColumn = W1.a_2.a(cursor, "system_id");
         // Only the first matching row is read. No match returns null.
         if (cursor.moveToFirst()) {
            String id = cursor.getString(workSpecIdColumn);
            int systemId = cursor.getInt(systemIdColumn);
            systemIdInfo = new v2.e_2(id, systemId);
         } else {
            systemIdInfo = null;
         }
      } finally {
         cursor.close();
         query.t();
      }
      return systemIdInfo;
   }

   public void insert(v2.e_2 systemIdInfo) {
      U1.h_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      database.c();
      try {
         ((v2.f_2) this.second).e(systemIdInfo);
         // If e() throws, h() is skipped, but f() still runs in finally.
         database.h();
      } finally {
         database.f();
      }
   }

   public void removeSystemIdInfo(String workSpecId) {
      U1.h_2 database = (WorkDatabase_Impl) this.first;
      database.b();
      U1.l_2 deleteStatement = (v2.g_2) this.third;
      Z1.f_2 statement = deleteStatement.a();
      if (workSpecId == null) {
         statement.f(1);
      } else {
         statement.g(1, workSpecId);
      }
      database.c();
      try {
         statement.i();
         database.h();
      } finally {
         database.f();
         // The statement is handed back in every case, after f(), so a failed delete does not keep
         // it.
         deleteStatement.c(statement);
      }
   }

   // Ads callback sharing this class: passes the three stored values on.
   @Override
   public void d(Object target) {
      ((Oq) target).E((Ci) this.first, (String) this.second, (String) this.third);
   }

   public SystemIdInfoDao(WorkDatabase_Impl database) {
      this.first = database;
      this.second = new v2.f_2(database);
      this.third = new v2.g_2(database, 0);
   }
}
