package com.landicorp.android.eptapi.card.data;

import java.io.ByteArrayOutputStream;

/**
 * A command APDU. toBinary gives the short ISO 7816-4 form: CLA INS P1 P2, then Lc and the data
 * when there is data, then Le when one is expected (le &gt;= 0, 256 sent as 00).
 */
public class ApduComm {
    private int cla;
    private int ins;
    private int p1;
    private int p2;
    private byte[] data;
    private int le;

    public ApduComm(int cla, int ins, int p1, int p2, byte[] data, int le) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        this.data = data;
        this.le = le;
    }

    public byte[] toBinary() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        if (data != null && data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        if (le >= 0) {
            out.write(le & 0xFF);
        }
        return out.toByteArray();
    }
}
