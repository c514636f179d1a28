/*
 * Holds one map entry in XML form. For example, new KeyValueEntry("city", "x") becomes an element
 * with key="city" and the text x; the element name comes from the field that holds it.
 */
package com.dalmevik.esb.ws.api.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * One map entry in XML: the key as attribute, the value as the element's text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KeyValueEntry {
	@XmlAttribute
	private String key;
	@XmlValue
	private String value;

	/**
	 * JAXB needs this no-arg constructor when reading.
	 */
	public KeyValueEntry() {
	}

	public KeyValueEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
