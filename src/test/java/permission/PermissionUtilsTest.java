/*
 * Checks that PermissionUtils.requestPermissions tells an activity that implements
 * RequestCodeListener the request code before asking the platform, and that shouldShowRationale
 * returns what the package manager says for the permission.
 */
package permission;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * onRequestCode records the code and whether Robolectric had already seen a permission request
     * at that moment.
     */
    public static class ListeningActivity extends Activity implements PermissionRequester.RequestCodeListener {
        int toldCode;
        boolean askedBeforeTold;

        @Override
        public void onRequestCode(int code) {
            toldCode = code;
            askedBeforeTold = shadowOf(this).getLastRequestedPermission() != null;
        }
    }

    @Test
    public void requestTellsTheListenerFirstAndRationaleFollowsThePlatform() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        PermissionUtils.requestPermissions(activity, new String[] {CAMERA}, 7);
        assertEquals(7, activity.toldCode);
        // False here means the listener ran before the request was made; code 7 then reaches the
        // actual request.
        assertFalse(activity.askedBeforeTold);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        assertFalse(PermissionUtils.shouldShowRationale(activity, CAMERA));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertTrue(PermissionUtils.shouldShowRationale(activity, CAMERA));
    }
}
