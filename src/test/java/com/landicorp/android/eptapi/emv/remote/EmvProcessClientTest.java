package com.landicorp.android.eptapi.emv.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.ipc.MasterController;
import app.smartcard.CpuCardDriver;
import com.landicorp.android.eptapi.emv.process.data.CAPKey;
import com.landicorp.android.eptapi.emv.process.data.CVMData;
import com.landicorp.android.eptapi.emv.process.data.CandidateAIDInfo;
import com.landicorp.android.eptapi.emv.process.data.DisplayMessage;
import com.landicorp.android.eptapi.emv.process.data.FinalSelectData;
import com.landicorp.android.eptapi.emv.process.data.OfflinePinResult;
import com.landicorp.android.eptapi.emv.process.data.RecordData;
import com.landicorp.android.eptapi.emv.process.data.StartTransParameter;
import com.landicorp.android.eptapi.emv.process.data.TransactionData;
import com.landicorp.android.eptapi.utils.HexUtil;
import com.landicorp.android.eptapi.utils.TlvData;

import masterctl.CpuCard;
import masterctl.MasterCtlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmvProcessClientTest {
    private static final String AID = "A000000333010101";
    private MasterCtlService service;
    private final List<String> steps = new ArrayList<>();
    private TransactionData result;
    private byte[] selected;

    @Before
    public void connect() throws Exception {
        service = MasterCtlService.start();
        MasterController.getInstance().connect(RuntimeEnvironment.getApplication());
    }

    private final EmvProcessClient.EmvProcessCallback callback = new EmvProcessClient.EmvProcessCallback() {
        public void onDisplay(DisplayMessage message) {
        }

        public void onTransactionResult(int code, TransactionData data) {
            steps.add("result " + code);
            result = data;
        }

        public void onVerifyOfflinePin(int type, byte[] data, CAPKey capKey, OfflinePinResult pinResult) {
        }

        public void onDataEvent(int dataType, byte[] data) {
        }

        public void onFinalSelect(FinalSelectData selectData) {
            steps.add("select");
            selected = selectData.get("4F");
        }

        public void onSignal(int signal, byte[] data) {
        }

        public void onCvmData(CVMData cvmData) {
        }

        public void onRecordData(RecordData recordData) {
            steps.add("record " + recordData.get("5A").length);
        }

        public void onTransactionData(TransactionData data) {
        }

        public void onCandidateList(boolean isSelectable, List<CandidateAIDInfo> candidateList, byte[] extra) {
        }

        public void onDisplayEvent(int display) {
        }
    };

    @Test
    public void runsATransactionStepByStepWithTheInsertedCard() throws Exception {
        TlvData record = new TlvData();
        record.set("5A", HexUtil.toBytes("6222020200112233"));
        record.set("5F24", HexUtil.toBytes("251231"));
        service.insert("USERCARD", new CpuCard(new byte[]{0x3B}).putFile(AID, record.toBinary()));

        EmvProcessClient client = new EmvProcessClient(RuntimeEnvironment.getApplication(), new CpuCardDriver(), callback);
        try {
            client.resumeFromMode24((byte[]) null);
            fail();
        } catch (IllegalAccessError expected) {
        }
        StartTransParameter start = new StartTransParameter();
        start.set("9F02", HexUtil.toBytes("000000001000"));
        assertEquals(0, client.startTransaction(start));
        assertEquals(0, client.resumeFromMode11((byte[]) null));
        assertEquals(0, client.resumeFromMode11((byte[]) null));
        assertEquals("[select, record 8, result 0]", steps.toString());
        assertArrayEquals(HexUtil.toBytes(AID), selected);
        assertArrayEquals(HexUtil.toBytes("000000001000"), result.get("9F02"));
        assertArrayEquals(HexUtil.toBytes("6222020200112233"), result.get("5A"));

        TransactionData read = new TransactionData();
        assertEquals(0, client.readTransactionData(read));
        assertArrayEquals(HexUtil.toBytes(AID), read.get("4F"));
        assertEquals("EMV L2 stand-in", client.readVersion());

        // no transaction is running any more
        assertEquals(138, client.resumeFromMode11((byte[]) null));
    }

    @Test
    public void startWithoutACardIsRefused() throws Exception {
        EmvProcessClient client = new EmvProcessClient(RuntimeEnvironment.getApplication(), new CpuCardDriver(), callback);
        assertEquals(143, client.startTransaction(new StartTransParameter()));
        assertEquals(0, client.abortTransaction());
        assertNull(result);
    }
}
