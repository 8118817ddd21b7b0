/*
 * Wraps the secrets-uninstall request object so Gson writes it under the single key
 * uninstallSecretsAction, forming the request envelope.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.UninstallSecretsActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class UninstallSecretsActionRequest {

	/**
	 * Renaming the field leaves the JSON unchanged because this annotation fixes the key.
	 */
	@SerializedName("uninstallSecretsAction")
	private UninstallSecretsActionRequestObject uninstallSecretsAction;

	/**
	 * Gson calls this constructor when parsing; the payload stays null until set.
	 */
	public UninstallSecretsActionRequest(){}

	/**
	 * Get {@link UninstallSecretsActionRequestObject} object
	 * @return uninstallSecretsAction
	 */
	public UninstallSecretsActionRequestObject getUninstallSecretsAction() {
		return this.uninstallSecretsAction;
	}

	/**
	 * Set {@link UninstallSecretsActionRequestObject} object
	 * @param uninstallAction
	 */
	public void setUninstallSecretsAction(UninstallSecretsActionRequestObject uninstallAction) {
		this.uninstallSecretsAction = uninstallAction;
	}

}
