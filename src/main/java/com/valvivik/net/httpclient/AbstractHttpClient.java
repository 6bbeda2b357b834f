/*
 * Implements HttpClient by forwarding configuration calls to an Apache AbstractHttpClient delegate
 * and sending every execute overload through prepareRequest and processResponse. The target host
 * or the request URL selects an MSecClient. prepareRequest sets that client's header and, for
 * valid URLs, wraps the body in an ApacheEncryptingHttpEntity before the delegate sends the
 * request. processResponse reports the response header and, for valid URLs, gunzips the body when
 * needed and then decrypts it. Overloads that take a ResponseHandler run the handler on the
 * processed response and then consume the original entity.
 */
package com.valvivik.net.httpclient;

import com.valvivik.ApacheEncryptingHttpEntity;
import com.valvivik.MSecClient;
import com.valvivik.CodeLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.auth.AuthSchemeRegistry;
import org.apache.http.client.AuthenticationHandler;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.cookie.CookieSpecRegistry;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestExecutor;

public abstract class AbstractHttpClient implements HttpClient {

	/**
	 * decodeResponseEntity reads this many bytes and then indexes the first two, so the value must
	 * be at least 2.
	 */
	public static int gzipMagicLength = 2;
	
	/**
	 * Connections, interceptors and settings all live in the delegate, and the wrapper keeps no
	 * other instance state.
	 */
	public final org.apache.http.impl.client.AbstractHttpClient delegate;

	public AbstractHttpClient(final org.apache.http.impl.client.AbstractHttpClient delegate) {
		super();
		this.delegate = delegate;
		CodeLogger.logIfDebug(6004);
	}

	public static HttpRequest prepareRequest(MSecClient client, HttpRequest request) {
		boolean isValid = client.isUrlValid();
		// Valid URLs request header version 2 and all others request version 0.
		int version = isValid?2:0;
		String _key = client.getHeaderKey();
		String r = client.getRequestHeader(version);
		// Without both a header name and a value the request is returned untouched, with no header
		// and no encryption.
		if(_key==null || "".equals(_key) || r==null || "".equals(r)) {
			return request;
		}
		request.setHeader(_key, r);
		// Only a request with a body, sent to a URL the client reports as valid, has its entity
		// replaced; any other request gets the header only.
		if(isValid && request instanceof HttpEntityEnclosingRequest) {
			HttpEntity entity = ((HttpEntityEnclosingRequest)request).getEntity();
			if(entity==null) {
				return request;
			}
			// The plain body's content type is copied onto the request before the entity is
			// wrapped.
			if (request.getFirstHeader("Content-Type") == null) {
				request.setHeader(entity.getContentType());
			}
			// create a copy of original request.
			if(request instanceof HttpEntityEnclosingRequestBase) {
				try {
					// The clone receives the encrypted entity and the caller's request keeps its
					// plain one. The header added above is on both, and if cloning fails the
					// caller's object is modified.
					request = (HttpUriRequest) ((HttpEntityEnclosingRequestBase)request).clone();
				} catch (CloneNotSupportedException e) {
					//ignore
				}
			}

			// An entity that is already an ApacheEncryptingHttpEntity is not wrapped again.
			if(!(entity instanceof ApacheEncryptingHttpEntity)) {
				ApacheEncryptingHttpEntity entity2 = new ApacheEncryptingHttpEntity(client, entity);
				((HttpEntityEnclosingRequest) request).setEntity(entity2);
				if(request instanceof RequestWrapper) {
					// For a RequestWrapper the Content-Length is refreshed from the encrypted
					// entity, but only when that length is positive.
					long _len = entity2.getContentLength();
					if(_len>0) {
						request.setHeader("Content-Length",Long.toString(_len));
					}
				}
			}
		}
		return request;
	}

	public static HttpResponse processResponse(HttpResponse resp, MSecClient client) {
		// A missing header is reported as an empty string, and isUrlValid is checked only after
		// the client has seen the header.
		Header hh = resp.getFirstHeader(client.getHeaderKey());
		String r = hh!=null?hh.getValue():"";
		client.onResponseHeader(r);
		if(client.isUrlValid()) {
			decodeResponseEntity(resp, client);
		}
		return resp;
	}

