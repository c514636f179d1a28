/*
 * A single row of string columns backed by a HashMap and marshalled through StrStrMapAdapter. The
 * string constructor parses a:1,b:2 text in the same way as DataBlock.addRecord(String).
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class Record {

	@XmlJavaTypeAdapter(StrStrMapAdapter.class)
	private Map<String, String> row = new HashMap<String, String>();

	public Record() {
	}

	/**
	 * A pair without a colon throws ArrayIndexOutOfBoundsException, and a repeated key keeps its
	 * last value.
	 */
	public Record(String mapStr) {
		String[] kvs = mapStr.split("\\,");
		for (String kv : kvs) {
			String p[] = kv.split("\\:");
			this.row.put(p[0], p[1]);
		}
	}

	@Override
	public String toString() {
		return row.toString();
	}

	public String get(String key) {
		return row.get(key);
	}

	public void put(String key, String value) {
		row.put(key, value);
	}

	/**
	 * Returns the live map, so changes made through it alter this record.
	 */
	public Map<String, String> getRow() {
		return row;
	}

	public void setRow(Map<String, String> row) {
		this.row = row;
	}

}
