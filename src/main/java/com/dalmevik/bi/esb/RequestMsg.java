/*
 * Serializable bean holding a notification's dealNo and params strings; its serialVersionUID is
 * fixed, so serialized forms stay compatible across recompiles.
 */
package com.dalmevik.bi.esb;

public class RequestMsg  implements java.io.Serializable {
    private static final long serialVersionUID = -7556159677180517749L;
    /**
     * 交易流水号
     */
    private String dealNo;

    /**
     * 返回给请求者信息body中的信息
     */
    private String params;

	public String getDealNo() {
		return dealNo;
	}

	public void setDealNo(String dealNo) {
		this.dealNo = dealNo;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

}
