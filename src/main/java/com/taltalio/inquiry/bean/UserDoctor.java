/*
 * Gathers a logged-in user's account data in one holder: balances, current and master cards,
 * family data, a session id, and nested user, IM and login objects. It has no logic. Every
 * reference starts null and isHasFamily starts false until set.
 */
package com.taltalio.inquiry.bean;

public class UserDoctor {
    /**
     * Both balances are strings, so callers parse them before comparing or calculating.
     */
    private String availableBalance;
    private String balance;
    private UserCard currentCard;
    /**
     * family and userCardLink are typed Object, so callers must inspect or cast them. Nothing here
     * fixes their shape.
     */
    private Object family;
    /**
     * The accessors are isHasFamily and setHasFamily, so bean-style tools see a property named
     * hasFamily, while the field itself is named isHasFamily.
     */
    private boolean isHasFamily;
    private String lstFamilySwitch;
    /**
     * mastertCard and currentCard are separate references. They may point to the same card or to
     * different ones, and nothing here links them.
     */
    private UserCard mastertCard;
    private String sessionId;
    private UserDoctorBase user;
    private Object userCardLink;
    private UserIm userIm;
    private UserDoctorLogin userLogin;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public UserCard getCurrentCard() {
        return currentCard;
    }

    public Object getFamily() {
        return family;
    }

    public String getLstFamilySwitch() {
        return lstFamilySwitch;
    }

    public UserCard getMastertCard() {
        return mastertCard;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserDoctorBase getUser() {
        return user;
    }

    public Object getUserCardLink() {
        return userCardLink;
    }

    public UserIm getUserIm() {
        return userIm;
    }

    public UserDoctorLogin getUserLogin() {
        return userLogin;
    }

    public boolean isHasFamily() {
        return isHasFamily;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrentCard(UserCard currentCard) {
        this.currentCard = currentCard;
    }

    public void setFamily(Object family) {
        this.family = family;
    }

    public void setHasFamily(boolean hasFamily) {
        isHasFamily = hasFamily;
    }

    public void setLstFamilySwitch(String lstFamilySwitch) {
        this.lstFamilySwitch = lstFamilySwitch;
    }

    public void setMastertCard(UserCard mastertCard) {
        this.mastertCard = mastertCard;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUser(UserDoctorBase user) {
        this.user = user;
    }

    public void setUserCardLink(Object userCardLink) {
        this.userCardLink = userCardLink;
    }

    public void setUserIm(UserIm userIm) {
        this.userIm = userIm;
    }

    public void setUserLogin(UserDoctorLogin userLogin) {
        this.userLogin = userLogin;
    }
}
