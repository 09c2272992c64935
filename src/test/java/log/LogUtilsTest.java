/*
 * Checks LogUtils: an empty tag or a null or empty message is refused with -1 and logs nothing.
 * Error and warning always reach the log, while info does only when LogHelper.networkBridge
 * reports isEnabled true.
 */
package log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdkcore.LogHelper;
import sdkcore.NetworkBridge;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {
    /**
     * Read by the test bridge's isEnabled, so the test can switch info logging on midway.
     */
    private boolean enabled;

    @Test
    public void emptyPartsAreRefusedAndInfoFollowsTheBridge() {
        // These refusals happen before any bridge is installed, so they do not depend on one.
        assertEquals(-1, LogUtils.logError("", "m"));
        assertEquals(-1, LogUtils.logWarn("T", null));
        LogHelper.networkBridge = new NetworkBridge() {
            public Map<String, String> processHeaders(Map<String, String> defaultHeaders) { return defaultHeaders; }

            public void saveValue(String code, boolean value) { }

            public boolean isEnabled() { return enabled; }

            public String getToken() { return null; }

            public void setToken(String token) { }
        };
        ShadowLog.clear();
        LogUtils.logError("T", "boom");
        LogUtils.logWarn("T", "careful");
        assertEquals(-1, LogUtils.logInfo("T", "hidden"));
        enabled = true;
        assertEquals(-1, LogUtils.logInfo("T", ""));
        LogUtils.logInfo("T", "shown");
        List<String> logged = new ArrayList<>();
        // item.type is the priority constant, so each entry reads as priority plus text, e.g.
        // Log.ERROR followed by "boom".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            logged.add(item.type + item.msg);
        }
        assertEquals(List.of(Log.ERROR + "boom", Log.WARN + "careful", Log.INFO + "shown"), logged);
    }
}
