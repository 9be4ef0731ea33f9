// Stand-in for the app maker's framework (not served): reply of a user's usage record of a product (maxNum, useNum).
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespReqUserFuctionBean extends RespCommon {
    private FuncInfo data;

    public FuncInfo getData() {
        return data;
    }

    public static class FuncInfo {
        private Long id;
        private int maxNum;
        private int useNum;

        public Long getId() {
            return id;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getUseNum() {
            return useNum;
        }
    }
}
