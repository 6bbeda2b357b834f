/*
 * Static helpers that save, query, update and delete SessionModel rows in the DBFlow database.
 * Writes go through each model's save or through the model adapter, while queries and updates are
 * built with DBFlow's SQLite builder against the column properties in SessionModel_Table.
 * delByModel returns the whole table re-read after the delete.
 */
package com.taltalio.inquiry.DbFlow;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

public class DBFlowUtil {
/*
增删改查
 */

    //========数据库插入==========
    //插入Single数据
    public static void insertModle(SessionModel session) {
        // save, inherited from BaseModel, inserts or updates depending on whether a row with the
        // same _id already exists.
        session.save();
    }

    //插入List数据
    public static void insertModleList(final List<SessionModel> sessionModelList) {
        // The saves run in the execute body of a single ITransaction. Each element follows the
        // single-row save rules, so two models with the same _id end up as one row, and an empty
        // list writes nothing.
        FlowManager.f(DBFlowDatabase.class)
                .i(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper wrapper) {
                        for (SessionModel model : sessionModelList) {
                            model.save();
                        }
                    }
                }).b().c();
    }

    //======根据switchId和用户ID查询===============
    public static List<SessionModel> queryModelBySwithIdAndUserId(String switchID, String userID) {
        // Conditions on the switchId and userId columns are grouped together and passed as the
        // query's filter.
        OperatorGroup condition = OperatorGroup.o1(OperatorGroup.n1().
                k1(SessionModel_Table.switchId.T0(switchID)).k1(SessionModel_Table.userId.T0(userID)));
        List<SessionModel> modelList = SQLite.i().
                V(SessionModel.class).g1(condition).l();
        return modelList;
    }

    /*
    === 改 ==
     */
    //更新消息个数
    public static void updateItemCntModle(String idLocl, int itemCnt) {
        //更新数据
        SQLite.k(SessionModel.class).
                z0(SessionModel_Table.itemCnt.Z(itemCnt)).g1(SessionModel_Table._id.T0(idLocl)).execute();
    }

    //====== == 查==
    //查询所有数据
    public static List<SessionModel> queryModelAll() {

        List<SessionModel> sessionModelList = SQLite.i().V(SessionModel.class).l();

        return sessionModelList;
    }
    //根据用户ID查询

    public static List<SessionModel> queryModelByUserId(String userId) {
        // Filters on the userId column only.
        return SQLite.i().V(SessionModel.class).g1(SessionModel_Table.userId.T0(userId)).l();
    }


    //========DBFlow数据库删除=========
    public static List<SessionModel> delByModel(final SessionModel sessionModelList) {
        // The adapter deletes the row whose _id matches the model, using getDeleteStatementQuery
        // and bindToDeleteStatement. The full table is then queried again and returned.
        FlowManager.l(SessionModel.class).delete(sessionModelList);
        //删除后全部查询
        List<SessionModel> modelList = queryModelAll();
        return modelList;
    }

    //通过id删除
    public static List<SessionModel> delById(final SessionModel sessionModelList, String idLocl) {
        // idLocl is matched against the id column, not against the _id primary key.
        List<SessionModel> modelList = SQLite.f(SessionModel.class).
                g1(SessionModel_Table.id.T0(idLocl)).
                l();
        return modelList;
    }

}
