/*
 * Envelope whose Param wraps a single CardRecord.Record together with an alert type and a message.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

public class CardRecordEntity extends BaseEntity<CardRecordEntity.Param>{

    /**
     * Static nested class, unlike the Param classes of the certify entities, so it can be created
     * without an enclosing CardRecordEntity; its cardRecord field still has CardRecord's inner
     * Record type.
     */
    public static class Param {

        private String alertType;
        private String message;
        private CardRecord.Record cardRecord;

        public String getAlertType() {
            return alertType;
        }

        public String getMessage() {
            return message;
        }

        public CardRecord.Record getCardRecord() {
            return cardRecord;
        }

        public void setAlertType(String alertType) {
            this.alertType = alertType;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCardRecord(CardRecord.Record cardRecord) {
            this.cardRecord = cardRecord;
        }
    }
}
