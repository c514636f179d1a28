/*
 * Shared constants for the XML message format. They give the JAXB namespace, the encoding and MIME
 * type, and the element and attribute names of the request and response envelopes. They also hold
 * the string codes that select a request mode.
 */
package com.dalmevik.esb.ws.api;

public class WsConstants {
	/**
	 * DataBlock, FieldType and StrStrMap use this as their XmlType namespace.
	 */
	public final static String NS = "http://jingfeng.bi.dalmevik.com";
	public final static String XML_ESB_PLAT_VERSION = "1.0.0";
	public final static String DEFAULT_URL_ENCODING = "UTF-8";
	public final static String MIME_TYPE_APPLICATION = "application/xml";
	/**
	 * Requests and responses share this root name; the header and body names below differ only by
	 * their Req and Resp suffixes.
	 */
	public final static String XML_REQ_RESP_ROOT = "Message";
	public final static String XML_REQ_HEAD = "HeaderReq";
	public final static String XML_REQ_HEAD_USER = "User";
	public final static String XML_REQ_HEAD_IDENTITYINFO = "IdentityInfo";
	public final static String XML_REQ_HEAD_TOKENINFO = "TokenInfo";
	public final static String XML_REQ_HEAD_SYSTEM = "System";
	public final static String XML_REQ_BODY = "BodyReq";
	public final static String XML_REQ_REQDATA = "ReqData";
	public final static String XML_ELEMENT_LDM = "LDM";
	public final static String XML_ELEMENT_LDM_SQL = "SQL";
	public final static String XML_ELEMENT_LDM_SQL_TYPE = "SQLType";
	public final static String XML_ELEMENT_LDM_SQL_CONTENT = "SQLContent";
	public final static String XML_ELEMENT_PARAMS = "Params";
	public final static String XML_ELEMENT_PARAM = "Param";
	public final static String XML_ELEMENT_PARAMLIST = "ParamList";
	/**
	 * Named as an attribute, unlike the element names around it.
	 */
	public final static String XML_ELEMENT_ATTRIBUTE_KEY = "key";
	public final static String XML_ELEMENT_PARAMLIST_ROW = "row";
	public final static String XML_ELEMENT_PARAMLIST_COL = "col";

	public final static String XML_ELEMENT_INFOSETID = "InfoSetID";
	public final static String XML_ELEMENT_ACTIVITYTIME = "ActivityTime";
	public final static String XML_ELEMENT_EXPIRETIME = "ExpireTime";
	public final static String XML_ELEMENT_SUBSCRIBEFLAG = "SubscribeFlag";
	public final static String XML_ELEMENT_INITPATTERN = "InitPattern";
	public final static String XML_ELEMENT_NOTIFICATION = "Notification";
	public final static String XML_ELEMENT_SERVICEENTRY = "ServiceEntry";
	public final static String XML_ELEMENT_SERVICEID = "ServiceID";
	public final static String XML_ELEMENT_FUNCTIONID = "FunctionID";
	public final static String XML_ELEMENT_RESPPROTOCOL = "RespProtocol";
	public final static String XML_RESP_HEAD = "HeaderResp";
	public final static String XML_RESP_BODY = "BodyResp";
	public final static String XML_RESP_BODY_DATA = "RespData";
	public final static String XML_RESP_BODY_DATASET = "DataSet";
	/**
	 * These hold literal start and end tags with angle brackets, not element names, for wrapping
	 * text directly.
	 */
	public final static String RESPONSE_RETURNMSG_BEGIN = "<ReturnMsg>";
	public final static String RESPONSE_RETURNMSG_END = "</ReturnMsg>";

	/**
	 * The three mode codes are strings, so compare them with equals, not as numbers.
	 */
	public final static String XML_REQ_SYN = "1";
	public final static String XML_REQ_ASYN = "2";
	public final static String XML_REQ_ASYN_RESULT = "3";
}
