/*
 * Groups a current card and a master card, both UserCard, with a UserInfo and a UserLogin. The two
 * cards are independent references that may point to the same object or to different ones, and
 * nothing here keeps them consistent.
 */
package com.taltalio.inquiry.bean;

public class CurrRelation {

    private UserCard currentCard;
    private UserCard masterCard;
    private UserInfo userInfo;
    private UserLogin userLogin;

    public UserCard getCurrentCard() {
        return currentCard;
    }

    public UserCard getMasterCard() {
        return masterCard;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserLogin getUserLogin() {
        return userLogin;
    }

    public void setCurrentCard(UserCard currentCard) {
        this.currentCard = currentCard;
    }

    public void setMasterCard(UserCard masterCard) {
        this.masterCard = masterCard;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserLogin(UserLogin userLogin) {
        this.userLogin = userLogin;
    }
}
