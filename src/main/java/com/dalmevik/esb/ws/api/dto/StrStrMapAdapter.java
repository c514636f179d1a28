/*
 * Converts a Map<String,String> to and from StrStrMap for JAXB; DataBlock records and the Record
 * row use it.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class StrStrMapAdapter extends XmlAdapter<StrStrMap, Map<String, String>> {

	@Override
	public StrStrMap marshal(Map<String, String> v) throws Exception {
		StrStrMap map = new StrStrMap();
		for (Map.Entry<String, String> e : v.entrySet()) {
			KeyValueEntry entry = new KeyValueEntry();
			entry.setValue(e.getValue());
			entry.setKey(e.getKey());
			map.getEntries().add(entry);
		}
		return map;
	}

	@Override
	public Map<String, String> unmarshal(StrStrMap v) throws Exception {
		// A LinkedHashMap keeps document order, so entries b then a give {b=..., a=...}. A
		// repeated key keeps its last value at the position where the key first appeared.
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (KeyValueEntry e : v.getEntries()) {
			map.put(e.getKey(), e.getValue());
		}
		return map;
	}

}
