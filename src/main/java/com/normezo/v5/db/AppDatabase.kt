/*
 * Declares the Room database that holds the cpd feed table, along with the migration from schema
 * version 1 to 2. Room implements the DAO accessor. It only runs MIGRATION_1_2 when that migration
 * is passed to the database builder, and this lets version 1 installs keep their rows on upgrade.
 */
package com.normezo.v5.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cpd.db.FeedDataSource

abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the body of this accessor for the FeedDataSource DAO.
     */
    abstract fun getCpdDao(): FeedDataSource
    companion object {
        // Recreates the cpd table and copies its rows into the new one
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // id and group_id are NOT NULL, so a null in either column of an old row makes the
                // copy below fail and aborts the migration.
                database.execSQL(
                    "CREATE TABLE cpd_new (" +
                            "id INTEGER NOT NULL, " +
                            "title TEXT, " +
                            "excerpt TEXT, " +
                            "description TEXT, " +
                            "author_name TEXT, " +
                            "entry_url TEXT, " +
                            "image_url TEXT, " +
                            "points TEXT, " +
                            "sponsor TEXT, " +
                            "packages TEXT, " +
                            "group_id INTEGER NOT NULL, " +
                            "PRIMARY KEY (id))"
                )
                database.execSQL(
                    "INSERT INTO cpd_new (" +
                            "id, title, excerpt, description, author_name, entry_url, image_url, points, sponsor, packages, group_id" +
                            ") " +
                            "SELECT " +
                            "id, title, excerpt, description, author_name, entry_url, image_url, points, sponsor, packages, group_id " +
                            "FROM cpd"
                )
                // The old table is dropped only after the copy has finished, so its rows reach
                // cpd_new before it goes away.
                database.execSQL("DROP TABLE cpd")
                // After the rename, the new table takes the old name, so queries against cpd keep
                // working.
                database.execSQL("ALTER TABLE cpd_new RENAME TO cpd")
            }
        }
    }
}
