package com.dalmevik.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.dalmevik.esb.stub.EsbStandIn;
import com.dalmevik.esb.util.DesUtils;
import com.dalmevik.esb.util.EsbMessageUtils;
import com.dalmevik.esb.ws.api.dto.DataBlock;
import com.dalmevik.esb.ws.api.dto.DataSet;
import com.dalmevik.esb.ws.api.dto.Field;
import com.dalmevik.esb.ws.api.dto.FieldType;
import com.dalmevik.esb.ws.api.dto.PubSubRequestMsgBean;
import com.dalmevik.esb.ws.api.dto.RequestMsgBean;
import com.dalmevik.esb.ws.api.dto.ResponseMsgBean;

/** Building and parsing the request and response XML, as a caller and as a service provider. */
public class EsbMessageUtilsTest {

	/**
	 * Two plain params; the parse test reads both back by key.
	 */
	private static RequestMsgBean request() {
		RequestMsgBean req = new RequestMsgBean();
		req.setUserName("user");
		req.setPassword("secret");
		req.setReqSystem("CRM");
		req.setServiceCode("S001");
		req.setServiceMode("1");
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("city", "Oslo");
		param.put("year", "2026");
		req.setParam(param);
		return req;
	}

	/**
	 * RespData is taken as given: a DataSet fragment, an LDM element, gzipped cipher text or null,
	 * depending on the test.
	 */
	private static ResponseMsgBean response(String respData) {
		ResponseMsgBean resp = new ResponseMsgBean();
		resp.setRespResult("0");
		resp.setRespTime("20261214120000");
		resp.setRespDesc("ok");
		resp.setRespData(respData);
		return resp;
	}

	private static DataSet dataSet() {
		DataBlock block = new DataBlock();
		block.setName("cities");
		// The field is named city but keyed c, so the record below is stored under c, while the
		// caller-side test expects the parsed record to hold the value under city.
		Field field = new Field("city", "城市", FieldType.string);
		field.setKey("c");
		block.addField(field);
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("c", "Oslo");
		block.addRecord(row);
		DataSet dataSet = new DataSet();
		dataSet.setId("ds1");
		dataSet.getBlocks().add(block);
		return dataSet;
	}

	@Test
	public void requestXmlReadBackByTheProvider() throws Exception {
		RequestMsgBean req = request();
		Map<String, String[][]> list = new LinkedHashMap<String, String[][]>();
		// The first row is the column header and later rows give values in that order; the null
		// qty of row two must come out as an empty col element, as the assertion shows.
		list.put("items", new String[][] { { "id", "qty" }, { "1", "5" }, { "2", null } });
		req.setParamList(list);
		String xml = EsbMessageUtils.structReqMsgXml(req);
		assertTrue(xml, xml.contains("<ParamList key=\"items\"><row><col key=\"id\">1</col><col key=\"qty\">5</col></row>"
				+ "<row><col key=\"id\">2</col><col key=\"qty\"></col></row></ParamList>"));

		// ReqResult is never set on the bean, so the 0 checked here comes from the parse itself.
		RequestMsgBean parsed = EsbMessageUtils.reqMessageParse(xml);
		assertEquals("0", parsed.getReqResult());
		assertEquals("CRM", parsed.getReqSystem());
		assertEquals("S001", parsed.getServiceCode());
		assertEquals("Oslo", parsed.getParam().get("city"));
		assertEquals("2026", parsed.getParam().get("year"));

		// req still holds its ParamList; setting an SQL type alone must make the builder throw,
		// and the exact message text is pinned.
		req.setSqlType("select");
		try {
			EsbMessageUtils.structReqMsgXml(req);
			fail();
		} catch (Exception e) {
			assertEquals("sql类型与语句必须传入", e.getMessage());
		}
	}

