package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow 4 (not served): SQLiteType, the column types of SQLite.
 */
public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
