/*
 * JAXB-mapped block of tabular data. The id, name and paging counts are written as attributes, a
 * fields list describes the columns, and each record is a string-to-string map. The getters create
 * both lists on first use, so the add, lookup and count methods never see null, while the raw
 * fields stay null until first touched.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.dalmevik.esb.ws.api.WsConstants;

@XmlType(name = "DataBlock",namespace=WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class DataBlock {
	@XmlAttribute
	private String id;
	@XmlAttribute
	private String name = null;
	@XmlAttribute
	private int totalCount;
	@XmlAttribute
	private int pageSize;
	@XmlAttribute
	private int pageNo;
	@XmlElementWrapper(name = "fields")
	@XmlElement(name = "field")
	private List<Field> fields;
	/**
	 * The adapter applies to each list element, so every row becomes a StrStrMap of entries.
	 * Unmarshalled rows are LinkedHashMaps that keep document order.
	 */
	@XmlElementWrapper(name = "records")
	@XmlElement(name = "row")
	@XmlJavaTypeAdapter(StrStrMapAdapter.class)
	private List<Map<String, String>> records;

	/**
	 * Reads the fields directly, not through the getters, so an untouched list prints as null.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{\n");
		sb.append("id:")
		.append(this.id)
		.append(",name:")
		.append(this.name)
		.append(",pageNo:")
		.append(this.pageNo)
		.append(",pageSize:")
		.append(this.pageSize)
		.append(",totalCount:")
		.append(this.totalCount)
		.append(",\nfields:")
		.append(this.fields).append(",\nrecords:")
		.append(this.records);
		sb.append("\n}");
		return sb.toString();
	}

	public void addField(Field field) {
		this.getFields().add(field);
	}

	public void addField(String name, String cname, FieldType type) {
		this.getFields().add(new Field(name, cname, type));
	}

	/**
	 * Linear scan that returns the first field whose name equals fieldName, or null if none
	 * matches. A field with a null name throws NullPointerException.
	 */
	public Field getField(String fieldName) {
		Field ff = null;
		for (Field f : getFields()) {
			if (f.getName().equals(fieldName)) {
				ff = f;
				break;
			}
		}
		return ff;
	}

	public FieldType getFieldType(String fieldName) {
		Field f = getField(fieldName);
		return f == null ? null : f.getType();
	}

	public void addRecord(Map<String, String> rec) {
		this.getRecords().add(rec);
	}

	/**
	 * Splits the text on commas and then on colons, so a:1,b:2 becomes {a=1, b=2}. Braces and
	 * quotes are kept as text, a pair without a colon throws ArrayIndexOutOfBoundsException, and
	 * anything after a second colon is dropped.
	 */
	public void addRecord(String jsonStr) {
		records = getRecords();

		Map<String, String> col = new HashMap<String, String>();
		String[] kvs = jsonStr.split("\\,");
		for (String kv : kvs) {
			String p[] = kv.split("\\:");
			col.put(p[0], p[1]);
		}
		this.records.add(col);
	}

	/**
	 * Counts the records held here, which can differ from the totalCount attribute set separately.
	 */
	public int getRecordCount() {
		return getRecords().size();
	}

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

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * The initial capacity of 0 only sizes the backing array; the list still grows on add.
	 */
	public List<Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Field>(0);
		}
		return fields;
	}

	public void setFields(List<Field> fields) {
		this.fields = fields;
	}

	public List<Map<String, String>> getRecords() {
		if (records == null) {
			records = new ArrayList<Map<String, String>>(0);
		}
		return records;
	}

	public void setRecords(List<Map<String, String>> records) {
		this.records = records;
	}

}
