/*
 * The client side of a remote service reached over Binder. asInterface turns an IBinder into an
 * ExecuteService. Each proxy method writes the interface token and its arguments into a fresh
 * Parcel, sends them with a fixed transaction code, and rethrows any exception the service reports
 * in the reply. Callback objects go across as binders, so the service can call back into their
 * stubs' onTransact. Codes and argument order must match what the service reads.
 */
package vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExecuteService extends IInterface {
    void cancelOrder(String orderNumber) throws RemoteException;

    void disconnect() throws RemoteException;

    boolean hasPendingOrder(String arg, String orderNumber, Client client) throws RemoteException;

    void registerClient(IBinder binder, String name) throws RemoteException;

    void reportEvent(int arg, String arg1, String arg2, int arg3) throws RemoteException;

    void startPay(String orderNumber, AccountCallback accountCallback, PayCallback payCallback, int orientation, SinglePayCallback singlePayCallback) throws RemoteException;

    void startSession(Client client, String first, String second, int arg3, int arg4) throws RemoteException;

    void submitPayment(String orderNumber, String arg1, String arg2, String arg3, String arg4) throws RemoteException;

    public static abstract class ExecuteServiceStub extends Binder implements ExecuteService {
        // Client-side proxy that marshals calls to the remote service.
        private static class ExecuteServiceProxy implements ExecuteService {
            /**
             * This is the remote end: every call goes through its transact, and asBinder hands it
             * back unchanged.
             */
            private IBinder remote;

            ExecuteServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void cancelOrder(String orderNumber) throws RemoteException {
                // Each call uses two pooled parcels, parcel for the request and parcel1 for the
                // reply. Both are recycled in finally, even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    // The token goes first so the service's interface check can match it before
                    // any argument is read.
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    parcel.writeString(orderNumber);
                    // Flags 0 make this a two-way call, so it blocks until the service replies.
                    // The service tells the methods apart only by this code number.
                    remote.transact(3, parcel, parcel1, 0);
                    // Rethrows an exception the service wrote into the reply; a normal reply
                    // passes silently.
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void submitPayment(String orderNumber, String arg1, String arg2, String arg3, String arg4) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Parcel keeps no field names, so the service reads these five strings back by
                    // position; reordering the parameters changes their meaning on the other side.
                    parcel.writeString(orderNumber);
                    parcel.writeString(arg1);
                    parcel.writeString(arg2);
                    parcel.writeString(arg3);
                    parcel.writeString(arg4);
                    remote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void reportEvent(int arg, String arg1, String arg2, int arg3) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // The write order int, string, string, int must match the reader's order
                    // exactly.
                    parcel.writeInt(arg);
                    parcel.writeString(arg1);
                    parcel.writeString(arg2);
                    parcel.writeInt(arg3);
                    remote.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this proxy, so writing this object into
                // another parcel still identifies the same remote service.
                return remote;
            }

            @Override
            public void startPay(String orderNumber, AccountCallback accountCallback, PayCallback payCallback, int orientation, SinglePayCallback singlePayCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    parcel.writeString(orderNumber);
                    // A null callback is sent as a null binder instead of failing. Otherwise the
                    // callback's own stub binder is sent, so the service can call back into this
                    // process.
                    parcel.writeStrongBinder(accountCallback != null ? accountCallback.asBinder() : null);
                    parcel.writeStrongBinder(payCallback != null ? payCallback.asBinder() : null);
                    // orientation sits between the binders, so the service must read binder,
                    // binder, int, binder in that order.
                    parcel.writeInt(orientation);
                    parcel.writeStrongBinder(singlePayCallback != null ? singlePayCallback.asBinder() : null);
                    // Codes used by this proxy: startPay 1, disconnect 2, cancelOrder 3,
                    // submitPayment 6, reportEvent 7, startSession 8, registerClient 10,
                    // hasPendingOrder 11.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void disconnect() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Only the token is sent, yet the call still waits for a reply and can rethrow
                    // a remote exception.
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void registerClient(IBinder binder, String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    parcel.writeStrongBinder(binder);
                    parcel.writeString(name);
                    remote.transact(10, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void startSession(Client client, String first, String second, int arg3, int arg4) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // The Client binder goes first so the service can call back through
                    // ClientStub.onTransact.
                    parcel.writeStrongBinder(client != null ? client.asBinder() : null);
                    parcel.writeString(first);
                    parcel.writeString(second);
                    parcel.writeInt(arg3);
                    parcel.writeInt(arg4);
                    remote.transact(8, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean hasPendingOrder(String arg, String orderNumber, Client client) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    parcel.writeString(arg);
                    parcel.writeString(orderNumber);
                    parcel.writeStrongBinder(client != null ? client.asBinder() : null);
                    remote.transact(11, parcel, parcel1, 0);
                    parcel1.readException();
                    // The boolean comes back as an int after readException, and any non-zero value
                    // means true. It is read before finally recycles the reply.
                    return parcel1.readInt() != 0;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

        public static ExecuteService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before use.
            if (binder == null) {
                return null;
            }
            // A binder in this process that is attached under this descriptor returns the object
            // itself, and its calls skip marshalling. Any other binder is wrapped in a proxy.
            IInterface localInterface = binder.queryLocalInterface("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            if (!(localInterface instanceof ExecuteService)) {
                return new ExecuteServiceProxy(binder);
            }
            return (ExecuteService) localInterface;
        }
    }
}
