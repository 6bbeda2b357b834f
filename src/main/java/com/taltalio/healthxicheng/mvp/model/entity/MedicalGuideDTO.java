/*
 * Describes one hospital entry for a guide listing: contact details, location, level, photos and
 * the services it offers. Almost every accessor is a plain store or return. The exception is
 * setMedicalService, which also rebuilds medicalServiceList by turning a comma-separated list of
 * codes into display labels. medicalServiceList therefore stays null until setMedicalService is
 * called, and it is replaced on every call.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class MedicalGuideDTO extends BaseDTO {
	private String accountId;

	private String address;

	private String areaCode;
    
    private String busRoute;

    /**
     * This is a primitive double, so an unset distance reads as 0.0, not null; nothing here
     * computes it from latitude and longitude.
     */
    private double distance;

	private String email;
	
    private String fullName;
    
    private String homepage;

	private String hospId;
    
    private String hospLevel;
    
    /**
     * Coordinates are kept as strings and must be parsed before any numeric use.
     */
    private String latitude;
    
    private String longitude;
    
    private String medicalArrival;
    
    private String medicalIcon;

	/**
	 * This is a primitive long, so a missing medical id reads as 0.
	 */
	private long medicalId;
    
    private String medicalPhoto;
    
    private String medicalService;//医院提供的服务
    
    private List<String> medicalServiceList;//医院提供的服务1-健康西城，2-预约，3-报告查询
    
    private String merchId;
    
    private String merchName;
    
    private String mobilePhone;
    
    private String planeGraph;
    
    private String postcode;
    
    /**
     * This is an Integer, so sort can be null, and unboxing it in a comparison without a check
     * throws NullPointerException.
     */
    private Integer sort;
    
    private String status;
    
    private String tel;
    
    private String webPageDir;
    
    private String zoneCode;


	public String getAccountId() {
		return accountId;
	}

	public String getAddress() {
		return address;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getBusRoute() {
		return busRoute;
	}
    
    public double getDistance() {
		return distance;
	}
    
    public String getEmail() {
		return email;
	}
    
    public String getFullName() {
		return fullName;
	}
    
    public String getHomepage() {
		return homepage;
	}
    
    public String getHospId() {
		return hospId;
	}
    
    public String getHospLevel() {
		return hospLevel;
	}
    
    public String getLatitude() {
		return latitude;
	}
    
    public String getLongitude() {
		return longitude;
	}
    
    public String getMedicalArrival() {
		return medicalArrival;
	}
    
    public String getMedicalIcon() {
		return medicalIcon;
	}
    
    public long getMedicalId() {
		return medicalId;
	}
    
    public String getMedicalPhoto() {
		return medicalPhoto;
	}
    
    public String getMedicalService() {
		return medicalService;
	}
    
    /**
     * This list is derived and is filled only by setMedicalService; there is no setter for it.
     */
    public List<String> getMedicalServiceList() {
		return medicalServiceList;
	}
    
    public String getMerchId() {
		return merchId;
	}
    
    public String getMerchName() {
		return merchName;
	}
    
    public String getMobilePhone() {
		return mobilePhone;
	}
    
    public String getPlaneGraph() {
		return planeGraph;
	}
    
    public String getPostcode() {
		return postcode;
	}
    
    public Integer getSort() {
		return sort;
	}
    
    public String getStatus() {
		return status;
	}
    
    public String getTel() {
		return tel;
	}
    
    public String getWebPageDir() {
		return webPageDir;
	}
    
    public String getZoneCode() {
		return zoneCode;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setBusRoute(String busRoute) {
		this.busRoute = busRoute;
	}
    
    /**
     * Accepts any value, including negatives; this class fixes no unit.
     */
    public void setDistance(double distance) {
		this.distance = distance;
	}
    
    public void setEmail(String email) {
		this.email = email;
	}
    
    public void setFullName(String fullName) {
		this.fullName = fullName;
	}
    
    public void setHomepage(String homepage) {
		this.homepage = homepage;
	}
    
    public void setHospId(String hospId) {
		this.hospId = hospId;
	}
    
    public void setHospLevel(String hospLevel) {
		this.hospLevel = hospLevel;
	}
    
    public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
    
    public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
    
    public void setMedicalArrival(String medicalArrival) {
		this.medicalArrival = medicalArrival;
	}
    
    public void setMedicalIcon(String medicalIcon) {
		this.medicalIcon = medicalIcon;
	}
    
    public void setMedicalId(long medicalId) {
		this.medicalId = medicalId;
	}
    
    public void setMedicalPhoto(String medicalPhoto) {
		this.medicalPhoto = medicalPhoto;
	}
    
    /**
     * Keeps the raw string, then rebuilds medicalServiceList from it. A null argument throws
     * NullPointerException at split, after the raw field has already been set.
     */
    public void setMedicalService(String medicalService) {
		this.medicalService = medicalService;
		// Splits on commas with no trimming, so " 2" does not match "2". An empty string yields
		// one empty token and therefore an empty list.
		String[] splitStrings = medicalService.split(",");
		// Creates a fresh list on each call, so labels from an earlier value never carry over.
		medicalServiceList = new ArrayList<>();
		// Each token maps on its own: "1,3" gives 健康西城 then 报告查询, "2,2" gives 预约 twice, and
		// unknown codes such as "4" are skipped.
		for (String string : splitStrings) {
			if("1".equals(string)){
				medicalServiceList.add("健康西城");
			}else if("2".equals(string)){
				medicalServiceList.add("预约");
			}else if("3".equals(string)){
				medicalServiceList.add("报告查询");
			}
		}
	}
    
    public void setMerchId(String merchId) {
		this.merchId = merchId;
	}
    
    public void setMerchName(String merchName) {
		this.merchName = merchName;
	}
    
    public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
    
    public void setPlaneGraph(String planeGraph) {
		this.planeGraph = planeGraph;
	}
    
    public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setWebPageDir(String webPageDir) {
		this.webPageDir = webPageDir;
	}

	/**
	 * Last plain setter; zoneCode and areaCode are stored independently and never cross-checked.
	 */
	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}
}
