/*
 * Process-wide text buffer, synchronized on the class: set appends a message, and get returns
 * everything appended since the last clear.
 */
package com.dalmevik.esb.ws.api.dto;

public class SynRequestRecords {
	private static StringBuffer SYS_RESPONSE = new StringBuffer();

	public synchronized static void set(String msg) {
		SYS_RESPONSE.append(msg);
	}

	public synchronized static String get() {
		return SYS_RESPONSE.toString();
	}

	public synchronized static void clear() {
		SYS_RESPONSE = new StringBuffer();
	}
}
