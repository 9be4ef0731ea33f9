// Stand-in for the app maker's framework (not served): reply of a page of a video's episodes.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.VideoExtBean;
import java.util.List;

public class RespVideoExtBean extends RespCommon {
    private String total;
    private List<VideoExtBean> rows;

    public String getTotal() {
        return total;
    }

    public List<VideoExtBean> getRows() {
        return rows;
    }
}
