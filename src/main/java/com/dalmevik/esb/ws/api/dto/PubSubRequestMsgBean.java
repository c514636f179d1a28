/*
 * A pub/sub request in bean form: the calling system, the service code and a map of params. JAXB
 * binds the fields directly.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

@XmlType(name = "PubSubRequestMsgBean", namespace = WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class PubSubRequestMsgBean {
	private String reqSystem;
	private String serviceCode;
	/**
	 * The getter hands back the stored map itself, which stays null until it is set.
	 */
	private Map<String, String> param;

	public String getReqSystem() {
		return reqSystem;
	}

	public void setReqSystem(String reqSystem) {
		this.reqSystem = reqSystem;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public Map<String, String> getParam() {
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}

}
