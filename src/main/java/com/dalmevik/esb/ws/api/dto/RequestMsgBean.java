/*
 * Carries everything one call to the bus needs, from the endpoint and credentials to service
 * selection, request content and result status. JAXB binds the fields directly. EsbMessageUtils
 * reads it to build and send the request; the example and tests fill url, credentials, reqSystem,
 * serviceCode and param.
 */
package com.dalmevik.esb.ws.api.dto;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import com.dalmevik.esb.ws.api.WsConstants;

@XmlType(name = "RequestMsgBean", namespace = WsConstants.NS)
@XmlAccessorType(XmlAccessType.FIELD)
public class RequestMsgBean {
	/**
	 * An empty url is refused before any connection is made, with the message the test asserts.
	 */
	private String url;
	private String userName;
	private String password;
	private String reqSystem;
	private String serviceCode;
	/**
	 * This is left unset for the plain calls; the proxy test sets it to "1" before calling
	 * structReqMsgXml.
	 */
	private String serviceMode;
	/**
	 * This holds the raw request XML as text.
	 */
	private String requestXml;
	private String sqlType;
	private String sqlContent;
	/**
	 * Name-to-value params. Callers pass a LinkedHashMap so the order is kept; the getter returns
	 * that same map, so changes made after setParam show through.
	 */
	private Map<String, String> param;
	/**
	 * A two-dimensional string array per key, for params with several rows.
	 */
	private Map<String, String[][]> paramList;
	/**
	 * reqResult and reqDesc carry the request's own status text.
	 */
	private String reqResult;
	private String reqDesc;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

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

	public String getServiceMode() {
		return serviceMode;
	}

	public void setServiceMode(String serviceMode) {
		this.serviceMode = serviceMode;
	}

	public String getRequestXml() {
		return requestXml;
	}

	public void setRequestXml(String requestXml) {
		this.requestXml = requestXml;
	}

	public String getSqlType() {
		return sqlType;
	}

	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}

	public String getSqlContent() {
		return sqlContent;
	}

	public void setSqlContent(String sqlContent) {
		this.sqlContent = sqlContent;
	}

	public Map<String, String> getParam() {
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}

	public Map<String, String[][]> getParamList() {
		return paramList;
	}

	public void setParamList(Map<String, String[][]> paramList) {
		this.paramList = paramList;
	}

	public String getReqResult() {
		return reqResult;
	}

	public void setReqResult(String reqResult) {
		this.reqResult = reqResult;
	}

	public String getReqDesc() {
		return reqDesc;
	}

	public void setReqDesc(String reqDesc) {
		this.reqDesc = reqDesc;
	}

}
