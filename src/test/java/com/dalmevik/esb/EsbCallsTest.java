/*
 * Runs each SOAP and REST call against an EsbStandIn server started once for the class on a free
 * port. The class shares its key, port and url with the server. Each test builds a RequestMsgBean
 * with request(), sends it through EsbMessageUtils or an Axis proxy, parses the XML answer, and
 * checks the single record that the server echoes back. Further tests use a raw socket to check
 * how the connection behaves and a closed port to check failures.
 */
package com.dalmevik.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalmevik.bi.esb.PubSubRespMsgType;
import com.dalmevik.bi.esb.RequestMsgUtils;
import com.dalmevik.bi.esb.ResponseMsgType;
import com.dalmevik.bi.esb.client.EsbServiceLocator;
import com.dalmevik.bi.esb.client.Esb_msPortType;
import com.dalmevik.bi.esb.client.Esb_msPortTypeProxy;
import com.dalmevik.bi.esb.client.RequestMsgType;
import com.dalmevik.esb.stub.EsbStandIn;
import com.dalmevik.esb.util.EsbMessageUtils;
import com.dalmevik.esb.ws.api.dto.DataBlock;
import com.dalmevik.esb.ws.api.dto.RequestMsgBean;
import com.dalmevik.esb.ws.api.dto.ResponseMsgBean;

