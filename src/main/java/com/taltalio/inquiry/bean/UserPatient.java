/*
 * Gathers one patient session's state into a bean: balances as text, the current and master
 * UserCard, a UserBase, a UserIm, a UserLogin, a CurrRelation and loosely typed family data. Each
 * field is reached only through its own getter and setter, with no logic linking one field to
 * another.
 */
package com.taltalio.inquiry.bean;

public class UserPatient {
    /**
     * availableBalance and balance are separate text values. This class neither computes one from
     * the other nor checks how they relate.
     */
    private String availableBalance;
    private String balance;
    private CurrRelation currRelation;
    private UserCard currentCard;
    /**
     * family and userCardLink are typed Object, so their runtime type depends on whatever filled
     * them. Check it before casting.
     */
    private Object family;
    /**
     * A primitive boolean, so it reads false when never set or absent from the input.
     */
    private boolean isHasFamily;
    private String lstFamilySwitch;
    /**
     * currentCard and mastertCard are both UserCard but independent. Nothing makes them point to
     * the same card or to different ones.
     */
    private UserCard mastertCard;
    private String sessionId;
    private UserBase user;
    private Object userCardLink;
    private UserIm userIm;
    private UserLogin userLogin;

    public String getAvailableBalance() {
        return this.availableBalance;
    }

    public String getBalance() {
        return this.balance;
    }

    public CurrRelation getCurrRelation() {
        return this.currRelation;
    }

    public UserCard getCurrentCard() {
        return this.currentCard;
    }

    public Object getFamily() {
        return this.family;
    }

    public String getLstFamilySwitch() {
        return this.lstFamilySwitch;
    }

    public UserCard getMastertCard() {
        return this.mastertCard;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public UserBase getUser() {
        return this.user;
    }

    public Object getUserCardLink() {
        return this.userCardLink;
    }

    public UserIm getUserIm() {
        return this.userIm;
    }

    public UserLogin getUserLogin() {
        return this.userLogin;
    }

    public boolean isHasFamily() {
        return this.isHasFamily;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrRelation(CurrRelation currRelation) {
        this.currRelation = currRelation;
    }

    public void setCurrentCard(UserCard currentCard) {
        this.currentCard = currentCard;
    }

    public void setFamily(Object family) {
        this.family = family;
    }

    /**
     * The accessors are isHasFamily() and setHasFamily(), so bean-style tools see a property named
     * hasFamily. Field-based tools such as Gson use the key isHasFamily instead. Renaming either
     * side changes which JSON key fills this field.
     */
    public void setHasFamily(boolean isHasFamily) {
        this.isHasFamily = isHasFamily;
    }

    public void setLstFamilySwitch(String lstFamilySwitch) {
        this.lstFamilySwitch = lstFamilySwitch;
    }

    /**
     * The parameter is named userCard rather than after the field, but this is the same plain
     * assignment as the other setters.
     */
    public void setMastertCard(UserCard userCard) {
        this.mastertCard = userCard;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setUserCardLink(Object userCardLink) {
        this.userCardLink = userCardLink;
    }

    public void setUserIm(UserIm userIm) {
        this.userIm = userIm;
    }

    public void setUserLogin(UserLogin userLogin) {
        this.userLogin = userLogin;
    }
}
