/*
 * Describes one configurable menu or index entry: identity, a parent link for nesting, display
 * text and icons, per-platform jump targets and audit fields. There is no no-arg constructor, so
 * code using new must pass at least title, isAndroidUrl and androidUrl, optionally followed by url
 * and menuCode. Most accessors just store and return a field; setType also fills typeName for
 * three codes. Almost every field is a string, so flags such as enabled, state and isAndroidUrl
 * hold text rather than booleans.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization; every field is a String or an
 * int, so no field blocks that.
 */
public class MedicalIndexDTO implements Serializable {
    /**
     * serialVersionUID 的作用
     * 序列化时保持版本的兼容性，即在版本升级时反序列化仍保持对象的唯一性。
     */
    private static final long serialVersionUID = 1L;

    /**
     * medicalindex表的id(主键)
     */
    private String indexId;

    /**
     * 菜单父节点，可用于无限级菜单，比如显示内容横软结合，一个首页有一个横向显示的菜单，有一个列表类型的菜单，一个纵向的菜单，每个纵向菜单又有n个横向的菜单对应。
     */
    private String parentMenuId;

    /**
     * 排序字段
     */
    private String sort;

    /**
     * 定义条记录的状态为菜单还是icon,或者底部导航栏或者首页查询滚动条。0表示导航栏菜单1表示底部导航条2表示smallicon3表示按钮类型(用于首页查询上部)4表示底部上层的tab按钮
     */
    private String type;

    /**
     * 类型名称pc端把该数字转换成实际的名字
     */
    private String typeName;

    /**
     * 首页文字介绍或者按钮链接app本地插件地址
     */
    private String content;

    /**
     * 图标路径，（需要将原始图片切割成常规图和选中图并转成base64格式的字符串，即存储切割好的图的路径,前端首先解析这个字段，如果icon图片不存在则用图标url）
     */
    private String iconUrl;

    /**
     * 是否启用
     */
    private String enabled;

    /**
     * 前端对应的插件名称(用于插件化实现)
     */
    private String pluginName;

    /**
     * app的接口地址
     */
    private String url;

    /**
     * 该菜单说明
     */
    private String explain;

    /**
     * 是否有url
     */
    private String isAndroidUrl;

    /**
     * 安卓跳转页面的URL
     */
    private String androidUrl;

    /**
     * 是否有jsurl
     */
    private String IsIosUrl;

    /**
     * ios跳转页面的URL
     */
    private String iosUrl;

    /**
     * native/web/wechat/alipay,支持原生,网页,微信平台,支付宝平,等等，默认是移动端app(本系统走的还是第一个)；用于区分不同的前端平台，同时也明确了用户要访问该菜单的时候要不要登陆
     */
    private String needLogin;

    /**
     * web对应的跳转地址（需要前端打开该地址）
     */
    private String webUrl;

    /**
     * 菜单名字
     */
    private String title;

    /**
     * 显示内容
     */
    private String desc;

    /**
     * 显示内容时暂时不开发
     */
    private String version;

    /**
     * 显示内容时暂时不开发
     */
    private String callType;

    /**
     * 按钮上的小图标，用于区分功能
     */
    private String icon;

    /**
     * 跳转方式red_url:跳转到外部连接(如果pc端点击此按钮，则需要前端打开新tab页)red_noparam_method:跳转到app本地地址，并且不需要给
     * jsbridge带参（h5无需关系该类型）redr_hasparam_method:跳转到app本地地址，并且需要给jsbridge带参(h5无需关系该类型）red_header_method:获取http头比如token放到http头里面
     */
    private String menuMark;

    /**
     * 是否对外显示(0为不显示1为显示)
     */
    private String state;

    /**
     * 菜单图标存储图片的路径
     */
    private String imgUrl;

    /**
     * 显示内容时暂时不开发
     */
    private int sortNum;
    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 菜单的编码
     */
    private String menuCode;

    /**
     * 创建人
     */
    private String createUserId;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 修改人
     */
    private String updateUserId;

    /**
     * 修改时间
     */
    private String updateTime;

    /**
     * 菜单提示文字
     */
    protected String tip;


