/*
 * DBFlow model adapter that maps SessionModel objects to the SessionModel SQLite table. It
 * declares one Property per column for building queries and supplies the CREATE, INSERT, UPDATE
 * and DELETE statements. It binds model fields to those statements by position and fills models
 * back from cursors by column name. Rows are identified by _id throughout: existence checks,
 * updates and deletes each use getPrimaryConditionClause or a WHERE on _id. The column order in
 * ALL_COLUMN_PROPERTIES, in the SQL strings and in the bind positions is the same and must stay in
 * step when a column is added.
 */
package com.taltalio.inquiry.DbFlow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * ModelAdapter
 *
 */
public final class SessionModel_Table extends ModelAdapter<SessionModel> {
    /**
     * Column handle used to build conditions and updates on _id, for example in
     * getPrimaryConditionClause and in the update and select helpers in DBFlowUtil.
     */
    public static final Property<String> _id = new Property<>(SessionModel.class, "_id");

    public static final Property<String> sex = new Property<>(SessionModel.class, "");

    public static final Property<String> switchId = new Property<>(SessionModel.class, "switchId");

    public static final Property<String> userId = new Property<>(SessionModel.class, "userId");

    public static final Property<String> id = new Property<>(SessionModel.class, "id");

    public static final Property<String> title = new Property<>(SessionModel.class, "title");

    public static final Property<String> subContent = new Property<>(SessionModel.class, "subContent");

    public static final Property<String> subTitle = new Property<>(SessionModel.class, "subTitle");

    public static final Property<String> pushTime = new Property<>(SessionModel.class, "pushTime");

    public static final Property<String> consultStatus = new Property<>(SessionModel.class, "consultStatus");

    public static final Property<Integer> itemCnt = new Property<>(SessionModel.class, "itemCnt");

    public static final Property<String> toAvatarUrl = new Property<>(SessionModel.class, "toAvatarUrl");

    public static final Property<String> linkId = new Property<>(SessionModel.class, "linkId");

    public static final Property<String> toUserId = new Property<>(SessionModel.class, "");

