package com.alremex.bfi.wta.protocol.common;

/**
 * One named parameter of an SDK call: a key and a value of any type (text, activity, callback...).
 *
 * @param <T> type of the value
 */
public class SdkRequest<T> {

	private String key;
	private T value;

	public SdkRequest() {
	}

	public SdkRequest(String key, T value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
