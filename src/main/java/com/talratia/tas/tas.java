/*
 * Public static API over the q natives. Each Tas method first returns -7 unless atasImpl reports
 * started, and methods with an object, int, long or activity-data ref return -3 when that ref is
 * null. Everything else goes through a one-line private wrapper that maps a null object to handle
 * 0L, and the native's return code comes back unchanged. The only atasImpl state touched is the
 * started flag, which TasFinalize clears on a 0 result. String getters use a one-element long[]
 * slot that carries a size in and the native's value out, and they update the caller's refs only
 * on success.
 */
package com.talratia.tas;

import java.io.UnsupportedEncodingException;

public class tas implements TasDefs {
    /**
     * Each private wrapper makes one call into q, and the overload is chosen by argument types. A
     * null TAS_OBJECT or activity-data object becomes handle 0L, but REF arguments are
     * dereferenced directly, which is why the public methods that take them return -3 for null
     * first.
     */
    private static int removeAuxiliary(TAS_OBJECT id, String key) {
        return q.f(id == null ? 0L : id.getHandle(), key);
    }
    
    private static int getStatusField(TAS_STATUS_INFO out) {
        return q.x(TAS_STATUS_INFO.pointerOf(out), out);
    }
    
    private static int deleteConfiguration() {
        return q.i();
    }
    
    /**
     * Argument order sent to q: session handle, string, activity-data handle or 0L, assessment
     * pointer from pointerOf, the assessment object itself, and the trailing int.
     */
    private static int getRiskAssessmentForActivity(TAS_OBJECT id, String key, TAS_RA_ACTIVITY_DATA value, TAS_RA_RISK_ASSESSMENT out, int offset) {
        return q.f(id == null ? 0L : id.getHandle(), key, value != null ? value.getHandle() : 0L, TAS_RA_RISK_ASSESSMENT.pointerOf(out), out, offset);
    }
    
    private static int recalcRiskAssessment(int timeout_ms) {
        return q.f(timeout_ms);
    }
    
    private static int getCommunicationPayload(TAS_OBJECT self, byte[] out, long[] count) {
        return q.f(self == null ? 0L : self.getHandle(), out, count);
    }
    
    /**
     * Calls out.getHandle() with no null test; TasAtoCreateSession rejects a null ref before
     * getting here.
     */
    private static int getPropertyLength(TAS_OBJECT_REF out, String key) {
        return q.f(out.getHandle(), key);
    }
    
    private static int getSecuredDeviceKey(byte[] key, long[] value) {
        return q.t(key, value);
    }
    
    private static int destroySession(TAS_RA_ACTIVITY_DATA value) {
        return q.x(value == null ? 0L : value.getHandle());
    }
    
    private static int setAuxiliary(TAS_OBJECT object, String input, String id) {
        return q.f(object == null ? 0L : object.getHandle(), input, id);
    }
    
    private static int releaseSession(TAS_OBJECT value) {
        return q.t(value == null ? 0L : value.getHandle());
    }
    
    private static int deleteSession(TAS_OBJECT session) {
        return q.i(session == null ? 0L : session.getHandle());
    }
    
    private static int finalizeNative() {
        return q.f();
    }
    
    private static int getDraString(TAS_OBJECT input, byte[] output, long[] value) {
        return q.t(input == null ? 0L : input.getHandle(), output, value);
    }
    
    /**
     * The ref's getHandle() result is the last argument, so TasObGetCollectionObjectPropertyItem
     * must reject a null ref first.
     */
    private static int getCollectionStringItemLength(TAS_OBJECT object, String props, int index, TAS_OBJECT_REF token) {
        return q.f(object == null ? 0L : object.getHandle(), props, index, token.getHandle());
    }
    
    private static int getPropertyStringLength(TAS_OBJECT_REF id, String key) {
        return q.t(id.getHandle(), key);
    }
    
