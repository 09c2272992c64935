/*
 * A Binder callback that carries one payment result. SinglePayCallbackStub.onTransact handles code
 * 1 by reading a string, an int used as a boolean and three more strings, then calling
 * onPayResult. The interface query gets the descriptor, and other codes go to Binder.
 */
package vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SinglePayCallback extends IInterface {
    void onPayResult(String result, boolean success, String first, String second, String third);

    public static abstract class SinglePayCallbackStub extends Binder implements SinglePayCallback {
        public SinglePayCallbackStub() {
            attachInterface(this, "com.vivo.plugin.aidl.ISinglePayCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                parcel2.writeString("com.vivo.plugin.aidl.ISinglePayCallBack");
                return true;
            }
            parcel.enforceInterface("com.vivo.plugin.aidl.ISinglePayCallBack");
            String result = parcel.readString();
            // The flag travels as an int, and any non-zero value, not just 1, becomes true.
            boolean success = parcel.readInt() != 0;
            onPayResult(result, success, parcel.readString(), parcel.readString(), parcel.readString());
            // This runs after onPayResult returns; a sender using a two-way transact stays blocked
            // until then.
            parcel2.writeNoException();
            return true;
        }
    }
}
