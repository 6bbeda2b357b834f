package com.lorvivan.ehui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSON;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.http.config.JsonConverterFactory;
import com.taltalio.healthxicheng.mvp.model.entity.Dictionary;
import com.taltalio.healthxicheng.util.ResponseParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @After
    public void tearDown() {
        AppConfig.encryptEnabled = false;
    }

    @Test
    public void encryptedPayloadIsReadBackByBothResponsePaths() throws Exception {
        AppConfig.setAppKey("ehc-standin-key1");
        String plain = "{\"key\":\"k1\",\"name\":\"热线\",\"type\":\"EHC_PORTAL_HOTLINE_WORK\",\"value\":\"010-1234\"}";
        String cipher = CryptoUtils.encrypt("AES", plain);
        assertNotEquals(plain, cipher);
        assertEquals(plain, CryptoUtils.decrypt("AES", cipher));
        assertEquals(plain, CryptoUtils.decrypt("PLAIN", plain));
        assertThrows(IllegalArgumentException.class, () -> CryptoUtils.decrypt("SM4", cipher));

        AppConfig.encryptEnabled = true;
        XBaseResponse response = new XBaseResponse();
        response.setRespCode("000000");
        response.setEncryptType("AES");
        response.setEncryptData(cipher);
        Dictionary dictionary = ResponseParser.parseObject(response, Dictionary.class);
        assertEquals("010-1234", dictionary.getValue());

        Converter<ResponseBody, ?> converter = new JsonConverterFactory()
                .responseBodyConverter(BaseEntity.class, new Annotation[0], null);
        String envelope = "{\"respCode\":\"000000\",\"respMsg\":\"ok\",\"encryptType\":\"AES\",\"encryptData\":\"" + cipher + "\"}";
        BaseEntity entity = (BaseEntity) converter.convert(ResponseBody.create(MediaType.parse("application/json"), envelope));
        assertEquals("热线", ((Map) entity.getParam()).get("name"));

        Map request = AppConfig.signParams(JSON.parseObject("{\"phone\":\"13812345678\"}"), "portal.v2account.sendCode");
        assertEquals("portal.v2account.sendCode", request.get("serviceId"));
        assertEquals("{\"phone\":\"13812345678\"}", CryptoUtils.decrypt("AES", (String) request.get("encryptData")));
    }

    @Test
    public void aReloginCodeFailsTheCallWithTheServerMessage() {
        CommonUserInfos.getInstance().setGroupPrefix("/xcehc/"); // as a sign-in sets it
        Converter<ResponseBody, ?> converter = new JsonConverterFactory()
                .responseBodyConverter(BaseEntity.class, new Annotation[0], null);
        String envelope = "{\"respCode\":\"050073\",\"respMsg\":\"登录已失效，请重新登录\"}";
        IOException e = assertThrows(IOException.class,
                () -> converter.convert(ResponseBody.create(MediaType.parse("application/json"), envelope)));
        assertEquals("登录已失效，请重新登录", e.getMessage());
    }
}
