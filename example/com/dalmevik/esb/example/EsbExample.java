/*
 * Runs two round trips against a bus given on the command line and prints each answer. The first
 * is a plain sync query built from a RequestMsgBean; the second is an encrypted query built by
 * RequestMsgUtils and sent through the Axis proxy. Both answers are XML text that
 * EsbMessageUtils.respMessageParse turns into a ResponseMsgBean, which print walks block by block.
 */
package com.dalmevik.esb.example;

import java.util.LinkedHashMap;
import java.util.Map;

import com.dalmevik.bi.esb.Esb_msPortTypeProxy;
import com.dalmevik.bi.esb.RequestMsgType;
import com.dalmevik.bi.esb.RequestMsgUtils;
import com.dalmevik.esb.util.EsbMessageUtils;
import com.dalmevik.esb.ws.api.dto.DataBlock;
import com.dalmevik.esb.ws.api.dto.RequestMsgBean;
import com.dalmevik.esb.ws.api.dto.ResponseMsgBean;

/**
 * Sends a sync query and an encrypted query to the bus and prints what comes back.
 * Arguments: the bus address and the DES key shared with it.
 */
public class EsbExample {

	public static void main(String[] args) throws Exception {
		// args[0] is the endpoint and args[1] the shared DES key, so main needs both before any
		// call is made.
		String url = args[0];
		String key = args[1];

		RequestMsgBean req = new RequestMsgBean();
		req.setUrl(url);
		req.setUserName("demo");
		req.setPassword("demo");
		req.setReqSystem("CRM");
		req.setServiceCode("CUSTOMER_QUERY");
		// LinkedHashMap keeps the params in insertion order, customerId before region, when the
		// request is built from them.
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("customerId", "1001");
		param.put("region", "north");
		req.setParam(param);
		String respXml = EsbMessageUtils.synRequestMessage(req);
		print("sync query", EsbMessageUtils.respMessageParse(respXml, false, null, false));

		// The sixth argument is the serviceMode, "1" here, and the last one is the params text
		// that ends up DES-encrypted in the body.
		RequestMsgType requestMsg = new RequestMsgUtils().getRequestMsg(key, "demo", "demo", "CRM", "ORDER_QUERY", "1",
				"orderId=42");
		respXml = new Esb_msPortTypeProxy(url).query(requestMsg).get_value();
		// The encrypted answer is parsed with both flags set and the same key, whereas the sync
		// answer above passes false, null and false.
		print("encrypted query", EsbMessageUtils.respMessageParse(respXml, true, key, true));
	}

	private static void print(String title, ResponseMsgBean resp) {
		System.out.println(title + ": RespResult " + resp.getRespResult());
		// Each block prints its name and then its records list in one line.
		for (DataBlock block : resp.getDataSet().getBlocks()) {
			System.out.println("  " + block.getName() + " " + block.getRecords());
		}
	}
}
