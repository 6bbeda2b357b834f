package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for DBFlow 4 (not served): DatabaseDefinition: the SQLite file behind FlowManager, creating each
 * table from its adapter's creation query on first use. Mangled name kept: i = beginTransactionAsync.
 */
public class DatabaseDefinition {
    public static final String DATABASE_NAME = "dbflow.db";
    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();

    DatabaseDefinition() {
        helper = new SQLiteOpenHelper(FlowManager.getContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    public synchronized void ensureTable(String tableName, String creationQuery) {
        if (createdTables.add(tableName)) {
            helper.getWritableDatabase().execSQL(creationQuery);
        }
    }

    public Transaction.Builder i(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
