package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow 4 (not served): QueryBuilder. Mangled name kept: n1 = quoteIfNeeded (wraps a
 * column name in backticks unless it already is).
 */
public class QueryBuilder {

    public static String n1(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
