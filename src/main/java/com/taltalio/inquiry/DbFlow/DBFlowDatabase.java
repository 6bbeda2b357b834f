/*
 * Names the DBFlow database that holds SessionModel rows, gives its schema version, and defines a
 * migration on the SessionModel table.
 */
package com.taltalio.inquiry.DbFlow;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 创建数据库
 */
public class DBFlowDatabase {

    public static final String NAME = "DBFlowInquiryDatabase";

    public static final int VERSION = 4;

    public static class Migration1 extends AlterTableMigration<SessionModel> {

        public Migration1(Class<SessionModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Queues a TEXT column named test, to be added to the SessionModel table when the
            // migration runs.
            addColumn(SQLiteType.TEXT, "test");
        }
    }
}