    /**
     * Sets only title, isAndroidUrl and androidUrl; every other String field starts null and
     * sortNum starts at 0.
     */
    public MedicalIndexDTO(String title, String isAndroidUrl, String androidUrl) {
        // Calls Object's constructor, since the class extends nothing else, so it adds no
        // behaviour.
        super();
        this.title = title;
        this.isAndroidUrl = isAndroidUrl;
        this.androidUrl = androidUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getCallType() {
        return callType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getExplain() {
        return explain;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndexId() {
        return indexId;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    /**
     * The flag is text, so a test must compare strings, and null means it was never set.
     */
    public String getIsAndroidUrl() {
        return isAndroidUrl;
    }

    /**
     * Reads the field spelled IsIosUrl, which is the one setIsIosUrl writes.
     */
    public String getIsIosUrl() {
        return IsIosUrl;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuMark() {
        return menuMark;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getParentMenuId() {
        return parentMenuId;
    }

    public String getPluginName() {
        return pluginName;
    }

    /**
     * Because sort is text, comparing these values orders them as strings, so "10" sorts before
     * "9".
     */
    public String getSort() {
        return sort;
    }

    /**
     * Separate from sort; as an int it reads 0 when never set.
     */
    public int getSortNum() {
        return sortNum;
    }

    public String getState() {
        return state;
    }

    /**
     * Because tip is protected, subclasses can also write it directly, bypassing this pair of
     * accessors.
     */
    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Holds whichever value was written last, either by setTypeName or by the label that setType
     * derives.
     */
    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Plain store that does not update isAndroidUrl, so set both together to keep them consistent.
     */
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public void setIsAndroidUrl(String isAndroidUrl) {
        this.isAndroidUrl = isAndroidUrl;
    }

    /**
     * Writes IsIosUrl without "this.", which works because the parameter name differs in case.
     */
    public void setIsIosUrl(String isIosUrl) {
        IsIosUrl = isIosUrl;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuMark(String menuMark) {
        this.menuMark = menuMark;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * Setting sort does not touch sortNum, and setting sortNum does not touch sort.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores type, then derives typeName for three codes: "1" gives 手机app, "2" gives 微信 and "3"
     * gives 支付宝. Any other value, such as "0" or "4", leaves typeName untouched, so setType("1")
     * followed by setType("4") still reads 手机app.
     */
    public void setType(String type) {
        this.type = type;
        // Calling equals on the literal avoids NullPointerException, so a null type is stored and
        // matches nothing.
        if ("1".equals(type)) {
            this.typeName = "手机app";
        } else if ("2".equals(type)) {
            this.typeName = "微信";
        } else if ("3".equals(type)) {
            this.typeName = "支付宝";
        }
    }

    /**
     * Overrides any label setType derived, but calling setType with "1", "2" or "3" afterwards
     * overwrites it again, so the order of the two calls decides the result.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stored as given; nothing here links webUrl, url, androidUrl and iosUrl to one another.
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * @param title  菜单名字
     * @param isAndroidUrl  是否有外跳链接
     * @param androidUrl  跳转申请链接
     * @param url  请求的接口
     */
    public MedicalIndexDTO(String title, String isAndroidUrl, String androidUrl, String url) {
        // Does the same as the three-argument constructor plus url; menuCode stays null.
        super();
        this.title = title;
        this.isAndroidUrl = isAndroidUrl;
        this.androidUrl = androidUrl;
        this.url = url;
    }
    
    /**
     * @param title  菜单名字
     * @param isAndroidUrl  是否有外跳链接
     * @param androidUrl  跳转申请链接
     * @param url  请求的接口
     * @param menuCode   菜单编码
     */
    public MedicalIndexDTO(String title, String isAndroidUrl, String androidUrl, String url, String menuCode) {
        // Five-argument form; the order of the assignments does not matter because each one writes
        // a different field.
        super();
        this.title = title;
        this.isAndroidUrl = isAndroidUrl;
        this.androidUrl = androidUrl;
        this.menuCode = menuCode;
        this.url = url;
    }

    /**
     * Static accessor for the fixed serialVersionUID of 1; changing that constant makes instances
     * serialized earlier unreadable.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
