/*
 * Column data types, as lowercase constants so their XML names read string, integer, decimal and
 * date.
 */
package com.dalmevik.esb.ws.api.dto;

import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

@XmlType(namespace = WsConstants.NS)
public enum FieldType {

	string,
	integer,
	decimal,
	date;

}
