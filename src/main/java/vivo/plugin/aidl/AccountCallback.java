/*
 * A Binder callback through which a remote process reports account events into this one. A
 * subclass of AccountCallbackStub supplies the three methods. onTransact checks the interface
 * token and maps each incoming transaction code to one of them.
 */
package vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountCallback extends IInterface {
    void onAccountInfo(String first, String second, String third);

    void onClose();

    void onLogout();

    public static abstract class AccountCallbackStub extends Binder implements AccountCallback {
        public AccountCallbackStub() {
            attachInterface(this, "com.vivo.plugin.aidl.IAccountCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Code 1 reads three strings in order and calls onAccountInfo, code 2 calls onClose
            // and code 3 calls onLogout. Each of these ends by writing a no-exception reply.
            if (code != 1) {
                if (code == 2) {
                    // enforceInterface throws SecurityException when the parcel's token differs
                    // from this descriptor, so the callback never runs on a mismatched parcel.
                    parcel.enforceInterface("com.vivo.plugin.aidl.IAccountCallBack");
                    onClose();
                } else if (code != 3) {
                    // The standard Binder interface query only answers with the descriptor.
                    if (code != INTERFACE_TRANSACTION) {
                        return super.onTransact(code, parcel, parcel2, flags);
                    }
                    parcel2.writeString("com.vivo.plugin.aidl.IAccountCallBack");
                    return true;
                } else {
                    parcel.enforceInterface("com.vivo.plugin.aidl.IAccountCallBack");
                    onLogout();
                }
            } else {
                parcel.enforceInterface("com.vivo.plugin.aidl.IAccountCallBack");
                onAccountInfo(parcel.readString(), parcel.readString(), parcel.readString());
            }
            parcel2.writeNoException();
            return true;
        }
    }
}
