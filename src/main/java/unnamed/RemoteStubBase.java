/*
 * Client-side base for a Binder interface. It keeps the remote IBinder and the interface
 * descriptor, builds request parcels that begin with the descriptor token, and sends them with
 * synchronous transact calls. Callers fill a parcel from one of the obtain methods and hand it to
 * a transact method, which recycles that request parcel in its finally block. Void methods also
 * recycle the reply; the reply-returning ones pass the reply to the caller, who then owns it. The
 * variant field only picks switch branches whose bodies are identical.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStubBase implements IInterface {
    public final IBinder remote;
    /**
     * Written as the interface token at the head of each request parcel, so the receiving side can
     * check that the caller targets the same interface.
     */
    public final String descriptor;
    /**
     * Selects among switch branches in asBinder, obtainRequestParcel and the ByType methods; for
     * any value each branch behaves the same.
     */
    public final int variant;

    public RemoteStubBase(IBinder remote, String descriptor, int variant) {
        this.variant = variant;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Parcel.obtain takes from the platform pool, so after the caller writes its arguments the
     * returned parcel must go to a transact method, which recycles it.
     */
    public Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call block until the remote side replies; readException then
            // rethrows any exception the remote side recorded in the reply.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public Parcel newRequestParcelCopy() {
        Parcel d = Parcel.obtain();
        d.writeInterfaceToken(descriptor);
        return d;
    }

    public void transactVoidAlt(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // A RuntimeException, including one rethrown by readException, recycles the reply
            // before propagating, since the caller never receives it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Every branch returns the same remote binder, whatever the variant.
     */
    @Override
    public final IBinder asBinder() {
        switch (variant) {
            case 0:
                return remote;
            case 1:
                return remote;
            case 2:
                return remote;
            case 3:
                return remote;
            case 4:
                return remote;
            default:
                return remote;
        }
    }

    public Parcel obtainRequestParcel() {
        switch (variant) {
            case 3: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            case 4: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            default: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
        }
    }

    public Parcel transactForReplyByType(int code, Parcel data) throws RemoteException {
        switch (variant) {
            case 4: {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }
            default: {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }
        }
    }

    public void transactVoidByType(int code, Parcel data) throws RemoteException {
        switch (variant) {
            case 4: {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                break;
            }
            default: {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                break;
            }
        }
    }
}
