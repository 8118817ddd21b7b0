/*
 * Holds a native handle, made by z.f() or handed to a subclass, and forwards each getter and
 * setter to a z native with that handle and this object. release, also run from finalize, frees
 * the handle through z.f(long) only when owned, then sets it to 0, so later calls pass 0.
 */
package com.talratia.tas;

public class NativeObject {

	protected NativeObject(long handle, boolean own) {
		owned = own;
		m_handle = handle;
	}
	
	protected static long getHandle(NativeObject ref) {
        return ref == null ? 0 : ref.m_handle;
    }

	@Override
	protected void finalize() {
		release();
	}
	
	public int getSize() {
		return z.f(m_handle, this);
	}
	
	public TAS_OBJECT getObject() {
		long handle = z.t(m_handle, this);
		
		return new TAS_OBJECT(handle);
	}
	
	public synchronized void release() {
		if (m_handle != 0) {
			if (owned) {
				owned = false;
				z.f(m_handle);
			}
			
			m_handle = 0;
		}
	}
	
	public NativeObject() {
		this(z.f(), true);
	}

	public void setFlag(int flag) {
		z.f(m_handle, this, flag);
	}
	
	public void setObject(TAS_OBJECT object) {
		long handle = 0;
		
		if (object != null) {
			handle = object.getHandle();
		}
		
		z.f(m_handle, this, handle);
	}

	protected transient boolean owned;
	private transient long m_handle;

}
