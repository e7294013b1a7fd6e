package app.cpd.db;

import storage.Database;
import storage.SharedStatement;

@SuppressWarnings("all")
public final class DeleteAllStatement extends SharedStatement {
  public DeleteAllStatement(Database database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM cpd";
    return query;
  }
}
