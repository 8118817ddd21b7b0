/*
 * Response that adds a device count read from "nb_devices". Because it is a boxed Integer, it
 * stays null when the field is absent.
 */
package com.ta.android.protocol.response;

import com.google.gson.annotations.SerializedName;

public class SeaTokenReactivationResponse extends FOMOBV2Response {

    @SerializedName("nb_devices")
    private Integer nbDevices;

    public Integer getNbDevices() {
        return nbDevices;
    }

    public void setNbDevices(Integer nbDevices) {
        this.nbDevices = nbDevices;
    }

}
