package com.taltalio.healthxicheng.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 服务菜单列表的一项：分组标题（isHeader 为 true，header 为标题）或分组中的一个菜单（t）
 */
public class ServiceSection extends SectionEntity<MedicalIndexDTO> {

    public ServiceSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ServiceSection(MedicalIndexDTO menu) {
        super(menu);
    }
}
