/*
 * A mutable holder for a single URL string, read and written through one getter/setter pair.
 */
package com.taltalio.inquiry.utils;

public class OpenCreditUrl {
    private String generateUrl;

    public String getGenerateUrl() {
        return generateUrl;
    }

    public void setGenerateUrl(String generateUrl) {
        this.generateUrl = generateUrl;
    }
}
