/*
 * Bundles the login response: session id, balances, user, cards, family, link, token and ehc data.
 * Two setters do more than store. Setting the current medical card or the user-card link also
 * writes values into the shared CommonUserInfos instance, so code reading that instance sees them
 * once those setters have run.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.common.bean.CommonUserInfos;

public class LoginVO extends BaseBean {
	
	private String sessionId;
	
	/**
	 * 系统运营商（社保中心）账户余额
	 */
	private String balance;
	
	/**
	 * 用户账户余额
	 */
	private String availableBalance;
	
	/**
	 * 用户信息住址dto
	 */
	private UserDTO userDTO;
	
	/**
	 * 卡信息
	 */
	private MedicalCardDTO currentMedicalCardDTO;
	/**
	 * Kept separate from currentMedicalCardDTO; its setter writes nothing to CommonUserInfos.
	 */
	private MedicalCardDTO mastertMedicalCardDTO;
	
	private Family family;
	
	/**
	 * 多键值维护
	 */
    private UserCardLinkDTO userCardLinkDTO;
    
    /**
     * oauth2返回的token
     */
    private UserLoginToken userLoginToken;

	/**
	 * ehc返回数据
	 */
    private EhcInfo ehcInfoDTO;
    

	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getBalance() {
		return balance;
	}

	public MedicalCardDTO getCurrentMedicalCardDTO() {
		return currentMedicalCardDTO;
	}

	public EhcInfo getEhcInfoDTO() {
		return ehcInfoDTO;
	}

	public Family getFamily() {
		return family;
	}

	public MedicalCardDTO getMastertMedicalCardDTO() {
		return mastertMedicalCardDTO;
	}

	public String getSessionId() {
		return sessionId;
	}

	public UserCardLinkDTO getUserCardLinkDTO() {
		return userCardLinkDTO;
	}

	public UserDTO getUserDTO() {
		return userDTO;
	}

	public UserLoginToken getUserLoginToken() {
		return userLoginToken;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * Stores the card, then copies name, phone, card number and id into CommonUserInfos. Passing
	 * null leaves this field null but keeps any values an earlier call copied there.
	 */
	public void setCurrentMedicalCardDTO(MedicalCardDTO currentMedicalCardDTO) {
		this.currentMedicalCardDTO = currentMedicalCardDTO;
		//将当前登录用户对应的患者ID存入commonUserInfos信息
		if(currentMedicalCardDTO != null){
			CommonUserInfos.getInstance().setName(currentMedicalCardDTO.getName());
			CommonUserInfos.getInstance().setPhone(currentMedicalCardDTO.getPhone());
			CommonUserInfos.getInstance().setCardNo(currentMedicalCardDTO.getCardNo());
			// The id goes through String.valueOf, so CommonUserInfos receives it as text.
			CommonUserInfos.getInstance().setMedicalCardId(String.valueOf(currentMedicalCardDTO.getId()));
		}
	}

	public void setEhcInfoDTO(EhcInfo ehcInfoDTO) {
		this.ehcInfoDTO = ehcInfoDTO;
	}

	public void setFamily(Family family) {
		this.family = family;
	}

	public void setMastertMedicalCardDTO(MedicalCardDTO mastertMedicalCardDTO) {
		this.mastertMedicalCardDTO = mastertMedicalCardDTO;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Follows the same pattern as setCurrentMedicalCardDTO: a non-null link pushes its id, as
	 * text, to CommonUserInfos, while null only clears this field.
	 */
	public void setUserCardLinkDTO(UserCardLinkDTO userCardLinkDTO) {
		this.userCardLinkDTO = userCardLinkDTO;
		if(userCardLinkDTO!=null){
			//将当前登录用户多键值维护表id存入commonUserInfos信息
			CommonUserInfos.getInstance().setUserCardLinkDTOId(String.valueOf(userCardLinkDTO.getId()));
		}
	}

	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
	
	public void setUserLoginToken(UserLoginToken userLoginToken) {
		this.userLoginToken = userLoginToken;
	}
	
	
}
