/*
 * Sends signed HTTP or HTTPS requests to one configured host and turns each reply into a
 * TelberenResponse. Callers set the host and credentials first, then call a public request method.
 * Each public method delegates to a single-attempt helper that builds the request, signs it with
 * the stored username, password and session id, sends it, and fills a response from the status,
 * message, body, session-id header and date header. The public methods retry once when a date
 * header is present and the reply is 412, a 401 on a /device URI, or (in requestEx only) a JSON
 * code of 11013; they then parse any 200 reply.
 */
package com.telberen.client;

import com.telberen.utils.Utils;
import com.telberen.utils.ssl.NoSSLv3SocketFactory;

import com.telberen.utils.ssl.TrustAllX509TrustManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class TelberenClient {
	
	public static int PROTO_HTTP = 0;
	public static int PROTO_HTTPS = 1;

	
	private BaseLogger logger = TelberenClientEnvironment.getLogger();
	
	/**
	 * Lazy holder: the TLS context is created only when requestOnce first reads
	 * SingletonHolder.context, and class initialisation makes that happen once per JVM.
	 */
	private static class SingletonHolder {

		private static SSLContext context;

		static {
			try {
				context = SSLContext.getInstance("TLS");
				context.init(null, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private String host;

	private String username = "";
	private String password = "";
	/**
	 * Stays null until setSessionId is called; every single-attempt helper passes it to sign.
	 */
	private String sessionid = null;
	private int protoType;
	/**
	 * Per-thread failure details, written only by request(Object, int), so threads sharing one
	 * client do not see each other's errors; a success never clears them.
	 */
	private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
	private ThreadLocal<String> errorDesc = new ThreadLocal<String>();

	public int getErrorCode() {
		return errorCode.get();
	}

	public String getErrorDesc() {
		return errorDesc.get();
	}

	/**
	 * The argument must be a nested class named RequestData; for example,
	 * com.x.FooRequest$RequestData maps to com.x.FooRequest, which needs a public no-argument
	 * constructor and a public data field. Returns the response's public data field on success and
	 * null otherwise. Exceptions from reflection or sending are printed and also give null,
	 * without touching the error fields.
	 */
	@SuppressWarnings("unchecked")
	public <T> T request(Object requestData, int timeout) throws IOException {
		String clientClassName = requestData.getClass().getName();
		if (!clientClassName.endsWith("$RequestData")) {
			errorCode.set(-1);
			errorDesc.set("wrong input object");
			return null;
		}
		clientClassName = clientClassName.substring(0,
				clientClassName.length() - "$RequestData".length());

		TelberenRequest req = null;
		try {
			req = (TelberenRequest) (Class.forName(clientClassName).newInstance());
			Class<?> requestCls = req.getClass();
			Field f = requestCls.getField("data");
			f.set(req, requestData);

			// req is statically a TelberenRequest, so this calls the retrying
			// request(TelberenRequest, int) overload rather than this method again.
			TelberenResponse resp = request(req, timeout);
			if (resp != null) {
				if (resp.getCode() == 200) {
					// Success needs HTTP 200 and an API code of 1000 or 0. Any other API code, or
					// a non-200 status and message, goes into the per-thread error fields. A null
					// response, as when build or sign fails, returns null and leaves those fields
					// untouched.
					if (resp.getApiRetCode() == 1000 || resp.getApiRetCode() == 0) {
						Field f2 = resp.getClass().getField("data");
						return (T) f2.get(resp);
					} else {
						errorCode.set(resp.getApiRetCode());
						errorDesc.set(resp.getApiRetDesc());
						return null;
					}
				} else {
					errorCode.set(resp.getCode());
					errorDesc.set(resp.getDesc());
					return null;
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Also hands the host to TrustAllX509TrustManager.setHost; the host's port suffix and
	 * protoType together pick the scheme on every request.
	 */
	public void setHost(String host, int protoType) {
		this.host = host;
		this.protoType = protoType;
		TrustAllX509TrustManager.setHost(host);
	}

	public void setSessionId(String sessionid) {
		this.sessionid = sessionid;
	}
	
	public void setAuth(String username, String password) {
		this.username = username;
		// Stores the lowercase hex MD5 of the password; setAuthWithMd5 stores a caller-supplied
		// digest unchanged, and setDomainAuth stores the password as given, with a username such
		// as "ops/admin".
		this.password = Utils.md5hex(password).toLowerCase();
	}

	public void setDomainAuth(String domain, String username, String password) {
		this.username = domain + "/" + username;
		this.password = password;
	}
	
	public void setAuthWithMd5(String username, String md5Password) {
		this.username = username;
		this.password = md5Password;
	}

	/**
	 * Sends through HttpUrlConnectProxy and retries at most once. The retry passes the reply's
	 * date string in requestOnce_costEx's path slot, and this method's path argument as extraDat.
	 * sslCost and apiCost need at least one element each and end up holding the last attempt's
	 * timings.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T requestEx(TelberenRequest request, int timeout, long[] sslCost, long[] apiCost, String path) throws IOException {
		TelberenResponse resp = requestOnce_costEx(request, sslCost, apiCost, timeout, null, path);
		if (resp != null) {
			if (resp.getCode() == 412) {
				if (resp.getDateStr() != null) {
					logger.w("Response 412, request again with date["
							+ resp.getDateStr() + "]");
					resp = requestOnce_costEx(request, sslCost, apiCost, timeout,
							resp.getDateStr(), path);
				}
			} else if (resp.getCode() == 401) {
				String query = request.getUri();
				if (query.startsWith("/device")) {
					if (resp.getDateStr() != null) {
						logger.w("Dms response 401, request again with date["
								+ resp.getDateStr() + "]");
						resp = requestOnce_costEx(request, sslCost, apiCost, timeout,
								resp.getDateStr(), path);
					}
				}
			} else if (resp.getCode() == 200) {
				// code stays 0 when the body is not JSON or has no integer code field, so such
				// replies are never retried.
				int code = 0;
				try {
					JSONObject jsonObj = new JSONObject(resp.getBody());
					code = jsonObj.getInt("code");
				} catch (Exception e) {
					e.printStackTrace();
					logger.e("SaasApiResponse parse exception.");
				}
				if (code == 11013) {
					if (resp.getDateStr() != null) {
						logger.w("requestEx Response 11013, request again with date["
								+ resp.getDateStr() + "]");
						resp = requestOnce_costEx(request, sslCost, apiCost, timeout,
								resp.getDateStr(), path);
					}
				}
			}


			// Checked again because a retry returns null when build, sign, connection or sending
			// fails.
			if (resp != null) {
				logger.i("Response: " + resp.getCode() + " "
						+ resp.getDesc());
				if (resp.getCode() == 200) {
					resp.parse();
				}
			}
		}
		return (T) resp;
	}

	/**
	 * Same retry rules as requestEx, except that a 200 reply is never retried; each attempt opens
	 * its own HttpURLConnection through requestOnce_cost.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T request_cost(TelberenRequest request, int timeout, long[] sslCost, long[] apiCost,  String path) throws IOException {
		TelberenResponse resp = requestOnce_cost(request, sslCost, apiCost, timeout, null, path);
		if (resp != null) {
			if (resp.getCode() == 412) {
				if (resp.getDateStr() != null) {
					logger.w("Response 412, request again with date["
							+ resp.getDateStr() + "]");
					resp = requestOnce_cost(request, sslCost, apiCost, timeout,
							resp.getDateStr(), path);
				}
			} else if (resp.getCode() == 401) {
				String query = request.getUri();
				if (query.startsWith("/device")) {
					if (resp.getDateStr() != null) {
						logger.w("Dms response 401, request again with date["
								+ resp.getDateStr() + "]");
						resp = requestOnce_cost(request, sslCost, apiCost, timeout,
								resp.getDateStr(), path);
					}
				}
			}

			if (resp != null) {
				logger.i("Response: " + resp.getCode() + " "
						+ resp.getDesc());
				if (resp.getCode() == 200) {
					resp.parse();
				}
			}
		}
		return (T) resp;
	}
	
	/**
	 * Sends query as a JSON POST to uri with keep-alive off, so it takes the requestOnce_cost
	 * path, and failures there become null rather than exceptions. The cast throws
	 * ClassCastException unless the response SaasApiRequestEx creates is a
	 * SaasApiRequestEx.Response.
	 */
	public SaasApiRequestEx.Response request_with_uri(String uri, String query, int timeout, long[] sslCost, long[] apiCost,  String path, boolean gzip) throws IOException {

		TelberenResponse resp = requestOnce_with_uri(uri, query, sslCost, apiCost, timeout, null, path, gzip, 0);
		if (resp != null) {
			if (resp.getCode() == 412) {
				if (resp.getDateStr() != null) {
					logger.w("Response 412, request again with date["
							+ resp.getDateStr() + "]");
					resp = requestOnce_with_uri(uri, query, sslCost, apiCost, timeout,
							resp.getDateStr(), path, gzip, 0);
				}
			} else if (resp.getCode() == 401) {
				if (uri.startsWith("/device")) {
					if (resp.getDateStr() != null) {
						logger.w("Dms response 401, request again with date["
								+ resp.getDateStr() + "]");
						resp = requestOnce_with_uri(uri, query, sslCost, apiCost, timeout,
								resp.getDateStr(), path, gzip, 0);
					}
				}
			}

			if (resp != null) {
				logger.i("Response: " + resp.getCode() + " "
						+ resp.getDesc());
				if (resp.getCode() == 200) {
					resp.parse();
				}
			}
		}
		return (SaasApiRequestEx.Response)resp;
	}

	/**
	 * Same as request_with_uri, but a keepAlive above 0 moves both attempts to the
	 * HttpUrlConnectProxy path.
	 */
	public SaasApiRequestEx.Response request_with_uri_v2(String uri, String query, int timeout, long[] sslCost,
			long[] apiCost, String path, boolean gzip, int keepAlive)
			throws IOException {

		TelberenResponse resp = requestOnce_with_uri(uri, query, sslCost, apiCost, timeout, null, path, gzip, keepAlive);
		if (resp != null) {
			if (resp.getCode() == 412) {
				if (resp.getDateStr() != null) {
					logger.w("Response 412, request again with date["
							+ resp.getDateStr() + "]");
					resp = requestOnce_with_uri(uri, query, sslCost, apiCost, timeout,
							resp.getDateStr(), path, gzip, keepAlive);
				}
			} else if (resp.getCode() == 401) {
				if (uri.startsWith("/device")) {
					if (resp.getDateStr() != null) {
						logger.w("Dms response 401, request again with date["
								+ resp.getDateStr() + "]");
						resp = requestOnce_with_uri(uri, query, sslCost, apiCost, timeout,
								resp.getDateStr(), path, gzip, keepAlive);
					}
				}
			}

			if (resp != null) {
				logger.i("Response: " + resp.getCode() + " "
						+ resp.getDesc());
				if (resp.getCode() == 200) {
					resp.parse();
				}
			}
		}
		return (SaasApiRequestEx.Response) resp;
	}

	/**
	 * Untimed send that uses the shared TLS context; the retried date string goes into
	 * requestOnce's path parameter and from there to sign.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T request(TelberenRequest request,
			int timeout) throws IOException {
		TelberenResponse resp = requestOnce(request, timeout, null);
		if (resp != null) {
			if (resp.getCode() == 412) {
				if (resp.getDateStr() != null) {
					logger.w("Response 412, request again with date["
							+ resp.getDateStr() + "]");
					resp = requestOnce(request, timeout, resp.getDateStr());
				}
			} else if (resp.getCode() == 401) {
				String query = request.getUri();
				if (query.startsWith("/device")) {
					if (resp.getDateStr() != null) {
						logger.w("Dms response 401, request again with date["
								+ resp.getDateStr() + "]");
						resp = requestOnce(request, timeout, resp.getDateStr());
					}
				}
			}

			if (resp != null) {
				logger.i("Response: " + resp.getCode() + " "
						+ resp.getDesc());
				if (resp.getCode() == 200) {
					resp.parse();

				}
			}
		}
		return (T) resp;
	}

	/**
	 * Returns null when build or sign fails; otherwise returns a response whose body is filled
	 * only for status 200. An IOException while reading closes the stream, disconnects and is
	 * rethrown.
	 */
	private TelberenResponse requestOnce(TelberenRequest request,
			int timeout, String path) throws IOException {
		HttpURLConnection httpRequest = null;
		if (!request.build()) {
			logger.e("request build fail.");
			return null;
		}
		logger.i("Request : " + request.getUri());
		// These setters are static, so they change the redirect default for every
		// HttpURLConnection the JVM creates afterwards.
		HttpURLConnection.setFollowRedirects(true);
		HttpsURLConnection.setFollowRedirects(true);

		String queryURL;
		// A host such as h:443 selects HTTPS even when protoType is PROTO_HTTP; any other host
		// follows protoType.
		if (host.endsWith(":443") || protoType == PROTO_HTTPS) {
			queryURL = "https://" + host + request.getUri();
			httpRequest = (HttpsURLConnection) new URL(queryURL)
					.openConnection();
			((HttpsURLConnection) httpRequest)
					.setSSLSocketFactory(SingletonHolder.context
							.getSocketFactory());
		} else {
			queryURL = "http://" + host + request.getUri();
			httpRequest = (HttpURLConnection) new URL(queryURL)
					.openConnection();
		}
		

		// Methods other than GET and POST fall back to GET, and only POST gets a Content-Type.
		switch (request.getMethod()) {
		case GET:
			httpRequest.setRequestMethod("GET");
			break;
		case POST:
			httpRequest.setRequestMethod("POST");
			httpRequest.setRequestProperty("Content-Type", request.getContentType());
			break;
		default:
			httpRequest.setRequestMethod("GET");
			break;
		}
		
		// Runs after the method and content type are set and before the body is written; an empty
		// string fills the last argument, which the _cost variants take from extraDat.
		if (!request.sign(httpRequest, username, password, path, sessionid, "")) {
			logger.e("request sign fail.");
			return null;
		}
		
		// A timeout of 0 or below keeps the connection defaults; a positive value in milliseconds
		// is used for both connect and read.
		if (timeout > 0) {
			 httpRequest.setConnectTimeout(timeout);
			 httpRequest.setReadTimeout(timeout);
		}

		httpRequest.setRequestProperty("Accept-Encoding", "gzip");
		// This header must match whether the POST body below is gzip-compressed.
		if (request.isSupportGzip()) {
			httpRequest.setRequestProperty("Content-Encoding", "gzip");
		} else {
			httpRequest.setRequestProperty("Content-Encoding", "identity");
		}
		httpRequest.setRequestProperty("Connection", "close");
		
		StringBuffer buffer = new StringBuffer();
		
		logger.d("rest request: URL[" + queryURL + "], Method[" + httpRequest.getRequestMethod() + "]");

		if (httpRequest.getRequestMethod() == "POST") {
			httpRequest.setDoOutput(true);
			if (request.isSupportGzip()) {
				GZIPOutputStream gzout = new GZIPOutputStream(httpRequest.getOutputStream());
				gzout.write(request.getBody().getBytes("UTF-8"));
				// finish writes the remaining compressed data and the gzip trailer before the
				// stream is closed.
				gzout.finish();
				gzout.flush();
				gzout.close();
			} else {
				httpRequest.getOutputStream().write(request.getBody().getBytes("UTF-8"));
				httpRequest.getOutputStream().flush();
				httpRequest.getOutputStream().close();
			}
		}else {
			httpRequest.connect();
		}
		

		int code = httpRequest.getResponseCode();
		logger.d("httpRequest code:[" + code + "]");
		String body = "";
		if (code == 200) {
			InputStream inStream = httpRequest.getInputStream();
			try {
				// Decompresses when the reply's Content-Encoding mentions gzip, which the
				// Accept-Encoding header above allows the server to choose.
				if (httpRequest.getContentEncoding() != null
						&& httpRequest.getContentEncoding().contains("gzip")) {
					inStream = new GZIPInputStream(httpRequest.getInputStream());
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
				String line;
				// readLine drops line terminators, so a body of "a", newline, "b" is stored as
				// "ab".
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				reader.close();
			} catch (IOException e) {
				inStream.close();
				httpRequest.disconnect();
				throw e;
			}
			
			body = buffer.toString();
			logger.d("full response: " + buffer.toString());
		}else{
			logger.e("httpRequest error code:"+code);
		}

		TelberenResponse response = request.createResponse();
		response.setCode(httpRequest.getResponseCode());
		response.setDesc(httpRequest.getResponseMessage());
		response.setBody(body);
		// Taken from the x-pcs-session-id header and may be null; the response object chooses the
		// date header's name.
		response.setSessionId(httpRequest.getHeaderField("x-pcs-session-id"));

		String dateField = httpRequest.getHeaderField(response.getDateHeader());
		if (dateField != null) {
			response.setDateStr(dateField);
		}

		return response;
	}

	/**
	 * Timed variant of requestOnce: it uses a fresh NoSSLv3SocketFactory per call instead of the
	 * shared context, and passes extraDat to sign.
	 */
	private TelberenResponse requestOnce_cost(TelberenRequest request, long[] sslCost, long[] apiCost, int timeout, String path, String extraDat) throws IOException {
		HttpURLConnection httpRequest = null;
		if (!request.build()) {
			logger.e("request build fail.");
			return null;
		}
		logger.i("Request : " + request.getUri());
		HttpURLConnection.setFollowRedirects(true);
		HttpsURLConnection.setFollowRedirects(true);

		NoSSLv3SocketFactory sslfactory = new NoSSLv3SocketFactory();

		String queryURL;
		if (host.endsWith(":443") || protoType == PROTO_HTTPS) {
			queryURL = "https://" + host + request.getUri();
			httpRequest = (HttpsURLConnection) new URL(queryURL)
					.openConnection();
			((HttpsURLConnection) httpRequest)
					.setSSLSocketFactory(sslfactory);
		} else {
			queryURL = "http://" + host + request.getUri();
			httpRequest = (HttpURLConnection) new URL(queryURL)
					.openConnection();
		}


		switch (request.getMethod()) {
			case GET:
				httpRequest.setRequestMethod("GET");
				break;
			case POST:
				httpRequest.setRequestMethod("POST");
				httpRequest.setRequestProperty("Content-Type", request.getContentType());
				break;
			default:
				httpRequest.setRequestMethod("GET");
				break;
		}

		if (!request.sign(httpRequest, username, password, path, sessionid, extraDat)) {
			logger.e("request sign fail");
			return null;
		}

		if (timeout > 0) {
			httpRequest.setConnectTimeout(timeout);
			httpRequest.setReadTimeout(timeout);
		}

		httpRequest.setRequestProperty("Accept-Encoding", "gzip");
		if (request.isSupportGzip()) {
			httpRequest.setRequestProperty("Content-Encoding", "gzip");
		} else {
			httpRequest.setRequestProperty("Content-Encoding", "identity");
		}
		httpRequest.setRequestProperty("Connection", "close");

		StringBuffer buffer = new StringBuffer();

		logger.d("rest request: URL[" + queryURL + "], Method[" + httpRequest.getRequestMethod() + "]");

		// startms is taken just before the body is written or the connection opened, so signing
		// and setup are left out of both timings.
		long startms = 0;
		if (httpRequest.getRequestMethod() == "POST") {
			httpRequest.setDoOutput(true);

			startms = System.currentTimeMillis();

			if (request.isSupportGzip()) {
				GZIPOutputStream gzout = new GZIPOutputStream(httpRequest.getOutputStream());
				gzout.write(request.getBody().getBytes("UTF-8"));
				gzout.finish();
				gzout.flush();
				gzout.close();
			} else {
				httpRequest.getOutputStream().write(request.getBody().getBytes("UTF-8"));
				httpRequest.getOutputStream().flush();
				httpRequest.getOutputStream().close();
			}
		}else {
			startms = System.currentTimeMillis();
			httpRequest.connect();
		}


		int code = httpRequest.getResponseCode();
		long endms = System.currentTimeMillis();
		// Example: startms 1000, getSslEnd() 1040 and endms 1150 give sslCost 40 and apiCost 150.
		sslCost[0] = sslfactory.getSslEnd() - startms;
		apiCost[0] = endms - startms;
		String body = "";
		if (code == 200) {
			InputStream inStream = httpRequest.getInputStream();
			try {
				if (httpRequest.getContentEncoding() != null
						&& httpRequest.getContentEncoding().contains("gzip")) {
					inStream = new GZIPInputStream(httpRequest.getInputStream());
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				reader.close();
			} catch (IOException e) {
				inStream.close();
				httpRequest.disconnect();
				throw e;
			}
			body = buffer.toString();
		}else{
			// Non-200 replies overwrite both timings with -1.
			sslCost[0] = -1;
			apiCost[0] = -1;
			logger.e("httpRequest error code:"+code);
		}

		TelberenResponse response = request.createResponse();
		response.setCode(httpRequest.getResponseCode());
		response.setDesc(httpRequest.getResponseMessage());
		response.setBody(body);
		response.setSessionId(httpRequest.getHeaderField("x-pcs-session-id"));

		String dateField = httpRequest.getHeaderField(response.getDateHeader());
		if (dateField != null) {
			response.setDateStr(dateField);
		}

		return response;
	}

	/**
	 * Single attempt through HttpUrlConnectProxy. The URL and auth string are computed here, and
	 * the proxy's response supplies the code, message, body, session id, date and timings. Returns
	 * null when build, sign, connection or request fails.
	 */
	private TelberenResponse requestOnce_costEx(TelberenRequest request, long[] sslCost, long[] apiCost, int timeout, String path, String extraDat) throws IOException {
		if (!request.build()) {
			logger.e("request build fail.");
			return null;
		}
		logger.i("Request : " + request.getUri());

		String url;
		HttpUrlConnectProxy conn = new HttpUrlConnectProxy(host, protoType);

		if (host.endsWith(":443") || protoType == PROTO_HTTPS) {
			url = "https://" + host + request.getUri();
		} else {
			url = "http://" + host + request.getUri();
		}
		logger.d("rest request: URL[" + url + "]");

		String contentType = null;
		String method = "GET";

		switch (request.getMethod()) {
			case GET:
				method = "GET";
				break;
			case POST:
				contentType = request.getContentType();
				method = "POST";
				break;
			default:
				break;
		}

		// This sign overload returns the authorisation string instead of editing a connection;
		// null or empty counts as failure.
		String authStr = request.sign(request.getUri(), method, this.username, this.password, path, this.sessionid, extraDat);
		if (authStr == null || authStr.length() <= 0) {
			logger.e("request sign fail.");
			return null;
		}

		// Connecting only after signing succeeds means a sign failure never opens a connection.
		if (!conn.createConnection()) {
			logger.e("request createConnection fail.");
			return null;
		}

		conn.setAuth(this.username, this.password);

		HttpUrlConnectProxyResponse resp = conn.request(url, method, contentType, authStr, request.getBody(), request.isSupportGzip(), timeout, request.getKeepAlive());
		if (resp == null) {
			logger.e("request failed\n");
			conn.close();
			return null;
		}

		int code = resp.getRespCode();
		logger.d("httpRequest code:[" + code + "]");
		String body = resp.getBody();

		// Timings come from the proxy response and become -1 for non-200 replies, as in
		// requestOnce_cost.
		sslCost[0] = resp.getSslCost();
		apiCost[0] = resp.getApiCost();

		if (code == 200) {
			logger.d("full response body: " + body);
		} else{
			sslCost[0] = -1;
			apiCost[0] = -1;
			logger.e("httpRequest error code:" + code);
		}

		TelberenResponse response = request.createResponse();
		response.setCode(resp.getRespCode());
		response.setDesc(resp.getRespMsg());
		response.setBody(body);
		response.setSessionId(resp.getSessionId());

		String dateField = resp.getDate();
		if (dateField != null) {
			response.setDateStr(dateField);
		}

		conn.close();

		return response;
	}

	/**
	 * uri must be non-null and non-empty. keepAlive above 0 picks the proxy path, otherwise the
	 * direct timed path, and date and signature fill those helpers' path and extraDat slots. Any
	 * exception is logged and gives null.
	 */
	private TelberenResponse requestOnce_with_uri(String uri, String query, long[] sslCost, long[] apiCost, int time, String date, String signature, boolean gzip, int keepAlive) {
		TelberenResponse resp = null;
		if (uri.isEmpty()) {
			logger.e("uri is empty");
			return null;
		}

		TelberenRequest req = new SaasApiRequestEx();
		req.setMethod(TelberenRequest.Method.POST);
		req.setUri(uri);
		req.setBody(query);
		req.setSupportGzip(gzip);
		req.setContentType("application/json");
        if (keepAlive > 0) {
            req.setKeepAlive(keepAlive);
            try {
                resp = requestOnce_costEx(req, sslCost, apiCost, time, date, signature);
            } catch (Exception e) {
                logger.e("requestOnce_cost failed: " + e.getMessage());
            }
        } else {
            try {
                resp = requestOnce_cost(req, sslCost, apiCost, time, date, signature);
            } catch (Exception e) {
                logger.e("requestOnce_cost failed: " + e.getMessage());
            }
        }
		return resp;
	}
}
