/*
 * A single-method Binder callback. ClientStub.onTransact accepts code 1, reads an int and then a
 * string, and passes them to onResult. It answers the interface query with its descriptor and
 * leaves every other code to Binder.
 */
package vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Client extends IInterface {
    void onResult(int code, String message);

    public static abstract class ClientStub extends Binder implements Client {
        public ClientStub() {
            attachInterface(this, "com.vivo.plugin.aidl.IClient");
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
                parcel2.writeString("com.vivo.plugin.aidl.IClient");
                return true;
            }
            parcel.enforceInterface("com.vivo.plugin.aidl.IClient");
            // The read order must match the sender's write order, int first and then string;
            // swapping them would misread the parcel.
            onResult(parcel.readInt(), parcel.readString());
            parcel2.writeNoException();
            return true;
        }
    }
}
