/*
 * Builds the three kinds of ESB request message: plain request, pub/sub registration and pub/sub
 * feedback. Each builder first checks its required strings with StringUtils.isEmpty and throws a
 * plain Exception naming the first empty one. It then fills a head and a body, encrypting selected
 * fields with DesUtils.encrypt under the caller's key. userId, serviceCode and dealNo always go
 * out as given. password and params are never checked for emptiness and go straight to encryption.
 */
package com.dalmevik.bi.esb;

import org.apache.axis.utils.StringUtils;

import com.dalmevik.esb.util.DesUtils;
import com.dalmevik.esb.ws.api.WsConstants;

/**
 * 调用ESB接口请求工具类
 */
public class RequestMsgUtils {

	/**
	 * Checks run in order key, userAccount, reqSystem, serviceCode, serviceMode, so only the first
	 * missing value is reported.
	 */
	public RequestMsgType getRequestMsg(String key,String userAccount,String password,String reqSystem,String serviceCode,String serviceMode,String params) throws Exception {
		if(StringUtils.isEmpty(key)){
			throw new Exception("参数key不能为空");
		}
		if(StringUtils.isEmpty(userAccount)){
			throw new Exception("参数userAccount不能为空");
		}
		if(StringUtils.isEmpty(reqSystem)){
			throw new Exception("参数reqSystem不能为空");
		}
		if(StringUtils.isEmpty(serviceCode)){
			throw new Exception("参数serviceCode不能为空");
		}
		if(StringUtils.isEmpty(serviceMode)){
			throw new Exception("参数serviceMode不能为空");
		}
		// serviceMode must equal one of the three WsConstants values; the error text calls them 1,
		// 2 and 3 for sync request, async request and async query.
		if(!(WsConstants.XML_REQ_SYN.equals(serviceMode) || WsConstants.XML_REQ_ASYN.equals(serviceMode) || WsConstants.XML_REQ_ASYN_RESULT.equals(serviceMode))){
			throw new Exception("参数serviceMode只能为：1、2、3。说明：1、同步请求；2、异步请求；3、异步查询");
		}
		RequestMsgType requestMsg = new RequestMsgType();

		RequestHeadType head = new RequestHeadType();
		head.setUserId(userAccount);
		head.setPassword(DesUtils.encrypt(password, key));
		head.setReqSystem(DesUtils.encrypt(reqSystem, key));
		head.setServiceCode(serviceCode);
		// Here serviceMode is encrypted, unlike the pub/sub builders, which send a fixed plain
		// value.
		head.setServiceMode(DesUtils.encrypt(serviceMode, key));

		RequestParamsType body = new RequestParamsType();
		body.setParams(DesUtils.encrypt(params, key));

		requestMsg.setHead(head);
		requestMsg.setBody(body);
		return requestMsg;
	}

    /**
     * 注册订阅消息
     */
	public PubSubReqMsgType getPubSubRequestMsg(String key,String userAccount,String password,String reqSystem,String serviceCode,String noticeUrl,String noticeMethod,String noticeNameSpace,String params) throws Exception{

		// The same checks as getRequestMsg, plus the three notice fields; there is no serviceMode
		// argument because the mode is fixed below.
		if(StringUtils.isEmpty(key)){
			throw new Exception("参数key不能为空");
		}
		if(StringUtils.isEmpty(userAccount)){
			throw new Exception("参数userAccount不能为空");
		}
		if(StringUtils.isEmpty(reqSystem)){
			throw new Exception("参数reqSystem不能为空");
		}
		if(StringUtils.isEmpty(serviceCode)){
			throw new Exception("参数serviceCode不能为空");
		}
		if(StringUtils.isEmpty(noticeUrl)){
			throw new Exception("参数noticeUrl不能为空");
		}
		if(StringUtils.isEmpty(noticeMethod)){
			throw new Exception("参数noticeMethod不能为空");
		}
		if(StringUtils.isEmpty(noticeNameSpace)){
			throw new Exception("参数noticeNameSpace不能为空");
		}
		PubSubReqMsgType pubSubReqMsg = new PubSubReqMsgType();

		PubSubReqHeadType head = new PubSubReqHeadType();
		head.setUserId(userAccount);
		head.setPassword(DesUtils.encrypt(password, key));
		head.setReqSystem(DesUtils.encrypt(reqSystem, key));
		head.setServiceCode(serviceCode);
		// The notice URL, method and namespace are all encrypted with the same key as the
		// password.
		head.setNoticeUrl(DesUtils.encrypt(noticeUrl, key));
		head.setNoticeMethod(DesUtils.encrypt(noticeMethod, key));
		head.setNoticeNameSpace(DesUtils.encrypt(noticeNameSpace, key));
		// Registration always uses mode "1", sent unencrypted.
		head.setServiceMode("1");

		PubSubReqBodyType body = new PubSubReqBodyType();
		body.setParams(DesUtils.encrypt(params, key));

		pubSubReqMsg.setHead(head);
		pubSubReqMsg.setBody(body);
		return pubSubReqMsg;
	}

	/**
	 * 反馈订阅消息
	 */
	public PubSubReqMsgType getPubSubNoticeRequestMsg(String key,String userAccount,String password,String reqSystem,String dealNo,String params) throws Exception{
		if(StringUtils.isEmpty(key)){
			throw new Exception("参数key不能为空");
		}
		if(StringUtils.isEmpty(userAccount)){
			throw new Exception("参数userAccount不能为空");
		}
		if(StringUtils.isEmpty(reqSystem)){
			throw new Exception("参数reqSystem不能为空");
		}
		if(StringUtils.isEmpty(dealNo)){
			throw new Exception("参数dealNo不能为空");
		}

		PubSubReqHeadType head = new PubSubReqHeadType();
		head.setUserId(userAccount);
		head.setPassword(DesUtils.encrypt(password, key));
		head.setReqSystem(DesUtils.encrypt(reqSystem, key));
		head.setDealNo(dealNo);
		// Feedback always uses mode "2", unencrypted, and leaves serviceCode and the notice fields
		// unset in the head.
		head.setServiceMode("2");

		PubSubReqBodyType body = new PubSubReqBodyType();
		body.setParams(DesUtils.encrypt(params, key));

		PubSubReqMsgType pubSubReqMsg = new PubSubReqMsgType();
		pubSubReqMsg.setHead(head);
		pubSubReqMsg.setBody(body);
		return pubSubReqMsg;
	}
}
