package com.alremex.bfi.wta.protocol.network.ta;

import com.alremex.bfi.wta.protocol.exceptions.WTAHighException;
import com.ta.android.network.Network;

/**
 * The TA server of the configuration: a TaApi over its URL, with certificate pinning on the
 * configured public key hashes.
 */
public class TaService extends BaseTaService {

	public TaService(String serverUrl, String certPubKeyHashList, Network network) throws WTAHighException {
		super(serverUrl, certPubKeyHashList, network);
	}
}
