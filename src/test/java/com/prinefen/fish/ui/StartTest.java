/*
 * Checks that the app boots through MyApplication into AppActivity with a Cocos2dx GL view as the
 * content's first child and leaves w.accountCallback set. It also checks that GET_DEVICE answers
 * code 0 with the manufacturer.
 */
package com.prinefen.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.ViewGroup;

import com.vivo.unionsdk.z.w;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import simple.bean.CallNativeArg;

public class StartTest extends AppHarness {

    @Test
    public void appStartsAndAnswersTheBridge() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.game.survive.MyApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertNotNull(w.accountCallback);

        CallNativeArg result = call("GET_DEVICE");
        assertEquals(0, result.code);
        assertEquals(Build.MANUFACTURER, result.arg0);
    }
}
