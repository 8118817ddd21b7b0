/*
 * Concrete service with no additions; all client setup comes from BaseTaService's constructor.
 */
package com.alremex.bfi.wta.protocol.network;

import com.wl.gfpl.ta.adr;

public class TaService extends BaseTaService {

	public TaService(String baseUrl, adr comDavWebPkiLibWrapperSea) {
		super(baseUrl, comDavWebPkiLibWrapperSea);
	}

}
