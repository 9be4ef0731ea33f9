// Stand-in for the app maker's framework (not served): request bean sent as JSON to the stub server.
package com.zsxf.framework.bean.req;

public class ReqOrderBean {
    private String appId;
    private String token;
    private Long productId;
    private int payType;
    private String channelNumber;
    private String pageIndex;
    private String pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
