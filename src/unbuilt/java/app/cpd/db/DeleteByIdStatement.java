package app.cpd.db;

import storage.Database;
import storage.SharedStatement;

/**
 * Shared statement removing the single cpd row with a given id.
 */
@SuppressWarnings("all")
public final class DeleteByIdStatement extends SharedStatement {
  public DeleteByIdStatement(Database database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM cpd WHERE id = (?)";
    return query;
  }
}
