/*
 * Sends a JSON object as the body of an HTTP POST and returns the status code and body text as an
 * HttpResponse. A constructor fixes the URL, params, timeout and whether the body is encrypted.
 * post() then opens the connection, sets the headers, and writes either hex AES ciphertext or
 * plain JSON. It reads the body only on HTTP 200. HTTPS connections get a hostname verifier and a
 * TLS socket factory, each built lazily once per instance and reused. The live connection is kept
 * in a field and cleared in post()'s finally block, so concurrent post() calls on one instance
 * would share it.
 */
package com.igaworks.v2.core.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.igaworks.v2.core.Adbrix;
import com.igaworks.v2.core.common.utils.CodecUtils;
import com.igaworks.v2.core.logging.DebugLogger;
import com.igaworks.v2.core.common.utils.StringUtils;
import com.igaworks.v2.core.network.http.HttpRequestManager.HttpResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class JsonHttpConnection {
	
	/**
	 * Passing FLAG_OFF as requestType makes post() return at once with code -1 and an empty body,
	 * without opening a connection.
	 */
	public static final int FLAG_OFF = 0, FLAG_ON = 1;
	private String TAG = "AbxUrlConnection";
	private String url = "";
	private int requestType;
	private JSONObject params;	
	private Context context;
	private HttpURLConnection connection;
	private int timeout;
	private boolean encrypted;
	
	private SSLSocketFactory sslSocketFactory;
	private HostnameVerifier hostnameVerifier;

	public JSONObject getParams() {
		return params;
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}

	public JsonHttpConnection(Context context, int requestType, String url,
			JSONObject params, int timeout) {
		this.url = url;
		this.requestType = requestType;
		this.params = params;
		this.context = context;
		this.timeout = timeout;

		// Encryption is switched on exactly when a global encryption key is set and non-empty.
		encrypted = !StringUtils.isEmpty(Adbrix.encryptionKey);
	}

	/**
	 * Builds the string passed to encryptAes: the global key followed by a fixed suffix that
	 * CodecUtils decodes at call time.
	 */
	private String appendSuffix(String encryptionKey) {
		String suffix = CodecUtils.decode(String.valueOf(new char[] {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'}));
		String appended = encryptionKey + suffix;
		return appended;
	}
	
	public JsonHttpConnection(Context context, int requestType, String url,
			JSONObject params, int timeout, boolean encrypted) {
		this.url = url;
		this.requestType = requestType;
		this.params = params;
		this.context = context;
		this.timeout = timeout;
		// The explicit flag overrides the key check, but encryption still reads
		// Adbrix.encryptionKey, so passing true without a key set fails inside post and ends in
		// the catch block.
		this.encrypted = encrypted;
	}

	public HttpResponse post() {

		InputStream is = null;
		OutputStream oS = null;
		BufferedReader rd = null;
		String readLine = "";
		String result = "";
		// Stays -1 when no status was read, for example when the flag is off or an exception
		// occurs before getResponseCode.
		int responseCode = -1;
		try {
			if (requestType == FLAG_OFF) {
				return new HttpResponse(responseCode, result);
			}
			if (Adbrix.getInstance().qaServer == true){
				Log.d("Adbrix_QA" , "QA\uc11c\ubc84\ub85c \uc804\uc1a1\ud569\ub2c8\ub2e4. url : " + url);
			}
			URL targetUrl = new URL(url);
			if (Adbrix.getInstance().debugMode == true){
				DebugLogger.logPostParam("Adbrix_QA", params);
			} else {
				DebugLogger.logWithLevel(context, "Adbrix_QA", TAG + ": HTTP POST > Param: : " + this.params, Log.VERBOSE, true);
			}
			
			connection = (HttpURLConnection) targetUrl.openConnection();
			connection.setReadTimeout(this.timeout);
			connection.setConnectTimeout(this.timeout);
			
			// For an https URL, openConnection returns an HttpsURLConnection, which is what makes
			// these casts valid.
			if (url.startsWith("https")) {
				((HttpsURLConnection)connection).setHostnameVerifier(getHostnameVerifier());
				((HttpsURLConnection)connection).setSSLSocketFactory(getSslSocketFactory());
			} 

			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			
			String userAgent = String.format(
	                "IGAWorks/%s (Android %s; U; %s Build/%s)", "1.0.2.7",
	                Adbrix.getInstance().deviceInfo.getOsVersion(),
	                Adbrix.getInstance().deviceInfo.getModel(),
	                "" + Build.ID);
			connection.setRequestProperty("User-Agent", userAgent);

			if (encrypted) {
				connection.setRequestProperty("Content-Type", "multipart/encrypted; charset=utf-8");
			} else {
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			}

			// Redirects are not followed, so a 3xx reply comes back as a non-200 code with an
			// empty body.
			connection.setInstanceFollowRedirects(false);
			
			disableKeepAlive();

			oS = connection.getOutputStream();
			BufferedWriter buffWriter = new BufferedWriter(
					new OutputStreamWriter(oS, "UTF-8"));
			// If encryption throws, nothing is sent; the catch block returns -1 with an empty
			// body.
			String strParamData = encrypted ?
					encryptAes(params.toString(), appendSuffix(Adbrix.encryptionKey))
							: params.toString();
			
			buffWriter.write(strParamData);
			buffWriter.flush();
			buffWriter.close();

		
		
			responseCode = connection.getResponseCode();

			// Only 200 counts as success. Other 2xx codes such as 201 are logged and returned with
			// an empty body.
			if (responseCode == HttpsURLConnection.HTTP_OK) {
				is = connection.getInputStream();
			} else {
				DebugLogger.logWithLevel(context, "Adbrix_QA", TAG + ": HTTP POST >> responseCode: " + responseCode, Log.WARN, false);
				return new HttpResponse(responseCode, result);
			}

			rd = new BufferedReader(new InputStreamReader(is));
			// readLine strips line terminators, so a multi-line response is joined without
			// newlines.
			while ((readLine = rd.readLine()) != null) {
				result += readLine;
			}

			return new HttpResponse(responseCode, result);

		} catch (Exception e) {
			DebugLogger.logWithLevel(context, "Adbrix_QA", "Exception : " + e.getMessage(), Log.WARN, false);
			
			// responseCode keeps the status if the failure happened after it was read, for example
			// while reading the body.
			return new HttpResponse(responseCode, result);
		} finally {
			try {
				if (rd != null)
					rd.close();
			} catch (IOException ex) {
			}

			// Streams are closed only when a connection was opened. The error stream is closed as
			// well, so a non-200 reply does not leave it open.
			if (connection != null) {
				
				if(oS !=null) {
					try {	oS.close(); }
					catch (Exception e) { }
				}
				
				if (is != null) {
					try {is.close();}
					catch (Exception e) {}
				}
				
				try {

					InputStream inputStream = connection.getErrorStream();
					if(inputStream != null)
						inputStream.close();

				} catch (Exception e) {
					
				}

				connection.disconnect();

				// Clearing the field keeps a finished connection from staying reachable through
				// this instance.
				connection = null;
			}
		}
	}

	private String encryptAes(String plainText, String encryptionKey)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The IV is taken from the bytes of the first 16 characters and the AES key from the bytes
		// of the whole string. A string shorter than 16 characters throws from substring. A key
		// byte length other than 16, 24 or 32 is rejected by cipher.init. getBytes uses the
		// platform default charset.
		IvParameterSpec iv = new IvParameterSpec(encryptionKey.substring(0, 16)
				.getBytes());
		SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey.getBytes(),
				"AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		byte[] encrypted = cipher.doFinal(plainText.getBytes());

		if (null == encrypted || encrypted.length == 0)
			return null;

		StringBuffer sb = new StringBuffer(encrypted.length * 2);
		String tmp;
		for (int i = 0; i < encrypted.length; i++) {
			// Prefixing "0" and keeping the last two characters always yields two hex digits. For
			// example, 0x0a gives "0a" → "0a", and -1 gives 0xff → "0ff" → "ff".
			tmp = "0" + Integer.toHexString((0xff & encrypted[i]));
			sb.append(tmp.substring(tmp.length() - 2));
		}
		return sb.toString();
	}
	
	private void disableKeepAlive() {
		// Parses the legacy string SDK level. Below 8, it sets a process-wide property that turns
		// off keep-alive for every HttpURLConnection, not only this one.
		int sdkInt = Integer.parseInt(android.os.Build.VERSION.SDK);

		if (sdkInt < 8) { // android 예외처리
			System.setProperty("http.keepAlive", "false");
		}
	}
	
	private HostnameVerifier getHostnameVerifier() {
		
		if( hostnameVerifier == null ){
			
			hostnameVerifier = new HostnameVerifier() {
				
				@Override
	            public boolean verify(final String hostname, final SSLSession session) {
	                // Delegates to whatever default verifier is installed when verification runs,
	                // not when this wrapper was created.
	                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	            }
			};
		}
		
		return hostnameVerifier;
	}
	
	private SSLSocketFactory getSslSocketFactory() {

		if( sslSocketFactory == null ) {

			try {
				SSLContext ctx = SSLContext.getInstance("TLS");
				// null trust managers select the platform's default certificate validation
				ctx.init(null, null, new SecureRandom());

				// If init fails, the factory stays null and the next call retries.
				// HttpsURLConnection rejects a null factory with IllegalArgumentException, which
				// post's catch then turns into a -1 response.
				sslSocketFactory = ctx.getSocketFactory();
				
			} catch (GeneralSecurityException e) {
				Log.e("Adbrix_QA", "JsonHttpsUrlConnection > SSL Error: " + e.getMessage());
			}
		}

		return sslSocketFactory;
	}

	

}