    private static int getCollectionPropertyLength(TAS_OBJECT_REF id, String key, int offset) {
        return q.f(id.getHandle(), key, offset);
    }
    
    private static int addActivityData(TAS_RA_ACTIVITY_DATA id, String input, String key) {
        return q.t(id == null ? 0L : id.getHandle(), input, key);
    }
    
    private static int checkForUpdates() {
        return q.x();
    }
    
    private static int notifyUserActivity(TAS_OBJECT input, String key, TAS_RA_ACTIVITY_DATA id, int user_id_length) {
        return q.f(input == null ? 0L : input.getHandle(), key, id != null ? id.getHandle() : 0L, user_id_length);
    }
    
    private static int setGlobalUserId(String user_data) {
        return q.t(user_data);
    }
    
    /**
     * Passes key.getValues() to the native; TasObGetCollectionPropertyCount returns -3 for a null
     * ref before calling.
     */
    private static int getIntArrayProperty(TAS_OBJECT self, String id, TAS_INT_REF key) {
        return q.f(self == null ? 0L : self.getHandle(), id, key.getValues());
    }
    
    private static int getVersionInfo(TAS_VERSION_INFO out) {
        return q.j(TAS_VERSION_INFO.pointerOf(out), out);
    }
    
    private static int getSecuredDeviceKeyLength(TAS_RA_ACTIVITY_DATA_REF token) {
        return q.t(token.getHandle());
    }
    
    private static int getBufferLength(TAS_OBJECT_REF value) {
        return q.f(value.getHandle());
    }
    
    private static int getRiskAssessment(TAS_OBJECT self) {
        return q.f(self == null ? 0L : self.getHandle());
    }
    
    private static int getCollectionStringItem(TAS_OBJECT object, String id, int offset, byte[] name, long[] key) {
        return q.f(object == null ? 0L : object.getHandle(), id, offset, name, key);
    }
    
    private static int getRiskItemByName(TAS_OBJECT object, String id, TAS_DRA_ITEM_INFO info) {
        return q.f(object == null ? 0L : object.getHandle(), id, TAS_DRA_ITEM_INFO.pointerOf(info), info);
    }
    
    private static int setPuidNative(String id) {
        return q.f(id);
    }
    
    private static int getScalarStringProperty(TAS_OBJECT object, String user_data, byte[] name, long[] input_data) {
        return q.f(object == null ? 0L : object.getHandle(), user_data, name, input_data);
    }
    
    private static int getRiskItemByIndex(TAS_OBJECT object, int key, TAS_DRA_ITEM_INFO info) {
        return q.f(object == null ? 0L : object.getHandle(), key, TAS_DRA_ITEM_INFO.pointerOf(info), info);
    }
    
    private static int setUserId(TAS_OBJECT object, String key) {
        return q.t(object == null ? 0L : object.getHandle(), key);
    }
    
    private static int getDeviceKey(byte[] key, long[] input) {
        return q.f(key, input);
    }
    
    private static int startBackgroundOps() {
        return q.t();
    }
    
    private static int getRiskItemCount(TAS_OBJECT object, TAS_INT_REF input) {
        return q.f(object == null ? 0L : object.getHandle(), input.getValues());
    }
    
    private static int waitForBackgroundOps(int id) {
        return q.t(id);
    }
    
