package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 4 (not served): SQLOperator: a condition that writes its SQL with "?" placeholders
 * and adds its values to the argument list.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
