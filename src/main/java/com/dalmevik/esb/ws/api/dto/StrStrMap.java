/*
 * JAXB wrapper type that holds the key/value entries built by StrStrMapAdapter; each entry is
 * written as an entrys element.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

@XmlType(name = "Str2StrMap",namespace = WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class StrStrMap {

	@XmlElement(nillable = false, name = "entrys")
	List<KeyValueEntry> entries = new ArrayList<KeyValueEntry>();

	public List<KeyValueEntry> getEntries() {
		return entries;
	}

}
