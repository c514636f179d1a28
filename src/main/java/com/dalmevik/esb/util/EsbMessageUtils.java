/*
 * Builds the XML request envelope (Message/HeaderReq/BodyReq) from a RequestMsgBean and sends it
 * to the bus, either through the generated SOAP stub or as a URL-encoded HTTP GET parameter. It
 * also parses Message/HeaderResp/BodyResp replies back into ResponseMsgBean objects. Each send
 * method checks the required fields, stamps a service mode on the bean and only then calls
 * structReqMsgXml, because the mode is written into the XML. Response parsing reads the header
 * first and unpacks RespData only when RespResult is "0", optionally through GZipUtils and then
 * DesUtils, before reading it as a DataSet or LDM document. Server-side helpers parse incoming
 * requests and publish/subscribe notifications and build reply envelopes, and every XML read goes
 * through newSaxReader.
 */
package com.dalmevik.esb.util;

import com.dalmevik.bi.esb.client.EsbServiceLocator;
import com.dalmevik.bi.esb.client.Esb_msSOAP_HTTP_BindingStub;
import com.dalmevik.bi.esb.client.RequestMsgType;
import com.dalmevik.bi.esb.client.ResponseMsgType;
import com.dalmevik.esb.ws.api.WsConstants;
import com.dalmevik.esb.ws.api.dto.DataBlock;
import com.dalmevik.esb.ws.api.dto.DataSet;
import com.dalmevik.esb.ws.api.dto.Field;
import com.dalmevik.esb.ws.api.dto.FieldType;
import com.dalmevik.esb.ws.api.dto.PubSubRequestMsgBean;
import com.dalmevik.esb.ws.api.dto.RequestMsgBean;
import com.dalmevik.esb.ws.api.dto.ResponseMsgBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.axis.utils.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * @Name EsbMessageUtils
 * @Description 交换构造报文、解析报文
 */
public class EsbMessageUtils {

