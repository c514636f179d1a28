/*
 * Checks the request builders of RequestMsgUtils: the test decrypts head and body fields with the
 * same DES key to show which ones each builder encrypts and which it leaves plain. One
 * RequestMsgUtils instance serves all tests.
 */
package com.dalmevik.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.dalmevik.bi.esb.PubSubReqMsgType;
import com.dalmevik.bi.esb.RequestMsgType;
import com.dalmevik.bi.esb.RequestMsgUtils;
import com.dalmevik.esb.util.DesUtils;

/** The three request builders of com.dalmevik.bi.esb and the fields they encrypt. */
public class RequestMsgUtilsTest {
	private static final String KEY = "12345678";
	private final RequestMsgUtils utils = new RequestMsgUtils();

	@Test
	public void queryRequestEncryptsItsFields() throws Exception {
		// userId stays plain, while reqSystem, serviceMode and params must decrypt back to the
		// inputs.
		RequestMsgType msg = utils.getRequestMsg(KEY, "user", "secret", "CRM", "S001", "2", "a=1");
		assertEquals("user", msg.getHead().getUserId());
		assertEquals("CRM", DesUtils.decrypt(msg.getHead().getReqSystem(), KEY));
		assertEquals("2", DesUtils.decrypt(msg.getHead().getServiceMode(), KEY));
		assertEquals("a=1", DesUtils.decrypt(msg.getBody().getParams(), KEY));
	}

	@Test
	public void pubSubRequests() throws Exception {
		PubSubReqMsgType sub = utils.getPubSubRequestMsg(KEY, "user", "secret", "CRM", "S003",
				"http://localhost/notify", "notify", "urn:n", "a=1");
		// The subscription builder puts serviceMode 1 and the notice builder 2, both in plain
		// text, unlike the query builder, which encrypts its mode.
		assertEquals("1", sub.getHead().getServiceMode());
		assertEquals("http://localhost/notify", DesUtils.decrypt(sub.getHead().getNoticeUrl(), KEY));

		PubSubReqMsgType notice = utils.getPubSubNoticeRequestMsg(KEY, "user", "secret", "CRM", "D-42", "done");
		assertEquals("2", notice.getHead().getServiceMode());
		assertEquals("D-42", notice.getHead().getDealNo());
		assertEquals("done", DesUtils.decrypt(notice.getBody().getParams(), KEY));
	}

	@Test
	public void badServiceModeAndEmptyKeyRefused() {
		try {
			// Mode 4 lies outside 1 to 3, so an exception is expected, with its message text
			// pinned exactly.
			utils.getRequestMsg(KEY, "user", "secret", "CRM", "S001", "4", "a=1");
			fail();
		} catch (Exception e) {
			assertEquals("参数serviceMode只能为：1、2、3。说明：1、同步请求；2、异步请求；3、异步查询", e.getMessage());
		}
		try {
			// An empty DES key must make the builder throw rather than build a message.
			utils.getPubSubNoticeRequestMsg("", "user", "secret", "CRM", "D-42", "done");
			fail();
		} catch (Exception e) {
			assertEquals("参数key不能为空", e.getMessage());
		}
	}
}
