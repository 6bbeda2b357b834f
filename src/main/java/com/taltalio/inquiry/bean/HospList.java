/*
 * Holds a list of hospital entries, each with an app id, app secret, display name and URL kept as
 * raw strings. Both the outer class and Hosp are Serializable, which Java serialization of the
 * outer object needs, since the list elements are written along with it.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

public class HospList implements Serializable {
    private List<Hosp> hospitalList;

    public List<Hosp> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<Hosp> hospitalList) {
        this.hospitalList = hospitalList;
    }

    /**
     * Every getter returns the stored value unchanged, so any field left unset reads as null.
     */
    public static class Hosp implements Serializable {
        private String appId;
        private String appSecret;
        private String hospName;
        private String url;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getHospName() {
            return hospName;
        }

        public String getUrl() {
            return url;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