    /**
     * The order matches the INSERT column list and the bind positions 1 to 14, with _id first and
     * toUserId last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, sex, switchId, userId, id, title, subContent, subTitle, pushTime, consultStatus, itemCnt, toAvatarUrl, linkId, toUserId};

    public SessionModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SessionModel> getModelClass() {
        return SessionModel.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The case labels below are backtick-quoted column names such as `title`. A name that
        // matches none of the fourteen labels after this step throws IllegalArgumentException.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.n1(columnName);
        switch (columnName) {
            case "`_id`": {
                return _id;
            }
            case "`sex`": {
                return sex;
            }
            case "`switchId`": {
                return switchId;
            }
            case "`userId`": {
                return userId;
            }
            case "`id`": {
                return id;
            }
            case "`title`": {
                return title;
            }
            case "`subContent`": {
                return subContent;
            }
            case "`subTitle`": {
                return subTitle;
            }
            case "`pushTime`": {
                return pushTime;
            }
            case "`consultStatus`": {
                return consultStatus;
            }
            case "`itemCnt`": {
                return itemCnt;
            }
            case "`toAvatarUrl`": {
                return toAvatarUrl;
            }
            case "`linkId`": {
                return linkId;
            }
            case "`toUserId`": {
                return toUserId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Positions are offset by start: with start 0, _id binds to 1 and toUserId to 14, matching the
     * placeholders in getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SessionModel model, int start) {
        statement.l(1 + start, model._id);
        statement.l(2 + start, model.sex);
        statement.l(3 + start, model.getSwitchId());
        statement.l(4 + start, model.getUserId());
        statement.l(5 + start, model.getId());
        statement.l(6 + start, model.getTitle());
        statement.l(7 + start, model.getSubContent());
        statement.l(8 + start, model.getSubTitle());
        statement.l(9 + start, model.getPushTime());
        statement.l(10 + start, model.getConsultStatus());
        statement.j(11 + start, model.getItemCnt());
        statement.l(12 + start, model.getToAvatarUrl());
        statement.l(13 + start, model.getLinkId());
        statement.l(14 + start, model.getToUserId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, SessionModel model) {
        // Positions 1 to 14 fill the SET list of getUpdateStatementQuery.
        statement.l(1, model._id);
        statement.l(2, model.sex);
        statement.l(3, model.getSwitchId());
        statement.l(4, model.getUserId());
        statement.l(5, model.getId());
        statement.l(6, model.getTitle());
        statement.l(7, model.getSubContent());
        statement.l(8, model.getSubTitle());
        statement.l(9, model.getPushTime());
        statement.l(10, model.getConsultStatus());
        statement.j(11, model.getItemCnt());
        statement.l(12, model.getToAvatarUrl());
        statement.l(13, model.getLinkId());
        statement.l(14, model.getToUserId());
        // Position 15 is the WHERE placeholder. It is bound from the same _id as SET position 1,
        // so an update rewrites the row that already has this model's _id and never moves a row to
        // a new key.
        statement.l(15, model._id);
    }

    @Override
    public final boolean exists(SessionModel model, DatabaseWrapper wrapper) {
        // Looks for a row matching getPrimaryConditionClause, meaning the same _id, on the given
        // wrapper. BaseModel.save uses this to choose between insert and update.
        return SQLite.j().V(SessionModel.class).g1(getPrimaryConditionClause(model)).g(wrapper);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, SessionModel model) {
        // Same fields as bindToInsertStatement, but keyed by column name in ContentValues instead
        // of by position.
        contentValues.put("", model._id);
        contentValues.put("", model.sex);
        contentValues.put("`switchId`", model.getSwitchId());
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("", model.getId());
        contentValues.put("`title`", model.getTitle());
        contentValues.put("`subContent`", model.getSubContent());
        contentValues.put("`subTitle`", model.getSubTitle());
        contentValues.put("`pushTime`", model.getPushTime());
        contentValues.put("`consultStatus`", model.getConsultStatus());
        contentValues.put("`itemCnt`", model.getItemCnt());
        contentValues.put("`toAvatarUrl`", model.getToAvatarUrl());
        contentValues.put("`linkId`", model.getLinkId());
        contentValues.put("", model.getToUserId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SessionModel model) {
        // The single placeholder is the _id in getDeleteStatementQuery.
        statement.l(1, model._id);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SessionModel model) {
        // The primary-key condition compares only _id. exists and the adapter's row lookups all
        // depend on it.
        OperatorGroup clause = OperatorGroup.n1();
        clause.k1(_id.Z(model._id));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SessionModel` SET `_id`=?,`sex`=?,`switchId`=?,`userId`=?,`id`=?,`title`=?,`subContent`=?,`subTitle`=?,`pushTime`=?,`consultStatus`=?,`itemCnt`=?,`toAvatarUrl`=?,`linkId`=?,`toUserId`=? WHERE `_id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SessionModel`(`_id`,`sex`,`switchId`,`userId`,`id`,`title`,`subContent`,`subTitle`,`pushTime`,`consultStatus`,`itemCnt`,`toAvatarUrl`,`linkId`,`toUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Every column is TEXT except itemCnt, which is INTEGER. Because _id is a TEXT primary
        // key, SQLite rejects a second row with the same non-null _id but still accepts several
        // rows whose _id is NULL.
        return "CREATE TABLE IF NOT EXISTS `SessionModel`(`_id` TEXT, `sex` TEXT, `switchId` TEXT, `userId` TEXT, `id` TEXT, `title` TEXT, `subContent` TEXT, `subTitle` TEXT, `pushTime` TEXT, `consultStatus` TEXT, `itemCnt` INTEGER, `toAvatarUrl` TEXT, `linkId` TEXT, `toUserId` TEXT, PRIMARY KEY(`_id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SessionModel` WHERE `_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`SessionModel`";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SessionModel model) {
        // Each value is read by column name, so the column order of the cursor does not affect
        // which field gets which value.
        model._id = cursor.h0("_id");
        model.sex = cursor.h0("sex");
        model.setSwitchId(cursor.h0("switchId"));
        model.setUserId(cursor.h0("userId"));
        model.setId(cursor.h0("id"));
        model.setTitle(cursor.h0("title"));
        model.setSubContent(cursor.h0("subContent"));
        model.setSubTitle(cursor.h0("subTitle"));
        model.setPushTime(cursor.h0("pushTime"));
        model.setConsultStatus(cursor.h0("consultStatus"));
        model.setItemCnt(cursor.K("itemCnt"));
        model.setToAvatarUrl(cursor.h0("toAvatarUrl"));
        model.setLinkId(cursor.h0("linkId"));
        model.setToUserId(cursor.h0("toUserId"));
    }

    @Override
    public final SessionModel newInstance() {
        // Gives DBFlow a blank model that loadFromCursor then fills from each result row.
        return new SessionModel();
    }
}
