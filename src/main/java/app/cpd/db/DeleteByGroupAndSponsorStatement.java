/*
 * Supplies the shared delete of cpd rows matching a group_id and a sponsor; getPostCount binds
 * those two placeholders at indexes 1 and 2 and runs it.
 */
package app.cpd.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("all")
public final class DeleteByGroupAndSponsorStatement extends SharedSQLiteStatement {
  public DeleteByGroupAndSponsorStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM cpd WHERE group_id = (?) AND sponsor = (?)";
    return query;
  }
}
