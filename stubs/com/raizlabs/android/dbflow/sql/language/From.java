package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 4 (not served): From. Mangled names kept: g1 = where, l = queryList.
 */
public class From<T> {
    enum Kind { SELECT, COUNT, DELETE }

    final Class<T> table;
    final Kind kind;

    From(Class<T> table, Kind kind) {
        this.table = table;
        this.kind = kind;
    }

    public Where<T> g1(SQLOperator... conditions) {
        return new Where<>(this, null, conditions);
    }

    public List<T> l() {
        return new Where<T>(this, null).l();
    }
}