	@Test
	public void responseXmlReadBackByTheCaller() throws Exception {
		String xml = EsbMessageUtils.structResponseMessage(response(EsbStandIn.marshal(dataSet())));
		// With both flags false and no key, RespData is read as it stands.
		ResponseMsgBean parsed = EsbMessageUtils.respMessageParse(xml, false, null, false);
		assertEquals("0", parsed.getRespResult());
		assertEquals("ok", parsed.getRespDesc());
		assertEquals("ds1", parsed.getDataSet().getId());
		DataBlock block = parsed.getDataSet().getBlocks().get(0);
		assertEquals("cities", block.getName());
		assertEquals("城市", block.getField("city").getCname());
		assertEquals(FieldType.string, block.getFieldType("city"));
		assertEquals("Oslo", block.getRecords().get(0).get("city"));
	}

	@Test
	public void origResponseIsUnzippedThenDecrypted() throws Exception {
		String plain = EsbStandIn.marshal(dataSet());
		String sent = EsbStandIn.gzip(DesUtils.encrypt(plain, "12345678"));
		String xml = EsbMessageUtils.structResponseMessage(response(sent));
		// RespData was encrypted and then gzipped, so the reader must unzip the Base64 text first
		// and decrypt second; the result is the whole message with the plain DataSet inside a
		// CDATA section.
		String orig = EsbMessageUtils.respMessageOrig(xml, true, "12345678", true);
		assertTrue(orig, orig.contains("<RespData><![CDATA[" + plain + "]]></RespData>"));
		// With both flags off and no key, the message comes back unchanged, character for
		// character.
		assertEquals(xml, EsbMessageUtils.respMessageOrig(xml, false, null, false));
	}

	@Test
	public void asynAnswerGivesTheLdmInfo() throws Exception {
		// Sequence is a direct child of LDM but Status sits inside RespProtocol, so the checks
		// show that dataInfo is one flat map keyed by element name across depths.
		String ldm = "<LDM><Sequence>7</Sequence><RespProtocol><Status>done</Status></RespProtocol></LDM>";
		ResponseMsgBean parsed = EsbMessageUtils.asynRespMessageParse(
				EsbMessageUtils.structResponseMessage(response(ldm)), false, null, false);
		assertEquals("7", parsed.getDataInfo().get("Sequence"));
		assertEquals("done", parsed.getDataInfo().get("Status"));
	}

	@Test
	public void pubSubRequestParsed() throws Exception {
		// The three Notification children are expected in the param map, keyed by their element
		// names.
		String xml = "<Message><HeaderReq><System><ReqSource>CRM</ReqSource><ServiceCode>S003</ServiceCode></System>"
				+ "</HeaderReq><BodyReq><ReqData><Notification><ServiceEntry>http://localhost/notify</ServiceEntry>"
				+ "<ServiceID>svc</ServiceID><FunctionID>fn</FunctionID></Notification></ReqData></BodyReq></Message>";
		PubSubRequestMsgBean parsed = EsbMessageUtils.pubSubReqMessageParse(xml);
		assertEquals("CRM", parsed.getReqSystem());
		assertEquals("S003", parsed.getServiceCode());
		assertEquals("http://localhost/notify", parsed.getParam().get("ServiceEntry"));
		assertEquals("svc", parsed.getParam().get("ServiceID"));
		assertEquals("fn", parsed.getParam().get("FunctionID"));
	}

	@Test
	public void eachSubscriptionAnswerHasItsOwnId() throws Exception {
		String first = EsbMessageUtils.structSubResponseMessage(response(null));
		String second = EsbMessageUtils.structSubResponseMessage(response(null));
		// Captures a 36-character id of hex digits and dashes; two answers built from equal beans
		// must differ in it, so the id is made on each call, not taken from the bean.
		String id = "(?s).*<SubscribeID>([0-9a-f-]{36})</SubscribeID>.*";
		assertTrue(first.matches(id));
		assertNotEquals(first.replaceAll(id, "$1"), second.replaceAll(id, "$1"));
	}
}
