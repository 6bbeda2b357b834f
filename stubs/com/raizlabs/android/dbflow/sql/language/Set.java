package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4 (not served): Set, the assignments of an UPDATE. Mangled name kept: g1 = where.
 */
public class Set<T> {
    final Update<T> update;
    final SQLOperator[] values;

    Set(Update<T> update, SQLOperator[] values) {
        this.update = update;
        this.values = values;
    }

    public Where<T> g1(SQLOperator... conditions) {
        return new Where<>(null, this, conditions);
    }
}
