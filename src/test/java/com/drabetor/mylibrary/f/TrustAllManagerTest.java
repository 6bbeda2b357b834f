package com.drabetor.mylibrary.f;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabetor.mylibrary.net.config.AppSession;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLSession;

public class TrustAllManagerTest {

    /** A certificate whose subject alternative names are portal.example.test and ihp.example.test. */
    private static final String SERVICE_CERT = ""
            + "-----BEGIN CERTIFICATE-----\n"
            + "MIIBxjCCAW2gAwIBAgIUWrQDeG6LOUh4+PO+9z00Je2/gXAwCgYIKoZIzj0EAwIw\n"
            + "HjEcMBoGA1UEAwwTcG9ydGFsLmV4YW1wbGUudGVzdDAgFw0yNjEyMTcwOTM0MDZa\n"
            + "GA8yMTI2MTEyMzA5MzQwNlowHjEcMBoGA1UEAwwTcG9ydGFsLmV4YW1wbGUudGVz\n"
            + "dDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABJB38PhVkcXLSsRoTiki26ioAkIm\n"
            + "Y3wu1FarwXxe8/Rs4bkU1zLEAEox0mWNkH3RL5SVzonDW0mqaH8fjETFA/OjgYYw\n"
            + "gYMwHQYDVR0OBBYEFAVpcdwvaZbFuqg9JL4ejJmZwb2+MB8GA1UdIwQYMBaAFAVp\n"
            + "cdwvaZbFuqg9JL4ejJmZwb2+MA8GA1UdEwEB/wQFMAMBAf8wMAYDVR0RBCkwJ4IT\n"
            + "cG9ydGFsLmV4YW1wbGUudGVzdIIQaWhwLmV4YW1wbGUudGVzdDAKBggqhkjOPQQD\n"
            + "AgNHADBEAiAHRihzD+vQdBYMBlG3QxTXu1+UfT2YRpsTqoCq65CUPwIgbQnuTBzP\n"
            + "U3EhEH6tdSaLhnO6Rh8Rl2x5Fs7PxlHu49Q=\n"
            + "-----END CERTIFICATE-----\n";

    /** The TLS session of a server that presented SERVICE_CERT. */
    private static SSLSession serviceSession() throws Exception {
        final Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(SERVICE_CERT.getBytes(StandardCharsets.US_ASCII)));
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[]{cert} : null);
    }

    @Test
    public void onlyTheConfiguredServiceHostsPassHostnameVerification() throws Exception {
        AppSession session = AppSession.getInstance();
        session.setBaseUrl("https://portal.example.test:8443");
        session.setIhpBaseUrl("https://ihp.example.test");
        TrustAllManager.WhitelistHostnameVerifier verifier = new TrustAllManager.WhitelistHostnameVerifier();

        SSLSession tls = serviceSession();
        assertTrue(verifier.verify("portal.example.test", tls));
        assertTrue(verifier.verify("ihp.example.test", tls));
        assertFalse(verifier.verify("evil.example.test", tls));
    }
}
