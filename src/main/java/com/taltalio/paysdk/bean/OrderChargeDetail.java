/*
 * Models one line item of a charge: the item id, the charge and merchant order numbers, merchant
 * and sub-merchant codes, goods name and details, original and actual unit price, quantity, line
 * total, remark, creation and update times, and reserve slots. parse fills each of its seventeen
 * fields from a flat JSONObject by key, and the remaining methods are plain accessors plus a
 * toString that lists every field. OrderResult keeps a list of these next to its charge. Prices,
 * quantity and amounts are strings, so nothing here checks that price times quantity equals
 * chargeAmt.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单明细
 * <p>
 * ① id订单明细表主键id ② chargeNo聚宝云订单号 ③merchChargeNo商户订单号
 * ④merchCode商户号 ⑤subMerchCode子商户号 ⑥goodsName商品名称 ⑦goodsInfo商品详情
 * ⑧orgPrice商品原始单价 ⑨price商品单价 ⑩quantity购买商品数量 ⑾chargeAmt订单总额
 * ⑿remark订单备注标识 ⒀createTime创建时间 ⒁updateTime修改时间 ⒂reserve1预留字段1 ⒃
 * reserve2预留字段2 ⒄reverse2预留字段3
 */
public class OrderChargeDetail implements Serializable {

    /**
     * 订单明细表主键id
     */
    private String id;
    /**
     * 聚宝云订单号
     */
    private String chargeNo;
    /**
     * 商户订单号
     */
    private String merchChargeNo;
    /**
     * 商户号
     */
    private String merchCode;
    /**
     * 子商户号
     */
    private String subMerchCode;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品详情
     */
    private String goodsInfo;
    /**
     * 商品原始单价
     */
    private String orgPrice;
    /**
     * 商品单价
     */
    private String price;
    /**
     * 购买商品数量
     */
    private String quantity;
    /**
     * 订单总额
     */
    private String chargeAmt;
    /**
     * 订单备注标识
     */
    private String remark;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 预留字段1
     */
    private String reserve1;
    /**
     * 预留字段3
     */
    private String reverse2;
    /**
     * 预留字段2
     */
    private String reserve2;

    /**
     * Fields stay null until parse or the setters assign them.
     */
    public OrderChargeDetail() {
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * The item id as text. It is not checked for uniqueness across a list of details.
     */
    public String getId() {
        return id;
    }

    public String getMerchChargeNo() {
        return merchChargeNo;
    }

    public String getMerchCode() {
        return merchCode;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    /**
     * Returned as parsed text, for example "9.90". orgPrice is kept separately, and neither value
     * is derived from the other here.
     */
    public String getPrice() {
        return price;
    }

    /**
     * The quantity as text, for example "2" for a JSON number 2. A caller must convert it before
     * multiplying.
     */
    public String getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    /**
     * Accessor for the value read from the key spelled reverse2, which is separate from reserve2.
     * Both are kept and printed.
     */
    public String getReverse2() {
        return reverse2;
    }

    public String getSubMerchCode() {
        return subMerchCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 解析依赖json
     *
     * @param jsonObject
     */
    public void parse(JSONObject jsonObject) {

        // A null object is ignored and the current values survive. A non-null object overwrites
        // all seventeen fields.
        if (jsonObject != null) {
            // optString gives an empty string for a missing key and text for numbers. Parsing
            // {"id":7,"quantity":2} therefore leaves id "7", quantity "2" and "" in the other
            // fifteen fields.
            this.id = jsonObject.optString("id");
            this.chargeNo = jsonObject.optString("chargeNo");
            this.merchChargeNo = jsonObject.optString("merchChargeNo");
            this.merchCode = jsonObject.optString("merchCode");
            this.subMerchCode = jsonObject.optString("subMerchCode");
            this.goodsName = jsonObject.optString("goodsName");
            this.goodsInfo = jsonObject.optString("goodsInfo");
            this.orgPrice = jsonObject.optString("orgPrice");
            this.price = jsonObject.optString("price");
            this.quantity = jsonObject.optString("quantity");
            // The line total is copied as text and is not recomputed from price and quantity.
            this.chargeAmt = jsonObject.optString("chargeAmt");
            this.remark = jsonObject.optString("remark");
            // Creation and update times are copied as raw strings, with no date parsing or
            // ordering check.
            this.createTime = jsonObject.optString("createTime");
            this.updateTime = jsonObject.optString("updateTime");
            this.reserve1 = jsonObject.optString("reserve1");
            // Reads the key spelled reverse2, which differs from the reserve2 key read next, so
            // both values can coexist on one item.
            this.reverse2 = jsonObject.optString("reverse2");
            this.reserve2 = jsonObject.optString("reserve2");

        }

    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchChargeNo(String merchChargeNo) {
        this.merchChargeNo = merchChargeNo;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    /**
     * Sets only the value tied to the reverse2 key. reserve2 is left untouched.
     */
    public void setReverse2(String reverse2) {
        this.reverse2 = reverse2;
    }

    public void setSubMerchCode(String subMerchCode) {
        this.subMerchCode = subMerchCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order. Nothing is masked, and null fields print as
        // "null".
        return "OrderChargeDetail{" +
                "id='" + id + '\'' +
                ", chargeNo='" + chargeNo + '\'' +
                ", merchChargeNo='" + merchChargeNo + '\'' +
                ", merchCode='" + merchCode + '\'' +
                ", subMerchCode='" + subMerchCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsInfo='" + goodsInfo + '\'' +
                ", orgPrice='" + orgPrice + '\'' +
                ", price='" + price + '\'' +
                ", quantity='" + quantity + '\'' +
                ", chargeAmt='" + chargeAmt + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reverse2='" + reverse2 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                '}';
    }
}