	/**
	 * If there is no entity or getContent() throws IOException, the response keeps its original
	 * entity.
	 */
	public static void decodeResponseEntity(HttpResponse resp, MSecClient client) {
		HttpEntity entity = resp.getEntity();
		if(entity==null) {
			return;
		}
		InputStream inputStream;
		try {
			inputStream = entity.getContent();
		} catch (IOException e) {
			return;
		}
		// -1 means the length is unknown, which is the only case in which gzip detection runs. The
		// value is declared again on the replacement entity.
		final long lengthOfEntity = entity.getContentLength();
		GZIPInputStream decoder = null;
		//gunzip content of unknown length marked as gzip when its magic bytes confirm it
		Header contentEncoding = resp.getFirstHeader("Content-Encoding");
		if(lengthOfEntity==-1 && contentEncoding!=null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			// Wrapping in BufferedInputStream makes mark and reset possible, so the peeked bytes
			// are not lost.
			inputStream = new BufferedInputStream(inputStream);
			byte[] mark = new byte[gzipMagicLength];
			inputStream.mark(mark.length);
			try {
				// A body that begins with 1f 8b is treated as gzip. Any other start, or a body
				// shorter than two bytes, is reset and read as is.
				if(inputStream.read(mark) != gzipMagicLength
					|| (mark[0] != 0x1f) || (mark[1] != (byte)0x8b)) {
					inputStream.reset();
				} else {
					inputStream.reset();
					decoder = new GZIPInputStream(inputStream);
					// Content-Encoding is removed because the new body is already decompressed.
					resp.removeHeaders("Content-Encoding");
				}
			} catch (IOException e) {
				// Continue with the buffered stream, which holds the bytes already read.
				try {
					inputStream.reset();
				} catch (IOException e2) {
					// keep the current position
				}
			}
		}
		if(decoder!=null) {
			inputStream = decoder;
		}
		if(client.isUrlValid()) {
			// The decryption stream sits on top of any gunzip stream, so it sees decompressed
			// bytes.
			inputStream = client.decryptResponseBody(inputStream);
		}
		InputStreamEntity entity2 = new InputStreamEntity(inputStream,
				lengthOfEntity);
		// The original encoding is kept only when no gunzip was applied here.
		entity2.setContentEncoding(decoder==null?entity.getContentEncoding():null);
		entity2.setChunked(entity.isChunked());
		entity2.setContentType(entity.getContentType());
		resp.setEntity(entity2);
	}

	private static <T> T handleAndConsume(HttpResponse response, MSecClient client,
			ResponseHandler<? extends T> responseHandler) throws IOException {
		// The entity is captured before processResponse can replace it, so the finally block
		// consumes the original network entity even when the handler throws.
		HttpEntity entity = response.getEntity();
		try {
			return responseHandler.handleResponse(processResponse(response, client));
		} finally {
			if (entity != null) {
				entity.consumeContent();
			}
		}
	}

	// Delegate

	public synchronized void addRequestInterceptor(
			final HttpRequestInterceptor interceptor) {
		// synchronized locks this wrapper and not the delegate, so it orders only the calls made
		// through this object.
		delegate.addRequestInterceptor(interceptor);
	}

	public synchronized void addRequestInterceptor(
			final HttpRequestInterceptor interceptor, final int index) {
		delegate.addRequestInterceptor(interceptor, index);
	}

	public synchronized void addResponseInterceptor(
			final HttpResponseInterceptor interceptor) {
		delegate.addResponseInterceptor(interceptor);
	}

	public synchronized void addResponseInterceptor(
			final HttpResponseInterceptor interceptor, final int index) {
		delegate.addResponseInterceptor(interceptor, index);
	}

	public synchronized void clearRequestInterceptors() {
		delegate.clearRequestInterceptors();
	}

