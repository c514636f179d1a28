/*
 * Runs a JDK HttpServer on the loopback address, and its single handler picks an answer by the
 * shape of the request. A GET takes the value of its params query pair. A SOAP body element named
 * pubSubReqMsg goes to answerPubSub, one with a head goes to answerEncrypted, and any other goes
 * to answerQuery with its text. Each answer is a ResponseMsgBean built through EsbMessageUtils.
 * For SOAP it is wrapped in a new envelope whose response element takes the request's namespace.
 * Any exception becomes a 500 carrying the exception's text. The kept map and the sequence counter
 * are the only state shared across calls.
 */
package com.dalmevik.esb.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import com.dalmevik.esb.util.DesUtils;
import com.dalmevik.esb.util.EsbMessageUtils;
import com.dalmevik.esb.ws.api.WsConstants;
import com.dalmevik.esb.ws.api.dto.DataBlock;
import com.dalmevik.esb.ws.api.dto.DataSet;
import com.dalmevik.esb.ws.api.dto.Field;
import com.dalmevik.esb.ws.api.dto.FieldType;
import com.dalmevik.esb.ws.api.dto.RequestMsgBean;
import com.dalmevik.esb.ws.api.dto.ResponseMsgBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the enterprise service bus, which cannot be had here. It listens on localhost and
 * answers each call from what the call carried: it routes nothing, checks no password and
 * delivers no notices.
 * <ul>
 * <li>SOAP query with the request XML as text: ServiceMode 1 answers a DataSet of one record of
 * the Params; 2 keeps it under a new LDM Sequence; 3 answers the DataSet kept under the
 * request's LDM Sequence.</li>
 * <li>HTTP GET with params = the request XML: as ServiceMode 1, URL-encoded inside ReturnMsg.</li>
 * <li>SOAP query with head and body (DES-encrypted by RequestMsgUtils): a DataSet of one record of
 * the decrypted fields, DES-encrypted then gzipped.</li>
 * <li>SOAP queryPubSub: a subscription (serviceMode 1) or the feedback on a notice (2).</li>
 * </ul>
 * Start: EsbStandIn &lt;DES key&gt; [port, by default 7777] [path, by default /esbService]
 */
public class EsbStandIn implements HttpHandler {
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String key;
	private final Map<String, DataSet> kept = new ConcurrentHashMap<String, DataSet>();
	private final AtomicInteger sequence = new AtomicInteger();
	private HttpServer server;

	private EsbStandIn(String key) {
		this.key = key;
	}

