/*
 * Binder client for a remote advertising-identifier service. asInterface returns the in-process
 * object when the binder already implements this interface. Otherwise it wraps the binder in
 * Proxy, which packs each call into a Parcel with the descriptor token, transacts with code 1 for
 * getId or 2 for isLimitAdTrackingEnabled, and reads the reply. If transact returns false and a
 * default implementation is set, the call goes to that implementation instead.
 */
package advertising;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean limit) throws RemoteException;

    public abstract static class Stub extends Binder implements AdvertisingIdService {
        public static AdvertisingIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // queryLocalInterface yields an object only for a same-process binder registered
                // under this descriptor string; a cross-process binder gives null, so a Proxy is
                // built around it.
                return localInterface instanceof AdvertisingIdService ? (AdvertisingIdService) localInterface : new Proxy(binder);
            }
        }

        public static AdvertisingIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements AdvertisingIdService {
            public static AdvertisingIdService defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // When the fallback answers, the finally block still recycles both parcels
                    // before the value is returned.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getId();
                    }

                    // readException has to come before the payload is read, because it rethrows
                    // any exception the remote side wrote into the reply.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public boolean isLimitAdTrackingEnabled(boolean limit) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The boolean travels as an int, 1 or 0; the reply is read back the same way,
                    // with any nonzero int meaning true.
                    data.writeInt(limit ? 1 : 0);
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLimitAdTrackingEnabled(limit);
                    }

                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
