/*
 * Plain holder for the setSSENameAction request data: a terminal-information object, an SSE name
 * and a SEA id, each read and written through its own getter and setter. There is no validation or
 * default, so any field not set stays null.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.wl.gfpl.ta.aja;

public class SetSSENameActionRequestObject {

	private SEATerminalInformation seaTerminalInformation;
	private String sseName;
	private String seaId;
	
	public String getSeaId() {
		return seaId;
	}
	
	public SEATerminalInformation getSeaTerminalInformation() {
		return seaTerminalInformation;
	}

	public String getSseName() {
		return sseName;
	}

	public void setSeaId(String seaId) {
		try{
		this.seaId = seaId;
		}catch(aja e){
			
		}
	}

	public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
		try{
		this.seaTerminalInformation = seaTerminalInformation;
		}catch(aja e){
		}
	}

	public void setSseName(String sseName) {
		try{
		this.sseName = sseName;
		}catch(aja e){
			
		}
	}

}