	public static EsbStandIn start(int port, String path, String key) throws IOException {
		EsbStandIn standIn = new EsbStandIn(key);
		standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		standIn.server.createContext(path, standIn);
		standIn.server.start();
		return standIn;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		String path = args.length > 2 ? args[2] : "/esbService";
		EsbStandIn standIn = start(args.length > 1 ? Integer.parseInt(args[1]) : 7777, path, args[0]);
		System.out.println("ESB stand-in at http://localhost:" + standIn.getPort() + path);
	}

	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			if ("GET".equals(exchange.getRequestMethod())) {
				String params = "";
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					if (pair.startsWith("params=")) {
						params = URLDecoder.decode(pair.substring("params=".length()), "UTF-8");
					}
				}
				answer = WsConstants.RESPONSE_RETURNMSG_BEGIN + URLEncoder.encode(answerQuery(params), "UTF-8")
						+ WsConstants.RESPONSE_RETURNMSG_END;
			} else {
				Element envelope = new SAXReader().read(exchange.getRequestBody()).getRootElement();
				Element request = (Element) envelope.element("Body").elements().get(0);
				String name = "responseMsg";
				if ("pubSubReqMsg".equals(request.getName())) {
					name = "pubSubRespMsg";
					answer = answerPubSub(request.element("head"), request.element("body"));
				} else if (request.element("head") != null) {
					answer = answerEncrypted(request.element("head"), request.element("body"));
				} else {
					answer = answerQuery(request.getText());
				}
				Document doc = DocumentHelper.createDocument();
				Element body = doc.addElement("soapenv:Envelope", SOAP_NS).addElement("soapenv:Body", SOAP_NS);
				body.addElement(name, request.getNamespaceURI()).addText(answer);
				answer = doc.asXML();
			}
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "text/xml" : "text/plain") + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answerQuery(String requestXml) throws Exception {
		RequestMsgBean request = EsbMessageUtils.reqMessageParse(requestXml);
		Element root = DocumentHelper.parseText(requestXml).getRootElement();
		String mode = root.element("HeaderReq").element("System").elementText("ServiceMode");
		DataSet dataSet = dataSet(request.getServiceCode(), request.getParam());
		ResponseMsgBean response = response("0", "");
		if (WsConstants.XML_REQ_ASYN.equals(mode)) {
			String seq = String.valueOf(sequence.incrementAndGet());
			kept.put(seq, dataSet);
			response.setRespData("<LDM><Sequence>" + seq + "</Sequence></LDM>");
			return EsbMessageUtils.structResponseMessage(response);
		}
		if (WsConstants.XML_REQ_ASYN_RESULT.equals(mode)) {
			String seq = null;
			for (Element ldm : root.element("BodyReq").element("ReqData").elements("LDM")) {
				if (ldm.element("Sequence") != null) {
					seq = ldm.elementText("Sequence");
				}
			}
			dataSet = kept.get(String.valueOf(seq));
			if (dataSet == null) {
				return EsbMessageUtils.structResponseMessage(response("1", "unknown Sequence: " + seq));
			}
		}
		response.setRespData(marshal(dataSet));
		return EsbMessageUtils.structResponseMessage(response);
	}

	private String answerEncrypted(Element head, Element body) throws Exception {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("userId", head.elementText("userId"));
		fields.put("reqSystem", DesUtils.decrypt(head.elementText("reqSystem"), key));
		fields.put("serviceCode", head.elementText("serviceCode"));
		fields.put("serviceMode", DesUtils.decrypt(head.elementText("serviceMode"), key));
		fields.put("params", DesUtils.decrypt(body.elementText("params"), key));
		ResponseMsgBean response = response("0", "");
		response.setRespData(gzip(DesUtils.encrypt(marshal(dataSet(head.elementText("serviceCode"), fields)), key)));
		return EsbMessageUtils.structResponseMessage(response);
	}

	private String answerPubSub(Element head, Element body) throws Exception {
		if ("1".equals(head.elementText("serviceMode"))) {
			String noticeUrl = DesUtils.decrypt(head.elementText("noticeUrl"), key);
			return EsbMessageUtils.structSubResponseMessage(response("0", "subscribed, notices go to " + noticeUrl));
		}
		String params = DesUtils.decrypt(body.elementText("params"), key);
		return EsbMessageUtils.structResponseMessage(
				response("0", "feedback on dealNo " + head.elementText("dealNo") + ": " + params));
	}

	private static ResponseMsgBean response(String result, String desc) {
		ResponseMsgBean response = new ResponseMsgBean();
		response.setRespResult(result);
		response.setRespCode(result);
		response.setRespTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		response.setRespDesc(desc);
		return response;
	}

	/** One DataBlock named after the service code: a field per key and one record of the values. */
	private static DataSet dataSet(String serviceCode, Map<String, String> values) {
		DataBlock block = new DataBlock();
		block.setName(serviceCode);
		for (String name : values.keySet()) {
			Field field = new Field(name, FieldType.string);
			field.setKey(name);
			block.addField(field);
		}
		block.addRecord(values);
		block.setTotalCount(block.getRecordCount());
		DataSet dataSet = new DataSet();
		dataSet.getBlocks().add(block);
		return dataSet;
	}

	public static String marshal(DataSet dataSet) throws Exception {
		Marshaller marshaller = JAXBContext.newInstance(DataSet.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
		StringWriter sw = new StringWriter();
		marshaller.marshal(dataSet, sw);
		return sw.toString();
	}

	/** Gzip, as Base64 text: what GZipUtils.UnGZipStr reads. */
	public static String gzip(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}
}
