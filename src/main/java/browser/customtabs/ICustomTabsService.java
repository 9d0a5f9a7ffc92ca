/*
 * Declares a binder interface with two calls, newSession and warmup, plus a client-side Proxy that
 * turns each call into a Parcel transaction on a remote IBinder. Each Proxy method writes the
 * interface descriptor and then its argument. It then transacts synchronously, rethrows any
 * exception the remote side reported, and reads an int reply as a boolean.
 */
package browser.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {
    public boolean newSession(ICustomTabsCallback callback) throws RemoteException;
    public boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int ZERO;

        static {
            ZERO = 0;
        }

        // Client side: forwards each call as a transaction to the remote service binder
        public static class Proxy implements ICustomTabsService {
            /**
             * Every transaction goes to this binder, and asBinder returns it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor string must equal the one the receiving service expects for
                    // this interface.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast throws ClassCastException unless callback is an
                    // ICustomTabsCallback.Stub.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    // Flag 0 makes the call synchronous, so it blocks until the reply is filled.
                    // Code 3 must be the one the service uses for newSession.
                    remote.transact(3, data, reply, 0);
                    // readException rethrows here any exception the service wrote into the reply,
                    // before the result is read.
                    reply.readException();
                    // Any non-zero reply int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Code 2 must match the service's code for warmup, and flags is sent unchanged
                    // as a long.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
