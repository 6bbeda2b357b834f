package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 贴图消息：贴图分类与贴图名
 */
public class StickerAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(3);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }
}
