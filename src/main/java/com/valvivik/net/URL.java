/*
 * Wraps a java.net.URL held in a public field, forwarding the query and content methods to it
 * unchanged while routing each connection it opens through wrapConnection. openConnection, with or
 * without a proxy, and openStream all pass the platform connection to wrapConnection. That method
 * substitutes HttpsConnectionWrapper or HttpConnectionWrapper for HTTP(S) connections and returns
 * any other connection as it is. equals and hashCode delegate to the wrapped URL, so two wrappers
 * compare equal exactly when their inner URLs do.
 */
package com.valvivik.net;

import com.valvivik.HttpConnectionWrapper;
import com.valvivik.HttpsConnectionWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class URL {
    /**
     * The instance every method delegates to; because it is public and mutable, reassigning it
     * changes what all later calls on this wrapper see.
     */
    public java.net.URL url;

    public URL(String str) throws MalformedURLException {
        url = new java.net.URL(str);
    }

    public URL(String protocol, String host, int port, String file) throws MalformedURLException {
        url = new java.net.URL(protocol, host, port, file);
    }

    public URL(String protocol, String host, int port, String file, URLStreamHandler handler) throws MalformedURLException {
        url = new java.net.URL(protocol, host, port, file, handler);
    }

    public URL(String protocol, String host, String file) throws MalformedURLException {
        url = new java.net.URL(protocol, host, file);
    }

    /**
     * Keeps the given instance rather than building a new one, so this wrapper and the caller
     * share the same java.net.URL.
     */
    public URL(java.net.URL context) throws MalformedURLException {
        url = context;
    }

    public URL(java.net.URL context, String spec) throws MalformedURLException {
        url = new java.net.URL(context, spec);
    }

    public URL(java.net.URL context, String spec, URLStreamHandler handler) throws MalformedURLException {
        url = new java.net.URL(context, spec, handler);
    }

    /**
     * Installs the factory process-wide on java.net.URL, which accepts this only once per JVM and
     * throws an Error on a second call.
     */
    public static synchronized void setURLStreamHandlerFactory(URLStreamHandlerFactory fac) {
        java.net.URL.setURLStreamHandlerFactory(fac);
    }
    public URLConnection wrapConnection(URLConnection connection)
    {
        // The https wrapper needs both an https protocol, compared lowercase with Locale.US so
        // "HTTPS" matches, and an HttpsURLConnection at runtime. Any other HttpURLConnection gets
        // the plain HTTP wrapper, and an ftp: or file: connection is returned unchanged.
        if (url.getProtocol().toLowerCase(Locale.US).equals("https") && connection instanceof HttpsURLConnection) {
            return new HttpsConnectionWrapper((HttpsURLConnection) connection);
        } else if (connection instanceof HttpURLConnection) {
            return new HttpConnectionWrapper((HttpURLConnection) connection);
        }
        return connection;
    }
    @Override
    public boolean equals(Object obj) {
        // Relies on java.net.URL.equals, which may resolve host names, so comparing wrappers can
        // block on the network.
        return obj instanceof URL && url.equals(((URL) obj).url);
    }

    public String getAuthority() {
        return url.getAuthority();
    }

    public final Object getContent() throws IOException {
        return url.getContent();
    }

    public final Object getContent(Class[] classes) throws IOException {
        return url.getContent(classes);
    }

    public int getDefaultPort() {
        return url.getDefaultPort();
    }

    public String getFile() {
        return url.getFile();
    }

    public String getHost() {
        return url.getHost();
    }

    public String getPath() {
        return url.getPath();
    }

    public int getPort() {
        return url.getPort();
    }

    public String getProtocol() {
        return url.getProtocol();
    }

    public String getQuery() {
        return url.getQuery();
    }

    public String getRef() {
        return url.getRef();
    }

    public String getUserInfo() {
        return url.getUserInfo();
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    public URLConnection openConnection() throws IOException {
        return wrapConnection(url.openConnection());
    }

    public URLConnection openConnection(Proxy proxy) throws IOException {
        return wrapConnection(url.openConnection(proxy));
    }

    /**
     * Going through openConnection means the stream comes from the wrapped connection, not from
     * java.net.URL.openStream.
     */
    public final InputStream openStream() throws IOException {
        return openConnection().getInputStream();
    }

    /**
     * Takes a java.net.URL rather than this wrapper, so to compare with another wrapper, pass its
     * url field.
     */
    public boolean sameFile(java.net.URL other) {
        return url.sameFile(other);
    }

    public String toExternalForm() {
        return url.toExternalForm();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public URI toURI() throws URISyntaxException {
        return url.toURI();
    }
}
