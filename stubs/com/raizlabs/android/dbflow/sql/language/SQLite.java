package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4 (not served): SQLite, the query builders' entry. Mangled names kept: i = select,
 * j = selectCountOf, f = delete, k = update.
 */
public class SQLite {

    public static Select i() {
        return new Select(From.Kind.SELECT);
    }

    public static Select j() {
        return new Select(From.Kind.COUNT);
    }

    public static <T> From<T> f(Class<T> table) {
        return new From<>(table, From.Kind.DELETE);
    }

    public static <T> Update<T> k(Class<T> table) {
        return new Update<>(table);
    }
}
