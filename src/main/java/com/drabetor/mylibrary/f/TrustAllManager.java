/*
 * Supplies TLS pieces built around one X509TrustManager, which sends server-certificate checks to
 * the platform's default trust manager. createSslSocketFactory wraps that manager in a TLS
 * SSLContext. WhitelistHostnameVerifier accepts only hosts listed in the AppSession whitelist that
 * also pass OkHttp's standard hostname match against the certificate.
 */
package com.drabetor.mylibrary.f;

import com.drabetor.mylibrary.net.config.AppSession;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
    /**
     * Returns null if creating or initialising the TLS context fails, after printing the stack
     * trace, so callers must handle a null factory.
     */
    public static SSLSocketFactory createSslSocketFactory()
    {
        SSLSocketFactory ssfFactory = null;
        try
        {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ssfFactory;
    }
    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

    }
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509Certificates, s);
    }

    /**
     * Builds a new factory from the system key store on every call and returns its first
     * X509TrustManager. Setup errors are rethrown as CertificateException, so the handshake fails.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array means no certificate issuers are advertised as accepted.
        return new X509Certificate[0];
    }
    static public class WhitelistHostnameVerifier implements HostnameVerifier {
        public WhitelistHostnameVerifier() {
        }

        /**
         * Both checks must pass. The hostname must be in the whitelist exactly as given, and it
         * must also match the peer certificate.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 只允许白名单中的主机
            return AppSession.getInstance().getHostWhitelist().contains(hostname)
                    && OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }
}
