package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Stand-in for DBFlow 4 (not served): ModelAdapter. The generated "_Table" subclass gives the SQL and the
 * bindings; saving, deleting and loading run them on the database with values bound as parameters.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getUpdateStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract T newInstance();

    /**
     * The database with this adapter's table created.
     */
    public DatabaseWrapper getWritableDatabase() {
        databaseDefinition.ensureTable(getTableName(), getCreationQuery());
        return databaseDefinition.getWritableDatabase();
    }

    /**
     * Updates the row with the model's primary key, or inserts one when there is none.
     */
    public boolean save(T model) {
        DatabaseWrapper wrapper = getWritableDatabase();
        DatabaseStatement statement;
        if (exists(model, wrapper)) {
            statement = wrapper.compileStatement(getUpdateStatementQuery());
            bindToUpdateStatement(statement, model);
            try {
                return statement.executeUpdateDelete() > 0;
            } finally {
                statement.close();
            }
        }
        statement = wrapper.compileStatement(getCompiledStatementQuery());
        bindToInsertStatement(statement, model, 0);
        try {
            return statement.executeInsert() != -1;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model) {
        DatabaseStatement statement = getWritableDatabase().compileStatement(getDeleteStatementQuery());
        bindToDeleteStatement(statement, model);
        try {
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
