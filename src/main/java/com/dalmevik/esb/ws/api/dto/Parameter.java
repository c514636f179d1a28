/*
 * A Field extended with a default value and a flag for allowing blanks, mapped by JAXB straight
 * from its fields.
 */
package com.dalmevik.esb.ws.api.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the other XmlType annotations in these files, this one sets no namespace.
 */
@XmlType(name = "Parameter")
@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter extends Field {

	private String defaultValue;
	/**
	 * Stays false when the object is built with the no-argument constructor or the two-argument
	 * one.
	 */
	private boolean allowBlank;

	/**
	 * JAXB needs this no-argument constructor to create instances when unmarshalling.
	 */
	public Parameter() {
	}

	public Parameter(String name, FieldType type) {
		super(name, type);
	}

	public Parameter(String name, FieldType type, String defaultValue, boolean allowBlank) {
		super(name, type);
		this.defaultValue = defaultValue;
		this.allowBlank = allowBlank;
	}

	public Parameter(String name, String cname, FieldType type, String defaultValue, boolean allowBlank) {
		super(name, cname, type);
		this.defaultValue = defaultValue;
		this.allowBlank = allowBlank;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isAllowBlank() {
		return allowBlank;
	}

	public void setAllowBlank(boolean allowBlank) {
		this.allowBlank = allowBlank;
	}

}
