/*
 * Collects device details and renders them as the URL query part of a station search.
 */
package de.ralvitro.android.smarttanken.dto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Device DTO: model, Android version and screen resolution, sent with every station search.
 */
public class Device {

	private String model;
	private String android;
	private String res;

	public void setModel(String model) {
		this.model = model;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public void setRes(String res) {
		this.res = res;
	}

	/**
	 * The query part of the station search, values URL-encoded.
	 */
	public String getUrlString() {
		return "Model=" + encode(model) + "&Android=" + encode(android) + "&Res=" + encode(res);
	}

	/**
	 * null is sent as an empty value, and a value such as "A B" is sent as A+B. UTF-8 is a charset
	 * every Java platform must support, so the exception is only wrapped.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
