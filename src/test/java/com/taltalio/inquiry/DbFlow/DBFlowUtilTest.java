package com.taltalio.inquiry.DbFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalio.inquiry.provider.DbFlowProvier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBFlowUtilTest {

    @Before
    public void initDatabase() {
        Robolectric.setupContentProvider(DbFlowProvier.class);
    }

    private static SessionModel session(String localId, String switchId, String userId, int unread) {
        SessionModel model = new SessionModel();
        model._id = localId;
        model.setId("order-" + localId);
        model.setSwitchId(switchId);
        model.setUserId(userId);
        model.setTitle("张医生");
        model.setItemCnt(unread);
        return model;
    }

    @Test
    public void storesSessionsWithTheirUnreadCountAndReadsThemBack() {
        DBFlowUtil.insertModleList(Arrays.asList(session("1", "S1", "U1", 2), session("2", "S1", "U2", 5)));
        DBFlowUtil.insertModle(session("3", "S2", "U1", 0));

        List<SessionModel> found = DBFlowUtil.queryModelBySwithIdAndUserId("S1", "U1");
        assertEquals(1, found.size());
        assertEquals("1", found.get(0).get_id());
        assertEquals("order-1", found.get(0).getId());
        assertEquals(2, found.get(0).getItemCnt());

        DBFlowUtil.updateItemCntModle("1", 7);
        assertEquals(7, DBFlowUtil.queryModelBySwithIdAndUserId("S1", "U1").get(0).getItemCnt());

        // saving a model with a stored local id replaces that row
        DBFlowUtil.insertModle(session("2", "S1", "U2", 9));
        assertEquals(3, DBFlowUtil.queryModelAll().size());
        assertEquals(2, DBFlowUtil.queryModelByUserId("U1").size());

        List<SessionModel> left = DBFlowUtil.delByModel(found.get(0));
        assertEquals(2, left.size());
        assertTrue(DBFlowUtil.queryModelBySwithIdAndUserId("S1", "U1").isEmpty());
        assertEquals(9, DBFlowUtil.queryModelByUserId("U2").get(0).getItemCnt());
    }
}
