/*
 * Supplies Room's shared statement with SQL that removes every row of the cpd table;
 * CpdDaoImpl.clearCache executes it.
 */
package app.cpd.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("all")
public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM cpd";
    return query;
  }
}
