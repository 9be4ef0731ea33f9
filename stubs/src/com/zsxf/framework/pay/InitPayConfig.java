// Stand-in for the app maker's payment setup (not served): the pay stand-ins count as set up,
// so the VIP screen places orders; each stand-in then answers unpaid.
package com.zsxf.framework.pay;

public class InitPayConfig {
    public static boolean WX_INIT_FLAG = true;
    public static boolean WX_H5_INIT_FLAG = true;
    public static boolean ALI_INIT_FLAG = true;
}