	/**
	 * Order shared by the public methods: the -7 not-started check comes before the -3 null-ref
	 * check, so a null ref on a stopped library yields -7. After that the native code is returned
	 * unchanged.
	 */
	public static int TasResetAppId(TAS_OBJECT_REF session, String id, int type) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(session == null) {
	        return -3;
	    }
		return getCollectionPropertyLength(session, id, type);
    }
	
	public static int TasDraGetRiskAssessmentItemByName(TAS_OBJECT session, String id, TAS_DRA_ITEM_INFO output) {
		if(!atasImpl.isStarted()){
            return -7;
        }
        return getRiskItemByName(session, id, output);
    }
	
	public static int TasSetPUID(String puid) {
	    if(!atasImpl.isStarted()){
	        return -7;
	    }
        return setPuidNative(puid);
    }
    
    public static int TasSetUserId(String user_data) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        return setGlobalUserId(user_data);
    }
	
	public static int TasDraRecalcRiskAssessment(int timeout){
        if(!atasImpl.isStarted()){
            return -7;
        }
		return recalcRiskAssessment(timeout);
	}
	
	/**
	 * After a successful finalize, every call here returns -7 until the flag is set again. A
	 * nonzero native result leaves the library marked started.
	 */
	public static int TasFinalize(){
        if(!atasImpl.isStarted()){
            return -7;
        }
		int retCode = finalizeNative();
				
		if (retCode == 0) { 
			atasImpl.setStarted(false); 
		}
		
		return retCode ;
	}
	
	public static int TasDraReleaseRiskAssessment(TAS_OBJECT session) {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return releaseSession(session);
	}
	
	
	/**
	 * The activity ref goes to q.t through getSecuredDeviceKeyLength, and its result is returned
	 * as is.
	 */
	public static int TasRaCreateActivityData(TAS_RA_ACTIVITY_DATA_REF activity) {
		if(!atasImpl.isStarted()){
            return -7;
        }
        if(activity == null) {
            return -3;
        }
        return getSecuredDeviceKeyLength(activity);
	}
	
	public static int TasRaActivityAddData(TAS_RA_ACTIVITY_DATA activity,String key, String value) {
		if(!atasImpl.isStarted()){
			return -7;
		}
		return addActivityData(activity, key, value);
	}
	
	public static int TasRaDestroySession(TAS_OBJECT session) {
		if(!atasImpl.isStarted()){
			return -7;
		}
        return deleteSession(session);
	}
	
	public static int TasRaCreateSession(TAS_OBJECT_REF session, String id) {
		if(!atasImpl.isStarted()){
            return -7;
        }
        if(session == null) {
            return -3;
        }
		return getPropertyStringLength(session, id);
	}
	
	public static int TasRaDestroyActivityData(TAS_RA_ACTIVITY_DATA activity) {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return destroySession(activity);
	}
	
	public static int TasRaNotifyUserActivity(TAS_OBJECT session, String type, TAS_RA_ACTIVITY_DATA activity_data, int flags) {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return notifyUserActivity(session, type, activity_data, flags);
	}
	
	public static int TasRaGetRiskAssessment(TAS_OBJECT session, String input, TAS_RA_ACTIVITY_DATA user_id, TAS_RA_RISK_ASSESSMENT user_data, int length) {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return getRiskAssessmentForActivity(session, input, user_id, user_data, length);
	}
	
	public static int TasAtoCreateSession(TAS_OBJECT_REF session, String id) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(session == null) {
            return -3;
        }
		return getPropertyLength(session, id);
	}
	
	/**
	 * Goes through getRiskAssessment to q.f(long) with the session handle, or 0 for null.
	 */
	public static int TasAtoDestroySession(TAS_OBJECT session) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		return getRiskAssessment(session);
	}
	
	public static int TasAtoSetAuxiliary(TAS_OBJECT session, String key, String val) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		return setAuxiliary(session, key, val);
	}
	
	public static int TasAtoRemoveAuxiliary(TAS_OBJECT session, String key) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		return removeAuxiliary(session, key);
	}
	
	public static int TasAtoSetUserId(TAS_OBJECT session, String user_id) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		return setUserId(session, user_id);
	}
	
	/**
	 * len is both the capacity going in and the length coming out.
	 */
	public static int TasAtoGetCommunicationPayload (TAS_OBJECT session, byte[] out, TAS_LONG_REF len) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(len == null) {
            return -3;
        }
		// The one-element array is the slot the native writes. len is updated from it only when rc
		// is 0, so on failure the caller keeps the capacity it passed.
		long[] tmp = new long[1];
		tmp[0] = len.get_value();
		int rc = getCommunicationPayload(session, out, tmp);
		
		if (rc == 0) {
			len.set_value(tmp[0]);
		}
		
		return rc;
	}
	
	public static int TasGetCurrentVersion(TAS_VERSION_INFO info) {
	    if(!atasImpl.isStarted()){
	        return -7;
	    }

	    return getVersionInfo(info);
	}
	
	public static int TasDraGetRiskAssessment(TAS_OBJECT_REF session) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(session == null) {
            return -3;
        }
		return getBufferLength(session);
	}
	
	public static int TasTempCheckForUpdates() {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return checkForUpdates();
	}
	
	public static int TasTempDeleteConfiguration() {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return deleteConfiguration();
	}
	
	public static int TasStartBackgroundOps(){
		if(!atasImpl.isStarted()){
            return -7;
        }
		return startBackgroundOps();
	}
	
	public static int TasWaitForBackgroundOps(int timeout){
		if(!atasImpl.isStarted()){
            return -7;
        }
		return waitForBackgroundOps(timeout);
	}
	
	/**
	 * With key null, the native gets a null buffer and the caller's length in the slot. With a
	 * key, the buffer and the slot are both one larger than that length.
	 */
	public static int TasGetDeviceKey(TAS_STRING_REF key, TAS_LONG_REF length) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(length == null) {
            return -3;
        }
        long[] newLength = new long[1];
        newLength[0] = length.get_value();
		byte[] dataOut;
		int status;
		
		if (key == null) {
			dataOut = null;
			status = getDeviceKey(dataOut, newLength);
		} else {
			// Example: length 10 allocates 11 bytes and passes a slot of 11. If the native leaves
			// 11 there, the string is built from 10 bytes and length is set back to 10.
			dataOut = new byte[(int) newLength[0] + 1];
			newLength[0]++;
			status = getDeviceKey(dataOut, newLength);
			
			if (status == 0) {
				// Decoded with the platform default charset, whereas the object-property getters
				// below decode UTF-8.
				String str = new String(dataOut, 0, (int) newLength[0] - 1);
		
				key.set_value(str);
			}
		}
		
		// The pre-decrement writes slot minus one back to length, and only when status is 0.
		if(status == 0) {
			length.set_value(--newLength[0]);
		}
		
		return status;
	}
	
	/**
	 * Same slot protocol as TasGetDeviceKey but without the extra byte. Example: a length of 32
	 * allocates exactly 32 bytes; if the native leaves 20 in the slot, the string has 20 bytes and
	 * length becomes 20.
	 */
	public static int TasGetSecuredDeviceKey(TAS_STRING_REF key, TAS_LONG_REF length) {
	    if(!atasImpl.isStarted()){
            return -7;
        }
	    if(length == null) {
            return -3;
        }
        long[] newLength = new long[1];
        newLength[0] = length.get_value();
        byte[] dataOut;
        int status;
        
        if (key == null) {
            dataOut = null;
            status = getSecuredDeviceKey(dataOut, newLength);
        } else {
            dataOut = new byte[(int) newLength[0]];
            status = getSecuredDeviceKey(dataOut, newLength);
            
            if (status == 0) {
                String str = new String(dataOut, 0, (int) newLength[0]);
        
                key.set_value(str);
            }
        }
        
        if(status == 0) {
            length.set_value(newLength[0]);
        }
        
        return status;
	}
	
	public static int TasObGetCollectionPropertyCount(TAS_OBJECT object, String input, TAS_INT_REF id) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(id == null) {
            return -3;
        }
		return getIntArrayProperty(object, input, id);
	}
	
	/**
	 * Two-call read: the first call passes a null buffer and a zero slot. The slot value it
	 * leaves, plus 5, sizes the buffer, and the second call fills that buffer.
	 */
	public static int TasObGetCollectionStringPropertyItem(TAS_OBJECT object, String id, int type, TAS_STRING_REF data) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		long[] tmp = new long[1];
		
		tmp[0] = 0;
		int rc = getCollectionStringItem(object, id, type, null, tmp);
		
		if (rc == 0) {
			// Example: a slot of 12 after the first call gives a 17-byte buffer. The string is
			// decoded from the first 12 bytes, the size learned in the first call, whatever the
			// second call leaves in the slot.
			tmp[0] += 5;
			int buff_size = (int) tmp[0];
			byte[] buff = new byte[buff_size];
			
			rc = getCollectionStringItem(object, id, type, buff, tmp);
			if (rc == 0) {
				String ret_str;
				// Every Java platform must support UTF-8, so the catch is not expected to run. If
				// it did, data would stay unchanged while rc is still 0.
				try {
					ret_str = new String(buff, 0, buff_size - 5, "UTF-8");
					data.set_value(ret_str);
				} catch (UnsupportedEncodingException e) {
		
				}
			}
		}
		
		// A nonzero code from either call is returned; data is set only when both calls succeed.
		return rc;
	}
	
	public static int TasObGetCollectionObjectPropertyItem(TAS_OBJECT object, String user_data, int input_data, TAS_OBJECT_REF user_id) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(user_id == null) {
            return -3;
        }
			return getCollectionStringItemLength(object, user_data, input_data, user_id);
	}

	public static int TasRaGetStatus(TAS_STATUS_INFO out) {
		if(!atasImpl.isStarted()){
            return -7;
        }
		return getStatusField(out);
	}
	
	public static int TasDraGetRiskItemCount(TAS_OBJECT object,TAS_INT_REF input) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(input == null) {
            return -3;
        }
		return getRiskItemCount(object, input);
	}
		
	/**
	 * Same two-call read and 5-byte margin as TasObGetCollectionStringPropertyItem, this time
	 * through getScalarStringProperty.
	 */
	public static int TasObGetScalarStringProperty(TAS_OBJECT object, String input, TAS_STRING_REF value) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		long[] tmp = new long[1];
		
		tmp[0] = 0;
		int rc = getScalarStringProperty(object, input, null, tmp);
		
		if (rc == 0) {
			tmp[0] += 5;
			int buff_size = (int) tmp[0];
			byte[] buff = new byte[buff_size];
			
			rc = getScalarStringProperty(object, input, buff, tmp);
			if (rc == 0) {
				String ret_str;
				try {
					ret_str = new String(buff, 0, buff_size - 5, "UTF-8");
					value.set_value(ret_str);
				} catch (UnsupportedEncodingException e) {
		
				}
			}
		}
		
		return rc;
	}

	public static int TasDraGetRiskAssessmentItemByIndex(TAS_OBJECT session, int element_index, TAS_DRA_ITEM_INFO output) {
        if(!atasImpl.isStarted()){
            return -7;
        }
		return getRiskItemByIndex(session, element_index, output);
	}
	
	/**
	 * Same extra-byte slot protocol as TasGetDeviceKey. With an output ref, the buffer and slot
	 * are length plus one, the string takes slot minus one bytes in the default charset, and
	 * length is rewritten only on success.
	 */
	public static int TasDraGetDraString(TAS_OBJECT object, TAS_STRING_REF output, TAS_LONG_REF length) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        if(length == null) {
            return -3;
        }
		byte[] out;
		long[] len = new long[1];
		int rc;
		
		len[0] = length.get_value();
		
		if (output == null) {
			out = null;
			rc = getDraString(object, out, len);
		} else {
			out = new byte[(int) len[0] + 1];
			len[0]++;
			rc = getDraString(object, out, len);
			if (rc == 0) {
				String str = new String(out, 0, (int) len[0] - 1);
				output.set_value(str);
			}
		}
		
		if (rc == 0) {
			length.set_value(--len[0]);
		}
		
		return rc;
	}
	
}
