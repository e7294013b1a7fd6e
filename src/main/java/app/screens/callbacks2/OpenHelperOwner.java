/*
 * Lets callers obtain a SupportSQLiteOpenHelper from an implementing object.
 */
package app.screens.callbacks2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperOwner {
	SupportSQLiteOpenHelper getOpenHelper();
}
