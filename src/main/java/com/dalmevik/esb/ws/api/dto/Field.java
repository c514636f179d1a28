/*
 * One column of a DataBlock. It has a name, an optional cname, a FieldType and a key, and JAXB
 * binds the fields directly.
 */
package com.dalmevik.esb.ws.api.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

/**
 * A column of a DataBlock. Record maps are keyed by the field's key, and a reader names the
 * column by its name.
 */
@XmlType(name = "Field", namespace = WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class Field {

	private String name;
	private String cname;
	private FieldType type;
	/**
	 * Per the class comment, records are keyed by this value rather than by name.
	 */
	private String key;

	/**
	 * JAXB needs this no-arg constructor to build a Field while reading XML.
	 */
	public Field() {
	}

	public Field(String name, FieldType type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * Leaves key null, so it must be set separately wherever records are keyed by it.
	 */
	public Field(String name, String cname, FieldType type) {
		this(name, type);
		this.cname = cname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public FieldType getType() {
		return type;
	}

	public void setType(FieldType type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
