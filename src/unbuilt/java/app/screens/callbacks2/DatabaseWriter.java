package app.screens.callbacks2;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a prepared write for a single item and releases the handle afterwards.
 *
 * @param <T> The type of the input for the writer.
 */
public abstract class DatabaseWriter<T> extends DatabaseHolder {

	public DatabaseWriter(RegistrationMethod database) {
		super(database);
	}

	/**
	 * Binds the given item to the prepared handle.
	 *
	 * @param item The item to be written.
	 */
	public abstract void execute(SupportSQLiteDatabase database, T item);

	/**
	 * Used to write an item to the database.
	 *
	 * @param data The item to be written to the database.
	 */
	public final void write(T data) {
		// The finally releases the handle even when binding or execution throws, so the cached
		// handle's flag is cleared and later writes can reuse it.
		SupportSQLiteDatabase database = getDatabase();
		try {
			execute(database, data);
			database.execute();
		} finally {
			releaseDatabase(database);
		}
	}
}
