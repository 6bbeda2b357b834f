/*
 * Holds the start parameters of one transaction. Each field with an l_2 annotation is tied to the
 * tag number given there, and preProcessed carries no tag. Boolean and media settings are stored
 * as the int values FLAG_NO (0) and FLAG_YES (1). EmvTransfer fills a fresh instance in
 * prepareTransParams, then rewrites entryMode on every regular step before passing it to the
 * subclass.
 */
package com.newland.me.emv;

import com.newland.mtype.module.common.emv.l_2;

/**
 * PBOC启动参数
 */
public class EmvTransParams extends com.newland.mtype.module.common.emv.c_2 {

    /**
     * Amounts are digit strings in minor units: EmvTransfer.formatAmount turns 12.34 into "1234".
     */
    @l_2(tag = 0x9F02)
    private String amount;
    @l_2(tag = 0x9F03)
    private String otherAmount;
    @l_2(tag = 0x9C)
    private int transactionType;
    @l_2(tag = 0xDF7C)
    private int processMode;
    @l_2(tag = 0xDF71)
    private int entryMode;
    @l_2(tag = 0xDF73)
    private int kernelMode;
    /**
     * The arrays are stored and returned as given, without copying.
     */
    @l_2(tag = 0xDF74)
    private byte[] issuerData;
    @l_2(tag = 0xDF35)
    private byte[] tagData;
    /**
     * Defaults to CARD_TYPE_ICC, which is 0, so an instance starts as IC until changed.
     */
    @l_2(tag = 0xDF70)
    private int cardMediaType = CARD_TYPE_ICC;
    /**
     * Has no tag annotation. EmvTransfer sets it when its listener is an a_2 whose j() returns
     * true.
     */
    private boolean preProcessed;

    /**
     * Starts as FLAG_YES, so it reads as enabled until setEnabledFlag(false) is called.
     */
    @l_2(tag = 0xDF72)
    private int enabledFlag = FLAG_YES;
    public static final int FLAG_NO = 0;
    public static final int FLAG_YES = 1;

    /**
     * The card type constants reuse the flag values, which is why EmvTransfer passes FLAG_NO and
     * FLAG_YES to setCardMediaType.
     */
    public static final int CARD_TYPE_ICC = FLAG_NO;

    public static final int CARD_TYPE_RF = FLAG_YES;

    public byte[] getIssuerData() {
        return issuerData;
    }

    public byte[] getTagData() {
        return tagData;
    }

    public int getProcessMode() {
        return processMode;
    }

    public boolean isPreProcessed() {
        return preProcessed;
    }

    public String getAmount() {
        return amount;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEnabledFlag(boolean enabled) {
        this.enabledFlag = enabled ? FLAG_YES : FLAG_NO;
    }

    public void setIssuerData(byte[] issuerData) {
        this.issuerData = issuerData;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setCardMediaType(int cardMediaType) {
        this.cardMediaType = cardMediaType;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setPreProcessed(boolean preProcessed) {
        this.preProcessed = preProcessed;
    }

    public void setTagData(byte[] tagData) {
        this.tagData = tagData;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setEntryMode(int entryMode) {
        this.entryMode = entryMode;
    }

    public int getCardMediaType() {
        return cardMediaType;
    }

    public void setKernelMode(int kernelMode) {
        this.kernelMode = kernelMode;
    }

    public int getEntryMode() {
        return entryMode;
    }

    public void setProcessMode(int processMode) {
        this.processMode = processMode;
    }

    /**
     * Any stored value other than 1 reads as false.
     */
    public boolean isEnabledFlag() {
        return enabledFlag == FLAG_YES;
    }

    public int getKernelMode() {
        return kernelMode;
    }
}
