/*
 * Generic envelope that pairs an action type string with parameters of any type T and terminal
 * information, serialized by Gson under the annotated keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class SendDataActionRequestObject<T> {

    @SerializedName("actionType")
    private String actionType;

    /**
     * Gson writes this field using its runtime class, but reading it back needs a TypeToken naming
     * T. Without one, a JSON object comes back as a map rather than the intended type.
     */
    @SerializedName("parameters")
    private T parameters;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public T getParameters() {
        return parameters;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
