/*
 * Maps the RespData element of a response. id and name are attributes and each DataBlock is a
 * block child; JAXB reads and writes the fields directly.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

/**
 * The RespData of a response: id and name as attributes, each DataBlock as a child element.
 */
@XmlRootElement(name = WsConstants.XML_RESP_BODY_DATASET)
@XmlType(name = "DataSet", namespace = WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class DataSet {
	@XmlAttribute
	private String id;
	@XmlAttribute
	private String name;
	/**
	 * Each list entry becomes its own block element rather than being wrapped in a list element.
	 */
	@XmlElement(name = "block")
	private List<DataBlock> blocks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DataBlock> getBlocks() {
		// The list is created lazily, so callers always get a list and can add to it. A response
		// with no blocks yields an empty list, not null.
		if (blocks == null) {
			blocks = new ArrayList<DataBlock>(0);
		}
		return blocks;
	}

}
