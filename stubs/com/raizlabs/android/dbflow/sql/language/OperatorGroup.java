package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4 (not served): OperatorGroup, conditions joined by AND. Mangled names kept:
 * n1 = clause(), o1 = clause(operator), k1 = and.
 */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();

    public static OperatorGroup n1() {
        return new OperatorGroup();
    }

    public static OperatorGroup o1(SQLOperator operator) {
        return new OperatorGroup().k1(operator);
    }

    public OperatorGroup k1(SQLOperator operator) {
        operators.add(operator);
        return this;
    }

    public boolean isEmpty() {
        return operators.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append('(');
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            operators.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