/** Each SOAP and REST call of the library, against the ESB stand-in on a free loopback port. */
public class EsbCallsTest {
	/**
	 * The same key goes to EsbStandIn.start, so both sides encrypt and decrypt alike.
	 */
	private static final String KEY = "k3y-0f-the-bus";
	private static EsbStandIn standIn;
	private static String url;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port; url is then built from the port actually bound.
		standIn = EsbStandIn.start(0, "/esbService", KEY);
		url = "http://localhost:" + standIn.getPort() + "/esbService";
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.stop();
	}

	/**
	 * Takes params as alternating names and values; for example, ("a", "1", "b", "2") gives {a=1,
	 * b=2}. An odd count runs off the end of the array and throws.
	 */
	private static RequestMsgBean request(String... params) {
		RequestMsgBean req = new RequestMsgBean();
		req.setUrl(url);
		req.setUserName("user");
		req.setPassword("secret");
		req.setReqSystem("CRM");
		req.setServiceCode("S001");
		Map<String, String> param = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			param.put(params[i], params[i + 1]);
		}
		req.setParam(param);
		return req;
	}

	private static Map<String, String> onlyRecord(ResponseMsgBean resp) {
		// The respDesc becomes the failure message, so a refused request shows why it was refused.
		assertEquals(resp.getRespDesc(), "0", resp.getRespResult());
		// Only the first block is read, and it must hold exactly one record.
		DataBlock block = resp.getDataSet().getBlocks().get(0);
		assertEquals(1, block.getRecordCount());
		return block.getRecords().get(0);
	}

	@Test
	public void synRequestAnswersTheParamsSent() throws Exception {
		String xml = EsbMessageUtils.synRequestMessage(request("city", "Oslo", "year", "2026"));
		ResponseMsgBean resp = EsbMessageUtils.respMessageParse(xml, false, null, false);
		// The server names the block after the service code sent.
		assertEquals("S001", resp.getDataSet().getBlocks().get(0).getName());
		Map<String, String> row = onlyRecord(resp);
		assertEquals("Oslo", row.get("city"));
		assertEquals("2026", row.get("year"));
	}

	@Test
	public void asynRequestThenResultBySequence() throws Exception {
		// The async call answers at once with a Sequence in dataInfo and no data.
		String ldm = EsbMessageUtils.asynRequestMessage(request("city", "Bergen", "year", "2025"));
		String sequence = EsbMessageUtils.asynRespMessageParse(ldm, false, null, false).getDataInfo().get("Sequence");

		// The Sequence goes back as an ordinary param and fetches the stored result, so the city
		// comes back although it is not sent again.
		String xml = EsbMessageUtils.asynResultRequestMessage(request("Sequence", sequence, "year", "2025"));
		Map<String, String> row = onlyRecord(EsbMessageUtils.respMessageParse(xml, false, null, false));
		assertEquals("Bergen", row.get("city"));

		// An unknown sequence is refused with a non-"0" result, and respDesc names the sequence.
		xml = EsbMessageUtils.asynResultRequestMessage(request("Sequence", "999", "year", "2025"));
		ResponseMsgBean refused = EsbMessageUtils.respMessageParse(xml, false, null, false);
		assertNotEquals("0", refused.getRespResult());
		assertTrue(refused.getRespDesc().contains("999"));
	}

	@Test
	public void restSynRequest() throws Exception {
		String xml = EsbMessageUtils.restSynRequestMessage(request("city", "Tromsø", "year", "2024"));
		Map<String, String> row = onlyRecord(EsbMessageUtils.respMessageParse(xml, false, null, false));
		assertEquals("Tromsø", row.get("city"));
		assertEquals("2024", row.get("year"));

		// after the answer, the client closes its connection
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The server thread must be started before the call, because accept blocks until the
			// client connects.
			FutureTask<Integer> readAfterAnswer = new FutureTask<Integer>(() -> {
				try (Socket socket = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
					// Reading stops at the blank line that ends the request headers.
					while (!in.readLine().isEmpty()) {
					}
					// Content-Length is exactly 25, the length of the ReturnMsg element, so the
					// client reads the whole body and stops there.
					socket.getOutputStream().write(
							"HTTP/1.1 200 OK\r\nContent-Length: 25\r\n\r\n<ReturnMsg>ok</ReturnMsg>".getBytes("UTF-8"));
					// read returns -1 only if the client closed the connection; a client that
					// keeps it open hits the 5-second timeout, and get then throws.
					socket.setSoTimeout(5000);
					return in.read();
				}
			});
			new Thread(readAfterAnswer).start();
			RequestMsgBean req = request("a", "1");
			req.setUrl("http://localhost:" + server.getLocalPort() + "/esbService");
			// restSynRequestMessage returns the text inside ReturnMsg.
			assertEquals("ok", EsbMessageUtils.restSynRequestMessage(req));
			assertEquals(-1, (int) readAfterAnswer.get());
		}
	}

	@Test
	public void clientProxyAndLocatorPort() throws Exception {
		RequestMsgBean req = request("city", "Oslo", "year", "2026");
		// serviceMode "1" becomes part of the XML that structReqMsgXml builds.
		req.setServiceMode("1");
		RequestMsgType requestMsg = new RequestMsgType();
		requestMsg.set_value(EsbMessageUtils.structReqMsgXml(req));

		// This is the text-based client type: the whole request XML goes in _value.
		String xml = new Esb_msPortTypeProxy(url).query(requestMsg).get_value();
		assertEquals("Oslo", onlyRecord(EsbMessageUtils.respMessageParse(xml, false, null, false)).get("city"));

		EsbServiceLocator locator = new EsbServiceLocator();
		locator.setesbPortEndpointAddress(url);
		// The locator, pointed at the same url, must give a port that behaves like the proxy.
		Esb_msPortType port = (Esb_msPortType) locator.getPort(Esb_msPortType.class);
		xml = port.query(requestMsg).get_value();
		assertEquals("2026", onlyRecord(EsbMessageUtils.respMessageParse(xml, false, null, false)).get("year"));
	}

	@Test
	public void encryptedQueryComesBackDecrypted() throws Exception {
		// The server decrypts the head fields and the params and echoes them back as one record.
		com.dalmevik.bi.esb.RequestMsgType requestMsg = new RequestMsgUtils().getRequestMsg(KEY, "user", "secret",
				"CRM", "S002", "1", "a=1&b=2");
		ResponseMsgType answer = new com.dalmevik.bi.esb.Esb_msPortTypeProxy(url).query(requestMsg);
		// Both flags are set and the same KEY is given, so the record's values come back readable.
		Map<String, String> row = onlyRecord(EsbMessageUtils.respMessageParse(answer.get_value(), true, KEY, true));
		assertEquals("user", row.get("userId"));
		assertEquals("CRM", row.get("reqSystem"));
		assertEquals("S002", row.get("serviceCode"));
		assertEquals("1", row.get("serviceMode"));
		assertEquals("a=1&b=2", row.get("params"));
	}

	@Test
	public void subscriptionAndNoticeFeedback() throws Exception {
		RequestMsgUtils utils = new RequestMsgUtils();
		com.dalmevik.bi.esb.Esb_msPortTypeProxy proxy = new com.dalmevik.bi.esb.Esb_msPortTypeProxy(url);

		PubSubRespMsgType subscribed = proxy.queryPubSub(utils.getPubSubRequestMsg(KEY, "user", "secret", "CRM",
				"S003", "http://localhost:9/notify", "notify", "urn:notify", "a=1"));
		// The SubscribeID must be 36 characters of hex digits and dashes.
		assertTrue(subscribed.get_value().matches("(?s).*<SubscribeID>[0-9a-f-]{36}</SubscribeID>.*"));
		// The answer echoes the notice URL sent with the subscription.
		assertTrue(subscribed.get_value().contains("http://localhost:9/notify"));

		PubSubRespMsgType feedback = proxy.queryPubSub(
				utils.getPubSubNoticeRequestMsg(KEY, "user", "secret", "CRM", "D-42", "done=yes"));
		// The feedback answer is parsed in plain form, and its respDesc must name the deal number
		// and the params sent.
		ResponseMsgBean resp = EsbMessageUtils.respMessageParse(feedback.get_value(), false, null, false);
		assertTrue(resp.getRespDesc().contains("D-42"));
		assertTrue(resp.getRespDesc().contains("done=yes"));
	}

	@Test
	public void emptyUrlAndDeadPortFail() throws Exception {
		RequestMsgBean req = request("a", "1");
		req.setUrl("");
		try {
			EsbMessageUtils.synRequestMessage(req);
			fail();
		} catch (Exception e) {
			// The exact message is asserted, so changing the check's wording breaks this test.
			assertEquals("参数url不能为空", e.getMessage());
		}
		int deadPort;
		// Opening and closing a socket yields a port that was free a moment ago, where nothing
		// listens afterwards.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			deadPort = socket.getLocalPort();
		}
		req.setUrl("http://localhost:" + deadPort + "/esbService");
		try {
			// A refused connection must surface as a RemoteException rather than a parsed answer.
			EsbMessageUtils.synRequestMessage(req);
			fail();
		} catch (java.rmi.RemoteException e) {
			// nothing listens there
		}
	}
}
