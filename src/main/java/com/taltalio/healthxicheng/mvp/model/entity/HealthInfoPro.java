/*
 * Carries one response payload of content sections as fourteen independent lists: three hold
 * MedicalIndexDTO menu entries (activity center, self-test, banner) and eleven hold HealthInfoDTO
 * articles. Each getter returns the exact list reference its setter stored, so no section is
 * copied or defaulted. A section that was never set stays null, so a caller must check each list
 * before iterating it. An empty list and a missing section therefore look different.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.util.List;

/**
 * The fields below add only the section lists on top of BaseDTO, and no logic ties one section to
 * another.
 */
public class HealthInfoPro extends BaseDTO {
    /**
     * 活动中心
     */
    private List<MedicalIndexDTO> activityCenter;
    /**
     * 灾难救助
     */
    private List<HealthInfoDTO> disasterControl;
    /**
     * 退潮模式
     */
    private List<HealthInfoDTO> ebb;
    /**
     * 妊娠护理
     */
    private List<HealthInfoDTO> gravidityCare;
    /**
     * 健康头条
     */
    private List<HealthInfoDTO> healthHeadline;
    /**
     * 健康信息百科
     */
    private List<HealthInfoDTO> healthInfoBaike;
    /**
     * 健康科普
     */
    private List<HealthInfoDTO> healthScience;
    /**
     * 健康自测
     */
    private List<MedicalIndexDTO> healthSelfTest;
    /**
     * 健康资讯热点新闻
     */
    private List<HealthInfoDTO> hotNews;
    /**
     * 头条Banner
     */
    private List<MedicalIndexDTO> ihpBannerList;
    /**
     * 知识课堂
     */
    private List<HealthInfoDTO> knowledgeClass;
    /**
     * 健康资讯、新闻
     */
    private List<HealthInfoDTO> news;
    /**
     * 公告通知
     */
    private List<HealthInfoDTO> notice;
    /**
     * 幻灯头条
     */
    private List<HealthInfoDTO> slideshow;

    /**
     * Returns the stored reference, so changes made through it are seen by every other holder of
     * this object.
     */
    public List<MedicalIndexDTO> getActivityCenter() {
        return activityCenter;
    }

    public List<HealthInfoDTO> getDisasterControl() {
        return disasterControl;
    }

    public List<HealthInfoDTO> getEbb() {
        return ebb;
    }

    public List<HealthInfoDTO> getGravidityCare() {
        return gravidityCare;
    }

    public List<HealthInfoDTO> getHealthHeadline() {
        return healthHeadline;
    }

    public List<HealthInfoDTO> getHealthInfoBaike() {
        return healthInfoBaike;
    }

    public List<HealthInfoDTO> getHealthScience() {
        return healthScience;
    }

    public List<MedicalIndexDTO> getHealthSelfTest() {
        return healthSelfTest;
    }

    public List<HealthInfoDTO> getHotNews() {
        return hotNews;
    }

    /**
     * Banner entries are MedicalIndexDTO items, and this returns null until setIhpBannerList runs.
     */
    public List<MedicalIndexDTO> getIhpBannerList() {
        return ihpBannerList;
    }

    public List<HealthInfoDTO> getKnowledgeClass() {
        return knowledgeClass;
    }

    public List<HealthInfoDTO> getNews() {
        return news;
    }

    public List<HealthInfoDTO> getNotice() {
        return notice;
    }

    /**
     * Follows the same rule as every getter here: null unless set, and never a fresh list.
     */
    public List<HealthInfoDTO> getSlideshow() {
        return slideshow;
    }

    /**
     * Stores the caller's list as is, with no null check and no copy, so later edits to that list
     * show up here.
     */
    public void setActivityCenter(List<MedicalIndexDTO> activityCenter) {
        this.activityCenter = activityCenter;
    }

    public void setDisasterControl(List<HealthInfoDTO> disasterControl) {
        this.disasterControl = disasterControl;
    }

    public void setEbb(List<HealthInfoDTO> ebb) {
        this.ebb = ebb;
    }

    public void setGravidityCare(List<HealthInfoDTO> gravidityCare) {
        this.gravidityCare = gravidityCare;
    }

    public void setHealthHeadline(List<HealthInfoDTO> healthHeadline) {
        this.healthHeadline = healthHeadline;
    }

    public void setHealthInfoBaike(List<HealthInfoDTO> healthInfoBaike) {
        this.healthInfoBaike = healthInfoBaike;
    }

    public void setHealthScience(List<HealthInfoDTO> healthScience) {
        this.healthScience = healthScience;
    }

    public void setHealthSelfTest(List<MedicalIndexDTO> healthSelfTest) {
        this.healthSelfTest = healthSelfTest;
    }

    public void setHotNews(List<HealthInfoDTO> hotNews) {
        this.hotNews = hotNews;
    }

    /**
     * Accepts null, which makes getIhpBannerList return null again.
     */
    public void setIhpBannerList(List<MedicalIndexDTO> ihpBannerList) {
        this.ihpBannerList = ihpBannerList;
    }

    public void setKnowledgeClass(List<HealthInfoDTO> knowledgeClass) {
        this.knowledgeClass = knowledgeClass;
    }

    public void setNews(List<HealthInfoDTO> news) {
        this.news = news;
    }

    public void setNotice(List<HealthInfoDTO> notice) {
        this.notice = notice;
    }

    /**
     * Replaces the slideshow section outright; the previous list is dropped, not merged.
     */
    public void setSlideshow(List<HealthInfoDTO> slideshow) {
        this.slideshow = slideshow;
    }

}
