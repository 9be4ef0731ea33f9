// Stand-in for the app maker's framework (not served): reply listing paid orders.
package com.zsxf.framework.bean;

import java.util.List;
import java.util.Map;

public class SuccOrderDataBean extends RespCommon {
    private List<Map<String, Object>> rows;

    public List<Map<String, Object>> getRows() {
        return rows;
    }
}
