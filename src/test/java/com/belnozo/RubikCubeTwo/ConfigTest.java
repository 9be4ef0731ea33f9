package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The config StarActivity fetches through the request layer from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest extends AppHarness {

    @Test
    public void afterConsentEachConfigKeyIsCachedFromTheServer() {
        assertTrue(launch(true) instanceof MainActivity);
        SPUtils sp = SPUtils.getInstance();
        for (String key : new String[]{"app.qq.group.switch", "app.frequently.switch", "app.wx.group.switch",
                "app.filing.switch", "app.vip.service.protocol", "app.renewal.agreement"}) {
            assertEquals(key, served(key, "configValue"), sp.getString(key));
        }
        // the remark goes under "frequently"; for app.pay.preferential it replaces the value
        assertEquals(served("app.frequently.switch", "remark"), sp.getString("frequently"));
        assertEquals(served("app.pay.preferential", "remark"), sp.getString("app.pay.preferential"));
        assertEquals(served("app.ad.switch", "configValue"), sp.getString("app.ad.switch"));
        assertEquals(served("app.ad.switch", "payType"), sp.getString("app.pay.switch"));
        assertEquals(served("app.ad.switch", "adType"), sp.getString("app.ad.type"));
    }

    @Test
    public void blankAdTypeFallsBackToCsjadAndTransportFailureKeepsOldValues() throws IOException {
        SPUtils sp = SPUtils.getInstance();
        JsonObject ad = server.config("app.ad.switch");
        JsonObject saved = ad.deepCopy();
        ad.addProperty("configValue", "1");
        ad.addProperty("adType", "");
        ad.addProperty("payType", "1");
        try {
            assertTrue(launch(true) instanceof MainActivity);
        } finally {
            saved.entrySet().forEach(e -> ad.add(e.getKey(), e.getValue()));
        }
        assertEquals("1", sp.getString("app.ad.switch"));
        assertEquals("1", sp.getString("app.pay.switch"));
        assertEquals("csjad", sp.getString("app.ad.type"));

        // A fresh start whose requests all fail: cached values stay, the splash still moves on.
        sp.remove("ys_agree");
        sp.put("app.ad.switch", "old");
        sp.put("app.qq.group.switch", "old");
        System.setProperty("zsxf.server.url", "http://127.0.0.1:" + closedPort());
        try {
            assertTrue(launch(true) instanceof MainActivity);
        } finally {
            System.setProperty("zsxf.server.url", server.url());
        }
        assertEquals("old", sp.getString("app.ad.switch"));
        assertEquals("old", sp.getString("app.qq.group.switch"));
    }

    /** The server's value, with its links made absolute as the server sends them. */
    private static String served(String key, String field) {
        String v = server.config(key).get(field).getAsString();
        return v.startsWith("/") ? server.url() + v : v;
    }
}
