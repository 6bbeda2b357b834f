package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Stand-in for DBFlow 4 (not served): Property, a typed column of a table. Mangled names kept:
 * T0 = is, Z = eq (both column = value).
 */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getColumnName() {
        return QueryBuilder.n1(columnName);
    }

    public Operator<T> T0(T value) {
        return new Operator<>(getColumnName(), value);
    }

    public Operator<T> Z(T value) {
        return new Operator<>(getColumnName(), value);
    }
}