	public synchronized void clearResponseInterceptors() {
		delegate.clearResponseInterceptors();
	}

	@Override
	public <T> T execute(HttpHost target, HttpRequest request,
			ResponseHandler<? extends T> responseHandler) throws IOException {
		// HttpHost.toURI gives only scheme, host and port, so these overloads look up the client
		// without the path, unlike the overloads that use the full request URL.
		MSecClient client = MSecClient.getClient(target.toURI());
		HttpRequest _request = prepareRequest(client, request);
		// The handler receives the processed response, and the original entity is consumed once
		// the handler returns or throws.
		return handleAndConsume(delegate.execute(target, _request), client, responseHandler);
	}

	@Override
	public <T> T execute(HttpHost target, HttpRequest request,
			ResponseHandler<? extends T> responseHandler, HttpContext context)
			throws IOException {
		MSecClient client = MSecClient.getClient(target.toURI());
		HttpRequest _request = prepareRequest(client, request);
		return handleAndConsume(delegate.execute(target, _request, context), client, responseHandler);
	}

	@Override
	public <T> T execute(HttpUriRequest request,
			ResponseHandler<? extends T> responseHandler) throws IOException {
		// The full URL string of the request selects the client.
		MSecClient client = MSecClient.getClient(request.getURI().toURL().toExternalForm());
		// The cast holds because prepareRequest returns either the given request or a clone of it.
		HttpUriRequest _request = (HttpUriRequest) prepareRequest(client, request);
		return handleAndConsume(delegate.execute(_request), client, responseHandler);
	}

	@Override
	public <T> T execute(HttpUriRequest request,
			ResponseHandler<? extends T> responseHandler, HttpContext context)
			throws IOException {
		MSecClient client = MSecClient.getClient(request.getURI().toURL().toExternalForm());
		HttpUriRequest _request = (HttpUriRequest) prepareRequest(client, request);
		return handleAndConsume(delegate.execute(_request, context), client, responseHandler);
	}

	@Override
	public HttpResponse execute(HttpHost target, HttpRequest request)
			throws IOException {
		MSecClient client = MSecClient.getClient(target.toURI());
		HttpRequest _request = prepareRequest(client, request);
		// Without a handler the caller owns the response and is responsible for consuming its
		// replaced entity.
		return processResponse(delegate.execute(target, _request), client);
	}

	@Override
	public HttpResponse execute(HttpHost target, HttpRequest request,
			HttpContext context) throws IOException {
		MSecClient client = MSecClient.getClient(target.toURI());
		HttpRequest _request = prepareRequest(client, request);
		return processResponse(delegate.execute(target, _request, context), client);
	}