	/**
	 * Each thread gets its own SimpleDateFormat because that class keeps mutable state while
	 * formatting. The pattern gives a 14-digit timestamp, year first down to seconds, which is
	 * used for ReqTime.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmmss"));

	/**
	 * 同步请求报文
	 * 
	 * @param reqMsg
	 * @return
	 * @throws Exception
	 */
	public static String synRequestMessage(RequestMsgBean reqMsg) throws Exception {
		// The checks run in this order and stop at the first empty field, so the exception names
		// only the first missing value.
		if (StringUtils.isEmpty(reqMsg.getUrl())) {
			throw new Exception("参数url不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getUserName())) {
			throw new Exception("参数userAccount不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getPassword())) {
			throw new Exception("参数password不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getReqSystem())) {
			throw new Exception("参数reqSystem不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getServiceCode())) {
			throw new Exception("参数serviceCode不能为空");
		}
		// The mode must be set before structReqMsgXml runs, because it is written into ServiceMode
		// and decides whether a Sequence element is added.
		reqMsg.setServiceMode(WsConstants.XML_REQ_SYN); // 同步接口固定值为1

		String structReqXml = EsbMessageUtils.structReqMsgXml(reqMsg);
		// The built XML is also stored on the bean, so the caller can see exactly what was sent.
		reqMsg.setRequestXml(structReqXml);

		// A new locator and stub are created on every call, bound to the endpoint in the bean's
		// URL. A malformed address makes new URL throw before anything is sent.
		Esb_msSOAP_HTTP_BindingStub esbService = (Esb_msSOAP_HTTP_BindingStub) new EsbServiceLocator()
				.getesbPort(new URL(reqMsg.getUrl()));
		RequestMsgType requestMsgType = new RequestMsgType();
		requestMsgType.set_value(structReqXml);
		// The whole envelope travels as the string value of RequestMsgType, and the reply string
		// is returned unparsed so the caller can choose respMessageParse, asynRespMessageParse or
		// respMessageOrig.
		ResponseMsgType responseMsg = esbService.query(requestMsgType);
		return responseMsg.get_value();
	}
	/**
	 * 异步请求报文
	 * @param reqMsg
	 * @return
	 * @throws Exception
	 */
	public static String asynRequestMessage(RequestMsgBean reqMsg) throws Exception {
		if (StringUtils.isEmpty(reqMsg.getUrl())) {
			throw new Exception("参数url不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getUserName())) {
			throw new Exception("参数userAccount不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getPassword())) {
			throw new Exception("参数password不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getReqSystem())) {
			throw new Exception("参数reqSystem不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getServiceCode())) {
			throw new Exception("参数serviceCode不能为空");
		}
		// Same flow as synRequestMessage; only the service mode stamped on the bean differs.
		reqMsg.setServiceMode(WsConstants.XML_REQ_ASYN); // 异步接口固定值为2

		String structReqXml = EsbMessageUtils.structReqMsgXml(reqMsg);
		reqMsg.setRequestXml(structReqXml);

		Esb_msSOAP_HTTP_BindingStub esbService = (Esb_msSOAP_HTTP_BindingStub) new EsbServiceLocator()
				.getesbPort(new URL(reqMsg.getUrl()));
		RequestMsgType requestMsgType = new RequestMsgType();
		requestMsgType.set_value(structReqXml);
		ResponseMsgType responseMsg = esbService.query(requestMsgType);
		return responseMsg.get_value();
		
	}
	/**
	 * 异步模式下请求结果报文
	 * @param reqMsg
	 * @return
	 * @throws Exception
	 */
	public static String asynResultRequestMessage(RequestMsgBean reqMsg)throws Exception {
		if (StringUtils.isEmpty(reqMsg.getUrl())) {
			throw new Exception("参数url不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getUserName())) {
			throw new Exception("参数userAccount不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getPassword())) {
			throw new Exception("参数password不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getReqSystem())) {
			throw new Exception("参数reqSystem不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getServiceCode())) {
			throw new Exception("参数serviceCode不能为空");
		}
		// The result-retrieval mode makes structReqMsgXml add an LDM/Sequence element from the
		// param map entry keyed "Sequence", so the caller must put that entry in the bean's param
		// map before calling.
		reqMsg.setServiceMode(WsConstants.XML_REQ_ASYN_RESULT); // 异步接口获取异步交易结果固定值为3

		String structReqXml = EsbMessageUtils.structReqMsgXml(reqMsg);
		reqMsg.setRequestXml(structReqXml);

		Esb_msSOAP_HTTP_BindingStub esbService = (Esb_msSOAP_HTTP_BindingStub) new EsbServiceLocator()
				.getesbPort(new URL(reqMsg.getUrl()));
		RequestMsgType requestMsgType = new RequestMsgType();
		requestMsgType.set_value(structReqXml);
		ResponseMsgType responseMsg = esbService.query(requestMsgType);
		return responseMsg.get_value();
		
	}
	/**
	 * rest 发送同步请求
	 * @param reqMsg
	 * @return
	 * @throws Exception
	 */
	public static String restSynRequestMessage(RequestMsgBean reqMsg)throws Exception {
		if (StringUtils.isEmpty(reqMsg.getUrl())) {
			throw new Exception("参数url不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getUserName())) {
			throw new Exception("参数userAccount不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getPassword())) {
			throw new Exception("参数password不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getReqSystem())) {
			throw new Exception("参数reqSystem不能为空");
		}
		if (StringUtils.isEmpty(reqMsg.getServiceCode())) {
			throw new Exception("参数serviceCode不能为空");
		}
		// Validation and XML are the same as for the synchronous SOAP call, but the envelope goes
		// over plain HTTP instead of through the stub.
		reqMsg.setServiceMode(WsConstants.XML_REQ_SYN); // 同步接口固定值为1

		String structReqXml = EsbMessageUtils.structReqMsgXml(reqMsg);
		reqMsg.setRequestXml(structReqXml);
		
		String respXml = "";
		
		// The entire XML envelope is URL-encoded as UTF-8 into one query parameter named params,
		// so the URL grows with the request size.
		HttpGet httpget = new HttpGet(reqMsg.getUrl()+"?params="+URLEncoder.encode(structReqXml,"UTF-8"));
		// try-with-resources closes the client after the call, including when execute throws.
		try (CloseableHttpClient httpclient = new DefaultHttpClient()) {
			httpget.addHeader("ACCEPT", "application/xml");
			HttpResponse response = httpclient.execute(httpget);
			StatusLine st  =  response.getStatusLine();
			
			// Any status other than 200 leaves respXml as "", so the caller gets an empty string
			// instead of an exception, and respMessageParse would then throw "参数为空".
			if(st.getStatusCode() == 200){
				StringBuilder sb = new StringBuilder();
				InputStream ins=response.getEntity().getContent();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int len;
				while((len = ins.read(b))!= -1)bos.write(b, 0, len);
				sb.append(new String(bos.toByteArray(),"UTF-8"));
				String respData = sb.toString();
				// Only the text between the first <ReturnMsg> and the first </ReturnMsg> is kept
				// and URL-decoded back into the envelope. For example,
				// "<ReturnMsg>%3CMessage%3E</ReturnMsg>" yields "<Message>".
				String returnMsg = respData.substring(respData.indexOf("<ReturnMsg>")+"<ReturnMsg>".length(), respData.indexOf("</ReturnMsg>"));
				respXml = URLDecoder.decode(returnMsg,"UTF-8");
			}
		}
		return respXml;
	}
	
	/**
	 * 解析响应报文（返回与请求时格式不同的原始报文）
	 * 
	 * @param respXml
	 * @param desFlg
	 * @param key
	 * @param pressFlg
	 * @return
	 * @throws Exception
	 */
	public static String respMessageOrig(String respXml, boolean desFlg, String key, boolean pressFlg)
			throws Exception {
		if (StringUtils.isEmpty(respXml)) {
			throw new Exception("参数为空");
		}
		// With neither flag set, the response is returned as is without being parsed; otherwise
		// parseOrigXml rebuilds it with RespData unpacked.
		if (desFlg || pressFlg) {
			return parseOrigXml(respXml, desFlg, key, pressFlg);
		} else {
			return respXml;
		}
	}

	/**
	 * 解析同步响应报文
	 * 
	 * @param respXml
	 * @return
	 * @throws Exception
	 */
	public static ResponseMsgBean respMessageParse(String respXml, boolean desFlg, String key, boolean pressFlg)
			throws Exception {
		if (StringUtils.isEmpty(respXml)) {
			throw new Exception("参数为空");
		}
		// parseXmlData fills the bean in place. The four header fields are always set, while
		// RespData and DataSet are set only when RespResult is "0".
		ResponseMsgBean respBean = new ResponseMsgBean();
		parseXmlData(respXml, respBean, desFlg, key, pressFlg);
		return respBean;
	}

	/**
	 * 解析异步请求结果响应报文
	 * 
	 * @param respXml
	 * @return
	 * @throws Exception
	 */
	public static ResponseMsgBean asynRespMessageParse(String respXml, boolean desFlg, String key,
			boolean pressFlg)
					throws Exception {
		if (StringUtils.isEmpty(respXml)) {
			throw new Exception("参数为空");
		}
		ResponseMsgBean respBean = new ResponseMsgBean();
		// Works like respMessageParse, but the body is read as an LDM document into the bean's
		// dataInfo map instead of a DataSet.
		asynParseXmlData(respXml, respBean, desFlg, key, pressFlg);
		return respBean;
	}

	/**
	 * 解析服务端请求报文
	 * 
	 * @param reqXml
	 * @return
	 * @throws Exception
	 */
	public static RequestMsgBean reqMessageParse(String reqXml) throws Exception {
		if (StringUtils.isEmpty(reqXml)) {
			throw new Exception("参数为空");
		}
		RequestMsgBean reqBean = new RequestMsgBean();
		// Fills the request system, service code, result flag and a flat param map. Every child of
		// Params, including a ParamList, becomes one entry from its key attribute to its trimmed
		// text.
		parseReqXmlData(reqXml, reqBean);
		return reqBean;
	}

	/**
	 * 构造响应报文
	 * 
	 * @param respMsg
	 * @return
	 * @throws Exception
	 */
	public static String structResponseMessage(ResponseMsgBean respMsg) throws Exception {
		return structRespMsgXml(respMsg);
	}

	/**
	 * 构造请求报文
	 * 
	 * @param reqMsg
	 * @return
	 * @throws Exception
	 */
	public static String structReqMsgXml(RequestMsgBean reqMsg) throws Exception {
		// Element names and nesting here match what parseReqXmlData and pubSubParseReqXmlData look
		// up: HeaderReq/System/ReqSource and ServiceCode, and BodyReq/ReqData/Params.
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("Message");

		Element head = root.addElement("HeaderReq");
		Element user = head.addElement("User");
		Element system = head.addElement("System");
		Element identityInfo = user.addElement("IdentityInfo");
		Element tokenInfo = user.addElement("TokenInfo");
		identityInfo.addElement("ClientID").addText(reqMsg.getUserName());
		identityInfo.addElement("PassWord").addText(reqMsg.getPassword());
		// TokenCode is always sent empty, and ReqVersion below is fixed at "1.0.0".
		tokenInfo.addElement("TokenCode").addText("");
		system.addElement("ReqSource").addText(reqMsg.getReqSystem());
		system.addElement("ReqTime").addText(dateFormat.get().format(new Date()));
		system.addElement("ReqVersion").addText("1.0.0");
		system.addElement("ServiceCode").addText(reqMsg.getServiceCode());
		system.addElement("ServiceMode").addText(reqMsg.getServiceMode());

		Element body = root.addElement("BodyReq");
		Element reqData = body.addElement("ReqData");
		Element params = reqData.addElement("Params");

		String sqlType = reqMsg.getSqlType();
		String sqlContent = reqMsg.getSqlContent();
		Map<String, String> mParam = reqMsg.getParam();
		Map<String, String[][]> paramList = reqMsg.getParamList();

		Iterator iter;
		Element eleList, eleRow;
		String key = "", value = "";
		Element eleLdm;
		Element eleSql;

		// SQL type and content must come together. If exactly one is present it throws, if both
		// are present an LDM/SQL element is added, and if both are empty nothing is added.
		if (((!StringUtils.isEmpty(sqlType)) && StringUtils.isEmpty(sqlContent))
				|| (StringUtils.isEmpty(sqlType) && (!StringUtils.isEmpty(sqlContent)))) {
			throw new Exception("sql类型与语句必须传入");
		} else if ((!StringUtils.isEmpty(sqlType)) && (!StringUtils.isEmpty(sqlContent))) {
			eleLdm = reqData.addElement("LDM");
			eleSql = eleLdm.addElement("SQL");
			eleSql.addElement("SQLType").addText(sqlType);
			eleSql.addElement("SQLContent").addText(sqlContent);
		}

		// With no params at all, Params is still written as an empty element, so readers that look
		// it up by name always find it.
		if ((mParam == null) && (paramList == null)) {
			params.addText("");
		} else {
			// 添加参数
			if (mParam != null) {
				iter = mParam.keySet().iterator();
				while (iter.hasNext()) {
					key = (String) iter.next();
					value = mParam.get(key);
					// A null value is sent as an empty element rather than skipped, so the key
					// still reaches the receiver.
					params.addElement("Param").addAttribute("key", key)
							.addText((value == null) ? "" : value);
				}
			}

			// 添加参数列表，第一行为列名
			if (paramList != null) {
				iter = paramList.keySet().iterator();
				while (iter.hasNext()) {
					key = (String) iter.next();
					String[][] arrTemp = paramList.get(key);
					eleList = params.addElement("ParamList").addAttribute("key", key);
					// Row 0 of each array holds the column names and is never emitted as a row;
					// each later row becomes a row element whose col keys come from row 0. For
					// example, {{"id","name"},{"1","a"}} gives one row with col key="id" text 1
					// and col key="name" text a. A table with only the header row yields an empty
					// ParamList.
					if (arrTemp.length > 1) {
						for (int i = 1; i < arrTemp.length; i++) {
							eleRow = eleList.addElement("row");
							for (int j = 0; j < arrTemp[i].length; j++) {
								eleRow.addElement("col").addAttribute("key", arrTemp[0][j]).addText(
										(arrTemp[i][j] == null) ? "" : arrTemp[i][j]);
							}
						}
					}
				}
			}
		}

		// This adds its own LDM element after Params, separate from any LDM/SQL element added
		// above.
		if (WsConstants.XML_REQ_ASYN_RESULT.equals(reqMsg.getServiceMode())) {
			reqData.addElement("LDM").addElement("Sequence").addText(reqMsg.getParam().get("Sequence"));
		}

		StringWriter sw = new StringWriter();
		doc.write(sw);
		return sw.toString();
	}

	/**
	 * 构造返回报文
	 * 
	 * @param respMsg
	 * @return
	 * @throws Exception
	 */
	private static String structRespMsgXml(ResponseMsgBean respMsg) throws Exception {
		// Builds the reply envelope that parseXmlData reads: HeaderResp with result, code, time
		// and description, and BodyResp/RespData holding the payload as text. A null code,
		// description or payload becomes an empty string, while result and time are passed through
		// as given.
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("Message");
		Element headResp = root.addElement("HeaderResp");
		Element bodyResp = root.addElement("BodyResp");
		bodyResp.addElement("RespData").addText((respMsg.getRespData() == null) ? "" : respMsg.getRespData());

		headResp.addElement("RespResult").addText(respMsg.getRespResult());
		headResp.addElement("RespCode").addText((respMsg.getRespCode() == null) ? "" : respMsg.getRespCode());
		headResp.addElement("RespTime").addText(respMsg.getRespTime());
		headResp.addElement("RespDesc").addText((respMsg.getRespDesc() == null) ? "" : respMsg.getRespDesc());

		StringWriter sw = new StringWriter();
		doc.write(sw);
		return sw.toString();
	}

	/**
	 * 解析响应报文
	 * 
	 * @param respXml
	 * @param desFlg
	 * @param key
	 * @param pressFlg
	 * @return
	 * @throws DocumentException
	 * @throws IOException
	 */
	private static String parseOrigXml(String respXml, boolean desFlg, String key, boolean pressFlg)
			throws DocumentException, IOException {

		String respResult, respCode, respTime, respDesc;
		Element xmlData;

		StringWriter sw = new StringWriter();
		StringReader sr = new StringReader(respXml);
		
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(sr);
		Element root = doc.getRootElement();

		// All four header elements must be present, because each lookup chains element() calls
		// straight into getText().
		respResult = root.element("HeaderResp").element("RespResult").getText();
		respCode = root.element("HeaderResp").element("RespCode").getText();
		respTime = root.element("HeaderResp").element("RespTime").getText();
		respDesc = root.element("HeaderResp").element("RespDesc").getText();

		// A non-zero result, or an empty RespData below, returns the input unchanged because there
		// is nothing to unpack.
		if(!"0".equals(respResult)){
			return respXml;
		}
		
		xmlData = root.element("BodyResp").element("RespData");
		String xmlDataSet = xmlData.getText();
		if (StringUtils.isEmpty(xmlDataSet)) {
			return respXml;
		}
		// Unzipping runs before decryption, so the payload must have been encrypted first and
		// compressed second.
		if (pressFlg) {
			xmlDataSet = GZipUtils.UnGZipStr(xmlDataSet);
		}
		if (desFlg) {
			xmlDataSet = DesUtils.decrypt(xmlDataSet, key);
		}
		// Rebuilds the envelope with the unpacked payload inside a CDATA section, so its markup is
		// kept as text instead of being escaped. The header is written in the order result, time,
		// code, description.
		Document docMsg = DocumentHelper.createDocument();
		Element respMsg = docMsg.addElement("Message");
		Element respHead = respMsg.addElement("HeaderResp");
		respHead.addElement("RespResult").addText(respResult);
		respHead.addElement("RespTime").addText(respTime);
		respHead.addElement("RespCode").addText(respCode);
		respHead.addElement("RespDesc").addText(respDesc);
		Element respBody = respMsg.addElement("BodyResp");
		Element respData = respBody.addElement("RespData");
		respData.addCDATA(xmlDataSet);
		docMsg.write(sw);
		return sw.toString();
	}

	/**
	 * 解析返回格式
	 * 
	 * @param respXml
	 * @param respBean
	 * @throws DocumentException
	 */
	private static void parseXmlData(String respXml, ResponseMsgBean respBean, boolean desFlg, String key,
			boolean pressFlg)
					throws DocumentException {

		String respResult, respCode, respTime, respDesc;
		Element xmlData;

		StringReader sr = new StringReader(respXml);
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(sr);
		Element root = doc.getRootElement();

		respResult = root.element("HeaderResp").element("RespResult").getText();
		respTime = root.element("HeaderResp").element("RespTime").getText();
		respCode = root.element("HeaderResp").element("RespCode").getText();
		respDesc = root.element("HeaderResp").element("RespDesc").getText();

		respBean.setRespResult(respResult);
		respBean.setRespCode(respCode);
		respBean.setRespTime(respTime);
		respBean.setRespDesc(respDesc);

		// The early returns below leave the bean without a DataSet, so callers must check
		// RespResult before reading it.
		DataSet dataSet = new DataSet();
		if (!"0".equals(respResult)) {
			return;
		}
		xmlData = root.element("BodyResp").element("RespData");
		String xmlDataSet = xmlData.getText();
		// The bean keeps RespData exactly as received, still compressed or encrypted; only the
		// parsed DataSet reflects the unpacked content.
		respBean.setRespData(xmlDataSet);
		if (StringUtils.isEmpty(xmlDataSet)) {
			return;
		}
		// Both branches end in getXmlDataSet. The flags only decide which transforms run first, in
		// the same unzip-then-decrypt order as parseOrigXml.
		if ((desFlg) || (pressFlg)) {
			if (pressFlg) {
				xmlDataSet = GZipUtils.UnGZipStr(xmlDataSet);
			}
			if (desFlg) {
				xmlDataSet = DesUtils.decrypt(xmlDataSet, key);
			}
			getXmlDataSet(xmlDataSet, dataSet);
		} else {
			getXmlDataSet(xmlDataSet,dataSet);
		}
		respBean.setDataSet(dataSet);
	}

	/**
	 * 解析异步 返回格式
	 * 
	 * @param respXml
	 * @param respBean
	 * @throws DocumentException
	 */
	private static void asynParseXmlData(String respXml, ResponseMsgBean respBean, boolean desFlg, String key,
			boolean pressFlg)
					throws DocumentException {

		String respResult, respCode, respTime, respDesc;
		Element xmlData;

		StringReader sr = new StringReader(respXml);
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(sr);
		Element root = doc.getRootElement();


		respResult = root.element("HeaderResp").element("RespResult").getText();
		respTime = root.element("HeaderResp").element("RespTime").getText();
		respCode = root.element("HeaderResp").element("RespCode").getText();
		respDesc = root.element("HeaderResp").element("RespDesc").getText();

		respBean.setRespResult(respResult);
		respBean.setRespCode(respCode);
		respBean.setRespTime(respTime);
		respBean.setRespDesc(respDesc);

		// The map is attached only at the end, so a non-zero result or an empty RespData leaves
		// dataInfo unset on the bean.
		Map<String, String> dataInfo = new HashMap<String, String>();
		if (!"0".equals(respResult)) {
			return;
		}
		xmlData = root.element("BodyResp").element("RespData");
		String xmlLdm = xmlData.getText();
		respBean.setRespData(xmlLdm);
		if (StringUtils.isEmpty(xmlLdm)) {
			return;
		}

		// Same unzip-then-decrypt sequence as parseXmlData, with the result read as an LDM
		// document instead of a DataSet.
		if ((desFlg) || (pressFlg)) {
			if (pressFlg) {
				xmlLdm = GZipUtils.UnGZipStr(xmlLdm);
			}
			if (desFlg) {
				xmlLdm = DesUtils.decrypt(xmlLdm, key);
			}
			getXmlLdm(xmlLdm, dataInfo);
		} else {
			getXmlLdm(xmlLdm, dataInfo);
		}
		respBean.setDataInfo(dataInfo);
	}

	/**
	 * 解析结果集
	 * 
	 * @param xmlDataSet
	 * @param dataSet
	 * @throws DocumentException
	 */
	private static void getXmlDataSet(String xmlDataSet, DataSet dataSet) throws DocumentException {

		SAXReader saxReader = newSaxReader();
		StringReader srDataSet = new StringReader(xmlDataSet);
		Document docDataSet = saxReader.read(srDataSet);
		Element eleDataSet = docDataSet.getRootElement();
		
		
		// A root element with any other name leaves dataSet empty without raising an error.
		if ("DataSet".equals(eleDataSet.getName())) {
			dataSet.setId(eleDataSet.attributeValue("id"));
			dataSet.setName(eleDataSet.attributeValue("name"));

			Iterator it, itField, itRow;
			Element eBlock, eRow, eField;

			// Each direct child of DataSet is read as a data block. Its totalCount, pageSize and
			// pageNo attributes must be integers, or Integer.parseInt throws
			// NumberFormatException.
			it = eleDataSet.elementIterator();
			while (it.hasNext()) {
				eBlock = (Element) it.next();
				// 取数据块
				DataBlock db = new DataBlock();
				db.setId(eBlock.attributeValue("id"));
				db.setName(eBlock.attributeValue("name"));
				db.setTotalCount(Integer.parseInt(eBlock.attributeValue("totalCount")));
				db.setPageSize(Integer.parseInt(eBlock.attributeValue("pageSize")));
				db.setPageNo(Integer.parseInt(eBlock.attributeValue("pageNo")));

				itField = eBlock.element("fields").elementIterator();
				Field f;
				// mField maps each field's key to its name, so record columns, which carry only
				// the key, can be stored under the field name.
				Map<String, String> mField = new HashMap<String, String>();
				String fName = "", fCname = "", fType = "", fKey = "";

				while (itField.hasNext()) {
					f = new Field();
					eField = (Element) itField.next();
					fName = eField.elementTextTrim("name");
					fCname = eField.elementTextTrim("cname");
					fType = eField.elementTextTrim("type");
					fKey = eField.elementTextTrim("key");
					f.setName(fName);
					f.setCname(fCname);
					// An empty type leaves the field type unset. Any other text must match a
					// FieldType constant exactly, or valueOf throws IllegalArgumentException.
					if (!StringUtils.isEmpty(fType)) {
						f.setType(FieldType.valueOf(fType));
					}
					f.setKey(fKey);
					db.getFields().add(f);
					mField.put(fKey, fName);
				}

				itRow = eBlock.element("records").elementIterator();
				while (itRow.hasNext()) {
					eRow = (Element) itRow.next();
					Iterator entry = eRow.elements().iterator();

					Map<String, String> row = new HashMap<String, String>();
					while (entry.hasNext()) {
						Element e = (Element) entry.next();
						// Each column is stored under the field name found for its key attribute,
						// and a key missing from fields maps to null. For example, a field with
						// key "c1" and name "id" plus a column key="c1" with text " 7 " gives the
						// row {id=7}.
						row.put(mField.get(e.attributeValue("key")), e.getTextTrim());
					}
					db.getRecords().add(row);
				}

				dataSet.getBlocks().add(db);
			}
		}
	}

	/**
	 * Flattens an LDM document into name-to-text pairs: direct children become entries, except
	 * RespProtocol, whose children are lifted up one level. A later element with the same name
	 * overwrites an earlier one. For example,
	 * <LDM><Sequence>5</Sequence><RespProtocol><Code>0</Code></RespProtocol></LDM> gives
	 * {Sequence=5, Code=0}, and a root not named LDM adds nothing.
	 */
	private static void getXmlLdm(String xmlLdm, Map<String, String> dataInfo) throws DocumentException {
		SAXReader saxReader = newSaxReader();
		StringReader srLdm = new StringReader(xmlLdm);
		Document docLdm = saxReader.read(srLdm);
		Element eleLdm = docLdm.getRootElement();
		
		if ("LDM".equals(eleLdm.getName())) {

			Iterator it, itPro;
			Element e, ePro;
			it = eleLdm.elementIterator();
			while (it.hasNext()) {
				e = (Element) it.next();
				if ("RespProtocol".equals(e.getName())) {
					itPro = e.elementIterator();
					while (itPro.hasNext()) {
						ePro = (Element) itPro.next();
						dataInfo.put(ePro.getName(), ePro.getTextTrim());
					}
				} else {
					dataInfo.put(e.getName(), e.getTextTrim());
				}
			}
		}
	}

	/**
	 * 解析请求格式
	 * 
	 * @param reqXml
	 * @param reqBean
	 * @throws DocumentException
	 */
	private static void parseReqXmlData(String reqXml, RequestMsgBean reqBean) throws DocumentException {

		String reqResult, reqDesc, reqSource, serviceCode;
		Element headerReq, system, bodyReq, bodyData, params;

		Map<String, String> mParams = new HashMap<String, String>();

		StringReader sr = new StringReader(reqXml);
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(sr);
		Element root = doc.getRootElement();
		
		// HeaderReq/System and BodyReq/ReqData must exist, because their children are read through
		// chained element() calls.
		headerReq = root.element("HeaderReq");
		system = headerReq.element("System");
		bodyReq = root.element("BodyReq");
		bodyData = bodyReq.element("ReqData");
		params = bodyData.element("Params");

		reqSource = system.element("ReqSource").getText();
		serviceCode = system.element("ServiceCode").getText();

		reqBean.setReqSystem(reqSource);
		reqBean.setServiceCode(serviceCode);

		// Result "1" is recorded when Params is absent. A present but childless Params passes this
		// check and yields result "0" with an empty map.
		if ((params == null) || (StringUtils.isEmpty(params.asXML()))) {
			reqResult = "1";
			reqDesc = "请求信息为空";
			reqBean.setReqResult(reqResult);
			reqBean.setReqDesc(reqDesc);
			return;
		}

		reqResult = "0";
		reqBean.setReqResult(reqResult);

		Iterator iterParams = params.elementIterator();
		while (iterParams.hasNext()) {
			Element eParam = (Element) iterParams.next();
			mParams.put(eParam.attributeValue("key"), eParam.getTextTrim());
		}
		reqBean.setParam(mParams);

	}

	/**
	 * 解析发布订阅请求报文
	 * 
	 * @param reqXml
	 * @return
	 * @throws Exception
	 */
	public static PubSubRequestMsgBean pubSubReqMessageParse(String reqXml) throws Exception {
		if (StringUtils.isEmpty(reqXml)) {
			throw new Exception("参数为空");
		}
		PubSubRequestMsgBean reqBean = new PubSubRequestMsgBean();
		pubSubParseReqXmlData(reqXml, reqBean);
		return reqBean;
	}
	/**
	 * Reads the same header as parseReqXmlData but takes ServiceEntry, ServiceID and FunctionID
	 * from BodyReq/ReqData/Notification, so all three elements must be present.
	 */
	private static void pubSubParseReqXmlData(String reqXml, PubSubRequestMsgBean reqBean) throws DocumentException {

		Map<String, String> mParams = new HashMap<String, String>();
		SAXReader saxReader = newSaxReader();
		StringReader sr = new StringReader(reqXml);
		Document doc = saxReader.read(sr);
		Element root = doc.getRootElement();
		Element headerReq = root.element("HeaderReq");
		Element system = headerReq.element("System");
		Element bodyReq = root.element("BodyReq");
		Element bodyData = bodyReq.element("ReqData");
		String reqSource = system.element("ReqSource").getText();
		String serviceCode = system.element("ServiceCode").getText();

		reqBean.setReqSystem(reqSource);
		reqBean.setServiceCode(serviceCode);
		Element notification = bodyData.element("Notification");
		Element serviceEntry = notification.element("ServiceEntry");
		Element serviceID= notification.element("ServiceID");
		Element functionID= notification.element("FunctionID");
		mParams.put("ServiceEntry",serviceEntry.getText());
		mParams.put("ServiceID",serviceID.getText());
		mParams.put("FunctionID",functionID.getText());
		reqBean.setParam(mParams);

	}
	/**
	 * 生成响应报文
	 * @param respMsg
	 * @return
	 * @throws Exception
	 */
	public static String structSubResponseMessage(ResponseMsgBean respMsg) throws Exception {
		return structSubPubRespMsgXml(respMsg);
	}
	/**
	 * Uses the same header layout as structRespMsgXml, but RespData holds a freshly generated
	 * random UUID in SubscribeID instead of caller data, so every call returns a different ID.
	 */
	private static String structSubPubRespMsgXml(ResponseMsgBean respMsg) throws Exception {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("Message");
		Element headResp = root.addElement("HeaderResp");
		Element bodyResp = root.addElement("BodyResp");
		Element respData = bodyResp.addElement("RespData");

		headResp.addElement("RespResult").addText(respMsg.getRespResult());
		headResp.addElement("RespCode").addText((respMsg.getRespCode() == null) ? "" : respMsg.getRespCode());
		headResp.addElement("RespTime").addText(respMsg.getRespTime());
		headResp.addElement("RespDesc").addText((respMsg.getRespDesc() == null) ? "" : respMsg.getRespDesc());
		respData.addElement("SubscribeID").addText(UUID.randomUUID().toString());

		StringWriter sw = new StringWriter();
		doc.write(sw);
		return sw.toString();
	}

	/**
	 * 创建不解析外部实体的SAXReader
	 * 
	 * @return
	 */
	private static SAXReader newSaxReader() {
		// Every parse in this class gets its reader here. The resolver answers each external
		// entity or DTD lookup with an empty stream, so no file or network resource is opened
		// while reading.
		SAXReader saxReader = new SAXReader();
		// 外部实体一律解析为空内容
		saxReader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return saxReader;
	}
}
