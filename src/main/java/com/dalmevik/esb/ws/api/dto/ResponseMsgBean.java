/*
 * A parsed answer from the bus. It holds the status fields, the raw respData, the DataSet of
 * blocks and a dataInfo map. respMessageParse and asynRespMessageParse produce it.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

@XmlType(name = "ResponseMsgBean", namespace = WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class ResponseMsgBean {
	/**
	 * "0" means success; the tests treat any other value as a refusal whose respDesc names the
	 * cause.
	 */
	private String respResult;
	private String respCode;
	private String respTime;
	private String respDesc;
	/**
	 * This holds the response data as a string, before it is turned into dataSet.
	 */
	private String respData;
	/**
	 * The getter does not create this, so it may be null.
	 */
	private DataSet dataSet;
	/**
	 * For an async request this carries the "Sequence" entry used to fetch the result later.
	 */
	private Map<String, String> dataInfo;

	public String getRespResult() {
		return respResult;
	}

	public void setRespResult(String respResult) {
		this.respResult = respResult;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespTime() {
		return respTime;
	}

	public void setRespTime(String respTime) {
		this.respTime = respTime;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getRespData() {
		return respData;
	}

	public void setRespData(String respData) {
		this.respData = respData;
	}

	public DataSet getDataSet() {
		return dataSet;
	}

	public void setDataSet(DataSet dataSet) {
		this.dataSet = dataSet;
	}

	public Map<String, String> getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(Map<String, String> dataInfo) {
		this.dataInfo = dataInfo;
	}

}
