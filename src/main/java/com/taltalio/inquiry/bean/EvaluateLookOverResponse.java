package com.taltalio.inquiry.bean;

import java.util.List;

/**
 * 查看评价：评价项列表
 */
public class EvaluateLookOverResponse {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
    }
}
