package app.cpd.db;

import storage.Database;
import storage.SharedStatement;

/**
 * Shared statement removing rows whose group_id and sponsor both match.
 */
@SuppressWarnings("all")
public final class DeleteByGroupAndSponsorStatement extends SharedStatement {
  public DeleteByGroupAndSponsorStatement(Database database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM cpd WHERE group_id = (?) AND sponsor = (?)";
    return query;
  }
}
