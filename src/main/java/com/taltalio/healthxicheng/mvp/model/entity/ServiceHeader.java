package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务分组：标题、图标、菜单编码与组内菜单
 */
public class ServiceHeader implements Serializable {
    private List<MedicalIndexDTO> children;
    private String iconUrl;
    private String menuCode;
    private String title;

    public List<MedicalIndexDTO> getChildren() {
        return children;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getTitle() {
        return title;
    }
}
