package app.di;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the SystemIdInfo row of one work spec (WorkManager's generated statement); kind 0 is that delete. */
public final class SystemIdInfoDeleteStatement extends SharedSQLiteStatement {
  public final int kind;

  public SystemIdInfoDeleteStatement(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM SystemIdInfo where work_spec_id=?";
  }
}
