/*
 * Defines a one-method Binder interface, isMagiskPresent, plus the plumbing for calling it
 * in-process or across processes. A service implements Stub, whose onTransact unpacks an incoming
 * call, runs the local method and writes the int back. A client turns an IBinder into the
 * interface with asInterface and gets either the Stub itself or a Proxy that packs the call into a
 * Parcel. A process-wide default implementation can be set once and is used by Proxy when the
 * remote side does not handle the call.
 */
package com.talnora.fpl.ita.secu.bw.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the isolated service.
 */
public interface IIsolatedService extends IInterface {

    /**
     * The int result is passed through unchanged; Proxy reads it with readInt after the remote
     * side writes it with writeInt.
     */
    public abstract int isMagiskPresent() throws RemoteException;

    /**
     * No-op implementation that returns 0 and has no binder, usable as the fallback given to
     * setDefaultImpl.
     */
    class Default implements IIsolatedService {
        @Override
        public int isMagiskPresent() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public abstract class Stub extends Binder implements IIsolatedService {
        /**
         * Must match on both sides: Proxy writes it as the interface token and Stub checks it with
         * enforceInterface.
         */
        private static final String DESCRIPTOR = "com.talnora.fpl.ita.secu.bw.client.IIsolatedService";

        static final int TRANSACTION_isMagiskPresent = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Cast an IBinder object into an IIsolatedService interface, generating a
         * proxy if needed.
         */
        public static IIsolatedService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls skip Parcel
            // marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IIsolatedService))) {
                return ((IIsolatedService) iin);
            }
            // Remote binder: every call goes through Proxy and a transact round trip.
            return new IIsolatedService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard transaction that asks for the interface name; it is answered without
                // any token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isMagiskPresent: {
                    // Rejects the call if the first Parcel entry is not the token Proxy wrote with
                    // writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.isMagiskPresent();
                    // The no-exception header has to come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

            }
            // Codes not listed here go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IIsolatedService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final int isMagiskPresent() throws RemoteException {
                // Both Parcels come from the pool and are handed back in the finally block, even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isMagiskPresent, _data,
                            _reply, 0);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only with a default set, is the local fallback used instead of
                    // reading the reply.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isMagiskPresent();
                    }
                    // Rethrows here any exception the service wrote into the reply instead of the
                    // no-exception header.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by all Proxy instances in the process; written only through setDefaultImpl.
             */
            public static IIsolatedService defaultImpl;
        }

        /**
         * Once a non-null default is stored, any further call throws; passing null stores nothing
         * and returns false, so a later call can still set one.
         */
        public static boolean setDefaultImpl(IIsolatedService impl) {
            if ((Proxy.defaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IIsolatedService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

    }

}
