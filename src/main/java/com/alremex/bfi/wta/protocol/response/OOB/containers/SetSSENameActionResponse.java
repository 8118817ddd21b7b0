/*
 * Adds one nesting level above the response object, under the field name response. The field stays
 * null until setResponse is called, and getResponse returns the last reference stored.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.SetSSENameActionResponseObject;
import com.wl.gfpl.ta.alc;

/**
 * Container for the setSSENameAction response, holding a SetSSENameActionResponseObject
 */
public class SetSSENameActionResponse {

	private SetSSENameActionResponseObject response;

	public SetSSENameActionResponseObject getResponse() {
		return response;
	}

	public void setResponse(SetSSENameActionResponseObject response) {
		try{
		this.response = response;
		}catch(alc e){
			
		}
	}

}
