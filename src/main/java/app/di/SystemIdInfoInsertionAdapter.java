/*
 * Writes SystemIdInfo entities through Room: createQuery gives the insert statement, and bind
 * fills its two placeholders from one entity.
 */
package app.di;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;

/** Inserts or replaces a SystemIdInfo row (WorkManager's generated insertion adapter). */
public final class SystemIdInfoInsertionAdapter extends EntityInsertionAdapter<SystemIdInfo> {
  public SystemIdInfoInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A row that clashes on a unique key is replaced rather than making the insert fail.
    return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement statement, SystemIdInfo value) {
    // Placeholders are 1-based; a null id binds SQL NULL, because bindString takes no null.
    if (value.workSpecId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.workSpecId);
    }
    statement.bindLong(2, value.systemId);
  }
}
