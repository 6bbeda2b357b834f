package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4 (not served): Select. Mangled name kept: V = from.
 */
public class Select {
    private final From.Kind kind;

    Select(From.Kind kind) {
        this.kind = kind;
    }

    public <T> From<T> V(Class<T> table) {
        return new From<>(table, kind);
    }
}
