/*
 * Checks the binder glue for the plugin services in both directions. A test remote Binder records
 * each transaction code and the arguments it reads back, so the ExecuteService proxy can be
 * checked for codes and argument order. The callback stubs are fed Parcels built by data and
 * record what reaches their methods. Each stub must also answer the interface query with its
 * descriptor and reject a wrong token with a SecurityException, without dispatching.
 */
package vivo.plugin.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AidlTest {
    /** What each transaction carries: s string, i int, b binder. */
    private static final String[] WIRE = {"", "sbbib", "", "s", "", "", "sssss", "issi", "bssii", "", "bs", "ssb"};

    private final List<Object> calls = new ArrayList<>();
    private final Binder remote = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the proxy wrote another interface token, which fails the call.
            data.enforceInterface("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            calls.add(code);
            for (char type : WIRE[code].toCharArray()) {
                calls.add(type == 's' ? data.readString() : type == 'i' ? (Object) data.readInt() : data.readStrongBinder());
            }
            reply.writeNoException();
            // Only code 11, hasPendingOrder, gets 1, so the proxy's boolean result reads true;
            // every other code gets 0.
            reply.writeInt(code == 11 ? 1 : 0);
            return true;
        }
    };

    private final List<Object> got = new ArrayList<>();
    private final AccountCallback.AccountCallbackStub account = new AccountCallback.AccountCallbackStub() {
        public void onAccountInfo(String first, String second, String third) { got.addAll(Arrays.asList("info", first, second, third)); }

        public void onClose() { got.add("close"); }

        public void onLogout() { got.add("logout"); }
    };
    private final Client.ClientStub client = new Client.ClientStub() {
        public void onResult(int code, String message) { got.addAll(Arrays.asList("result", code, message)); }
    };
    private final SinglePayCallback.SinglePayCallbackStub single = new SinglePayCallback.SinglePayCallbackStub() {
        public void onPayResult(String result, boolean success, String first, String second, String third) {
            got.addAll(Arrays.asList("pay", result, success, first, second, third));
        }
    };

    @Test
    public void executeServiceProxyWritesEachCallInWireOrder() throws Exception {
        // This Binder has no local interface attached, so asInterface gives a proxy whose calls
        // arrive in onTransact.
        ExecuteService service = ExecuteService.ExecuteServiceStub.asInterface(remote);
        final IBinder payBinder = new Binder();
        // A one-method callback that returns payBinder, so the proxy writes payBinder in its
        // place.
        PayCallback pay = () -> payBinder;
        service.startPay("o1", account, pay, 2, single);
        service.disconnect();
        service.cancelOrder("o2");
        service.submitPayment("o3", "a", "b", "c", "d");
        service.reportEvent(4, "e", "f", 5);
        service.startSession(client, "g", "h", 6, 7);
        service.registerClient(payBinder, "name");
        assertTrue(service.hasPendingOrder("x", "o4", null));
        // Each code is followed by its arguments: 1 startPay, 2 disconnect with none, then 3, 6,
        // 7, 8, 10 and 11. In-process binders read back as the same objects, and the null binder
        // for hasPendingOrder reads back as null.
        assertEquals(Arrays.asList(1, "o1", account, payBinder, 2, single, 2, 3, "o2", 6, "o3", "a", "b", "c", "d",
                7, 4, "e", "f", 5, 8, client, "g", "h", 6, 7, 10, payBinder, "name", 11, "x", "o4", null), calls);
        assertNull(ExecuteService.ExecuteServiceStub.asInterface(null));
    }

    /**
     * Writes the interface token, then each Integer as an int and anything else as a string; a
     * null arg is written as a null string.
     */
    private static Parcel data(String token, Object... args) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        for (Object arg : args) {
            if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else {
                data.writeString((String) arg);
            }
        }
        return data;
    }

    @Test
    public void stubsDispatchInWireOrder() throws Exception {
        String accountToken = "com.vivo.plugin.aidl.IAccountCallBack";
        account.transact(1, data(accountToken, "u", "o", "t"), Parcel.obtain(), 0);
        account.transact(2, data(accountToken), Parcel.obtain(), 0);
        account.transact(3, data(accountToken), Parcel.obtain(), 0);
        client.transact(1, data("com.vivo.plugin.aidl.IClient", 9, "done"), Parcel.obtain(), 0);
        // The 0 written as an int is read as the boolean success, so false arrives.
        single.transact(1, data("com.vivo.plugin.aidl.ISinglePayCallBack", "r", 0, "x", "y", "z"), Parcel.obtain(), 0);
        assertEquals(Arrays.asList("info", "u", "o", "t", "close", "logout", "result", 9, "done",
                "pay", "r", false, "x", "y", "z"), got);

        String[] descriptors = {accountToken, "com.vivo.plugin.aidl.IClient", "com.vivo.plugin.aidl.ISinglePayCallBack"};
        Binder[] stubs = {account, client, single};
        for (int i = 0; i < stubs.length; i++) {
            Parcel reply = Parcel.obtain();
            assertTrue(stubs[i].transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
            assertEquals(descriptors[i], reply.readString());
            Parcel rejected = Parcel.obtain();
            // A wrong token with arguments the stub would otherwise read; the reply must carry the
            // exception.
            stubs[i].transact(1, data("wrong.Token", 1, "a", "b", "c"), rejected, 0);
            try {
                rejected.readException();
                fail(descriptors[i]);
            } catch (SecurityException expected) {
                // the token is checked before the call is dispatched
            }
        }
        // Still 15 entries, so none of the rejected calls reached a callback.
        assertEquals(15, got.size());
    }
}
