package com.drabetor.mylibrary.f;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabetor.mylibrary.net.config.AppSession;

import org.junit.Test;

public class TrustAllManagerTest {

    @Test
    public void onlyTheConfiguredServiceHostsPassHostnameVerification() {
        AppSession session = AppSession.getInstance();
        session.setBaseUrl("https://portal.example.test:8443");
        session.setIhpBaseUrl("https://ihp.example.test");
        TrustAllManager.WhitelistHostnameVerifier verifier = new TrustAllManager.WhitelistHostnameVerifier();

        assertTrue(verifier.verify("portal.example.test", null));
        assertTrue(verifier.verify("ihp.example.test", null));
        assertFalse(verifier.verify("evil.example.test", null));
    }
}