	@Override
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		MSecClient client = MSecClient.getClient(request.getURI().toURL().toExternalForm());
		HttpUriRequest _request = (HttpUriRequest) prepareRequest(
				client, request);
		return processResponse(delegate.execute(_request), client);
	}

	@Override
	public HttpResponse execute(HttpUriRequest request, HttpContext context)
			throws IOException {
		MSecClient client = MSecClient.getClient(request.getURI().toURL().toExternalForm());
		HttpUriRequest _request = (HttpUriRequest) prepareRequest(client, request);
		return processResponse(delegate.execute(_request, context), client);
	}

	public AuthSchemeRegistry getAuthSchemes() {
		return delegate.getAuthSchemes();
	}

	public synchronized ConnectionKeepAliveStrategy getConnectionKeepAliveStrategy() {
		return delegate.getConnectionKeepAliveStrategy();
	}

	@Override
	public ClientConnectionManager getConnectionManager() {
		return delegate.getConnectionManager();
	}

	public ConnectionReuseStrategy getConnectionReuseStrategy() {
		return delegate.getConnectionReuseStrategy();
	}

	public CookieSpecRegistry getCookieSpecs() {
		return delegate.getCookieSpecs();
	}

	public synchronized CookieStore getCookieStore() {
		return delegate.getCookieStore();
	}

	public synchronized CredentialsProvider getCredentialsProvider() {
		return delegate.getCredentialsProvider();
	}

	public synchronized HttpRequestRetryHandler getHttpRequestRetryHandler() {
		return delegate.getHttpRequestRetryHandler();
	}

	@Override
	public final synchronized HttpParams getParams() {
		return delegate.getParams();
	}

	public synchronized AuthenticationHandler getProxyAuthenticationHandler() {
		return delegate.getProxyAuthenticationHandler();
	}

	public synchronized RedirectHandler getRedirectHandler() {
		return delegate.getRedirectHandler();
	}

	public synchronized HttpRequestExecutor getRequestExecutor() {
		return delegate.getRequestExecutor();
	}

	public synchronized HttpRequestInterceptor getRequestInterceptor(
			final int index) {
		return delegate.getRequestInterceptor(index);
	}

	public synchronized int getRequestInterceptorCount() {
		return delegate.getRequestInterceptorCount();
	}

	public synchronized HttpResponseInterceptor getResponseInterceptor(
			final int index) {
		return delegate.getResponseInterceptor(index);
	}

	public synchronized int getResponseInterceptorCount() {
		return delegate.getResponseInterceptorCount();
	}

	public synchronized HttpRoutePlanner getRoutePlanner() {
		return delegate.getRoutePlanner();
	}

	public synchronized AuthenticationHandler getTargetAuthenticationHandler() {
		return delegate.getTargetAuthenticationHandler();
	}

	public synchronized UserTokenHandler getUserTokenHandler() {
		return delegate.getUserTokenHandler();
	}

	public synchronized void removeRequestInterceptorByClass(
			final Class<? extends HttpRequestInterceptor> clazz) {
		delegate.removeRequestInterceptorByClass(clazz);
	}

	public synchronized void removeResponseInterceptorByClass(
			final Class<? extends HttpResponseInterceptor> clazz) {
		delegate.removeResponseInterceptorByClass(clazz);
	}

	/**
	 * Unlike most forwarders here, this setter is not synchronized, so it can run at the same time
	 * as a synchronized call on this wrapper.
	 */
	public void setAuthSchemes(final AuthSchemeRegistry registry) {
		delegate.setAuthSchemes(registry);
	}

	public void setCookieSpecs(final CookieSpecRegistry registry) {
		delegate.setCookieSpecs(registry);
	}

	public synchronized void setCookieStore(final CookieStore store) {
		delegate.setCookieStore(store);
	}

	public synchronized void setCredentialsProvider(
			final CredentialsProvider provider) {
		delegate.setCredentialsProvider(provider);
	}

	public synchronized void setHttpRequestRetryHandler(
			final HttpRequestRetryHandler handler) {
		delegate.setHttpRequestRetryHandler(handler);
	}

	public synchronized void setKeepAliveStrategy(
			final ConnectionKeepAliveStrategy strategy) {
		delegate.setKeepAliveStrategy(strategy);
	}

	/**
	 * Not synchronized, unlike getParams.
	 */
	public void setParams(final HttpParams params) {
		delegate.setParams(params);
	}

	public synchronized void setProxyAuthenticationHandler(
			final AuthenticationHandler handler) {
		delegate.setProxyAuthenticationHandler(handler);
	}

	public synchronized void setRedirectHandler(final RedirectHandler handler) {
		delegate.setRedirectHandler(handler);
	}

	/**
	 * Not synchronized, so it does not wait on other calls made through this wrapper.
	 */
	public void setReuseStrategy(final ConnectionReuseStrategy strategy) {
		delegate.setReuseStrategy(strategy);
	}

	public synchronized void setRoutePlanner(final HttpRoutePlanner planner) {
		delegate.setRoutePlanner(planner);
	}

	public synchronized void setTargetAuthenticationHandler(
			final AuthenticationHandler handler) {
		delegate.setTargetAuthenticationHandler(handler);
	}

	public synchronized void setUserTokenHandler(final UserTokenHandler handler) {
		delegate.setUserTokenHandler(handler);
	}

	// End delegate
}
