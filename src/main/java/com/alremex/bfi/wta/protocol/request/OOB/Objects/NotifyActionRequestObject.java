/*
 * JSON body of notifyAction, which acknowledges one notification for a profile. It holds the
 * seaId, the notification id and the terminal information under the SerializedName keys the server
 * expects.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

/**
 * Body of notifyAction: the profile, the terminal and the notification id it acknowledges.
 */
public class NotifyActionRequestObject {

    /**
     * The profile that received the notification.
     */
    @SerializedName("seaId")
    private String seaId;

    /**
     * The id of the notification being acknowledged, which callers pass under the "notificationId"
     * key.
     */
    @SerializedName("notificationId")
    private String notificationId;

    /**
     * Describes the device sending the acknowledgement, like every other action body.
     */
    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
