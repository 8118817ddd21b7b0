/*
 * Adds one nesting level above the request data, keyed by the field name setSSENameAction. The
 * field stays null until setSetSSENameAction stores a reference, and the getter returns the last
 * one stored.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetSSENameActionRequestObject;
import com.wl.gfpl.ta.aj_;

/**
 * Container for the setSSENameAction request, holding a SetSSENameActionRequestObject
 */
public class SetSSENameActionRequest {

	private SetSSENameActionRequestObject setSSENameAction;

	public SetSSENameActionRequestObject getSetSSENameAction() {
		return setSSENameAction;
	}

	public void setSetSSENameAction(SetSSENameActionRequestObject setSSENameAction) {
		try{
		this.setSSENameAction = setSSENameAction;
		}catch(aj_ e){
			
		}
	}

}
