package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4 (not served): AlterTableMigration: onPreMigrate collects the columns, migrate adds
 * them to the model's table.
 */
public class AlterTableMigration<T> {
    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(QueryBuilder.n1(columnName) + " " + type.name());
        return this;
    }

    public void migrate(DatabaseWrapper database) {
        onPreMigrate();
        ModelAdapter<T> adapter = FlowManager.l(table);
        for (String column : columnDefinitions) {
            database.execSQL("ALTER TABLE " + adapter.getTableName() + " ADD COLUMN " + column, new Object[0]);
        }
    }
}
