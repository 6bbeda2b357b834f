package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow 4 (not served): IProperty, a table column.
 */
public interface IProperty {
    String getColumnName();
}
