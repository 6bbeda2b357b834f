package com.taltalio.inquiry.zxing.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import org.junit.Test;

public class ResultParsersTest {

    private static Result scan(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void urlToCodesGiveTheLinkAndItsTitle() {
        URIParsedResult link = new URLTOResultParser().parse(scan("URLTO:挂号:https://127.0.0.1/reg"));
        assertEquals("https://127.0.0.1/reg", link.getURI());
        assertEquals("挂号", link.getTitle());
        assertNull(new URLTOResultParser().parse(scan("urlto::https://127.0.0.1/reg")).getTitle());
        assertNull(new URLTOResultParser().parse(scan("https://127.0.0.1/reg")));
    }

    @Test
    public void telAndWifiCodesAreRecognised() {
        TelParsedResult tel = new TelResultParser().parse(scan("tel:01088888888?call"));
        assertEquals("01088888888", tel.getNumber());

        assertNotNull(new WifiResultParser().parse(scan("WIFI:S:clinic;;")));
        assertNull(new WifiResultParser().parse(scan("MECARD:N:clinic;;")));
    }
}
