/*
 * Converts a HashMap to and from an array of KeyValueEntry for JAXB, filling the array in the
 * map's iteration order.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class StrStrHashMapAdapter extends XmlAdapter<KeyValueEntry[], HashMap<String, String>> {

	@Override
	public KeyValueEntry[] marshal(HashMap<String, String> v) throws Exception {
		// The array is sized to the map, so the loop fills each slot exactly once.
		KeyValueEntry[] pairs = new KeyValueEntry[v.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : v.entrySet()) {
			pairs[i++] = new KeyValueEntry(entry.getKey(), entry.getValue());
		}
		return pairs;
	}

	@Override
	public HashMap<String, String> unmarshal(KeyValueEntry[] v) throws Exception {
		// Writes the current thread's name to standard output on every unmarshal.
		System.out.println("Thread:" + Thread.currentThread().getName() + ", unmarshal()...");
		HashMap<String, String> map = new HashMap<String, String>();
		// An entry with a repeated key overwrites the earlier value.
		for (KeyValueEntry e : v)
			map.put(e.getKey(), e.getValue());
		return map;
	}

}
