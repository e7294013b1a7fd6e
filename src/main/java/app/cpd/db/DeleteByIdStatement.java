/*
 * Supplies the shared delete of the cpd rows whose id equals its single placeholder; setPageSize
 * binds that id and runs it.
 */
package app.cpd.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("all")
public final class DeleteByIdStatement extends SharedSQLiteStatement {
  public DeleteByIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM cpd WHERE id = (?)";
    return query;
  }
}
