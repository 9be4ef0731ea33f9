// Stand-in for the app maker's framework (not served): reply of a config request by keyword.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<ConfigItem> data;

    public List<ConfigItem> getData() {
        return data;
    }

    public static class ConfigItem {
        private String configValue;
        private String remark;
        private String adType;
        private String payType;

        public String getConfigValue() {
            return configValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }
    }
}
