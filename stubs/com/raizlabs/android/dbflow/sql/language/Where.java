package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4 (not served): Where: builds the statement with "?" placeholders and runs it with
 * the values bound. Mangled names kept: l = queryList, g = hasData.
 */
public class Where<T> {
    private final From<T> from;
    private final Set<T> set;
    private final OperatorGroup conditions = OperatorGroup.n1();

    Where(From<T> from, Set<T> set, SQLOperator... conditions) {
        this.from = from;
        this.set = set;
        for (SQLOperator condition : conditions) {
            this.conditions.k1(condition);
        }
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.l(from != null ? from.table : set.update.table);
    }

    private void appendWhere(StringBuilder sql, List<Object> args) {
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
    }

    private static String[] asStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    public List<T> l() {
        ModelAdapter<T> adapter = adapter();
        DatabaseWrapper database = adapter.getWritableDatabase();
        List<Object> args = new ArrayList<>();
        List<T> result = new ArrayList<>();
        if (from != null && from.kind == From.Kind.DELETE) {
            StringBuilder sql = new StringBuilder("DELETE FROM ").append(adapter.getTableName());
            appendWhere(sql, args);
            database.execSQL(sql.toString(), args.toArray());
            return result;
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(adapter.getTableName());
        appendWhere(sql, args);
        try (Cursor cursor = database.rawQuery(sql.toString(), asStrings(args))) {
            FlowCursor flowCursor = new FlowCursor(cursor);
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(flowCursor, model);
                result.add(model);
            }
        }
        return result;
    }

    public boolean g(DatabaseWrapper database) {
        ModelAdapter<T> adapter = adapter();
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(adapter.getTableName());
        appendWhere(sql, args);
        try (Cursor cursor = database.rawQuery(sql.toString(), asStrings(args))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public void execute() {
        ModelAdapter<T> adapter = adapter();
        List<Object> args = new ArrayList<>();
        StringBuilder sql;
        if (set != null) {
            sql = new StringBuilder("UPDATE ").append(adapter.getTableName()).append(" SET ");
            for (int i = 0; i < set.values.length; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                set.values[i].appendConditionToQuery(sql, args);
            }
        } else {
            sql = new StringBuilder("DELETE FROM ").append(adapter.getTableName());
        }
        appendWhere(sql, args);
        adapter.getWritableDatabase().execSQL(sql.toString(), args.toArray());
    }
}
