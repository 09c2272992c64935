/*
 * Checks that the AdvertisingIdService proxy marshals calls to a binder. The local binder verifies
 * the interface token, answers transaction 1 with an id string and any other transaction with an
 * int, and asInterface(null) yields null.
 */
package advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceTest {

    @Test
    public void proxyAsksTheRemoteService() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-id");
                } else {
                    // Replies 7 when the sent boolean arrived as 1 and 0 otherwise, so the two
                    // asserts below show that the argument was written and that the nonzero reply
                    // is read as true.
                    reply.writeInt(data.readInt() == 1 ? 7 : 0);
                }
                return true;
            }
        };
        AdvertisingIdService service = AdvertisingIdService.Stub.asInterface(remote);
        assertEquals("ad-id", service.getId());
        assertTrue(service.isLimitAdTrackingEnabled(true));
        assertFalse(service.isLimitAdTrackingEnabled(false));
        assertNull(AdvertisingIdService.Stub.asInterface(null));
    }
}
