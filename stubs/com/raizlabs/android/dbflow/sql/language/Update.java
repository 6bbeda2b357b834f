package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4 (not served): Update. Mangled name kept: z0 = set.
 */
public class Update<T> {
    final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> z0(SQLOperator... values) {
        return new Set<>(this, values);
    }
}
