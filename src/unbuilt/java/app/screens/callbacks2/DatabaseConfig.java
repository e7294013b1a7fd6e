/*
 * Holds the settings for opening a database in final fields: context, file name, open-helper
 * configuration, executors, migrations and version. The constructor fixes readOnly to false and
 * sets callbacks and typeConverters to empty immutable lists, so only the passed values vary.
 * isMigrationNeeded decides from two version numbers and the downgrade and migration flags.
 */
package app.screens.callbacks2;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import converters.TypeConverter;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfig {
	public final SupportSQLiteOpenHelper.Configuration openHelperFactory;

	public final Context context;
	public final String databaseName;
	public final Executor queryExecutor;
	public final Executor transactionExecutor;
	public final List<TypeConverter> typeConverters;
	public final List<Object> callbacks;
	public final boolean allowDowngrade;
	public final boolean multiInstanceInvalidation;
	public final boolean readOnly;
	public final boolean migrationEnabled;
	public final int version;
	public final List<RegistrationMethod.Migration> migrations;
	public final RegistrationMethod.MigrationContainer migrationContainer;

	@SuppressLint("LambdaLast")
	public DatabaseConfig(
			Context context,
			String name,
			SupportSQLiteOpenHelper.Configuration openHelperFactory,
			RegistrationMethod.MigrationContainer migrationContainer,
			ArrayList migrations,
			boolean multiInstanceInvalidation,
			int version,
			Executor queryExecutor,
			Executor transactionExecutor,
			boolean migrationEnabled,
			boolean allowDowngrade
	) {

		this.openHelperFactory = openHelperFactory;
		this.context = context;
		this.databaseName = name;
		this.migrationContainer = migrationContainer;
		// Stored by reference without copying, so later changes to the caller's list show through
		// here.
		this.migrations = migrations;
		this.multiInstanceInvalidation = multiInstanceInvalidation;
		this.version = version;
		this.queryExecutor = queryExecutor;
		this.transactionExecutor = transactionExecutor;
		this.readOnly = false;
		this.migrationEnabled = migrationEnabled;
		this.allowDowngrade = allowDowngrade;
		this.callbacks = Collections.emptyList();
		this.typeConverters = Collections.emptyList();
	}

	public final boolean isMigrationNeeded(int oldVersion, int newVersion) {
		// A downgrade with allowDowngrade set needs no migration; for example 3 to 2 returns
		// false. Any other pair, including equal versions, returns migrationEnabled.
		if (oldVersion > newVersion && allowDowngrade) {
			return false;
		}
		return migrationEnabled;
	}
}
