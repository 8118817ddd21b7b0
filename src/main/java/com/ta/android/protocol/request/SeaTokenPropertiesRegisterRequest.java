/*
 * Request carrying a token identifier and a list of token properties to register. Gson writes them
 * as "seatoken_id" and "seatoken_property_list" beside the inherited terminal information.
 */
package com.ta.android.protocol.request;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.request.object.SeaTokenProperty;

import java.util.List;

public class SeaTokenPropertiesRegisterRequest extends FOMOBV2Request {

    @SerializedName("seatoken_id")
    private Integer seaTokenId;
    /**
     * Gson writes each element as its own object inside the JSON array, and an empty list becomes
     * [].
     */
    @SerializedName("seatoken_property_list")
    private List<SeaTokenProperty> seaTokenPropertyList;

    public List<SeaTokenProperty> getSeaTokenPropertyList() {
        return seaTokenPropertyList;
    }

    public void setSeaTokenPropertyList(List<SeaTokenProperty> seaTokenPropertyList) {
        this.seaTokenPropertyList = seaTokenPropertyList;
    }

    public Integer getSeaTokenId() {
        return seaTokenId;
    }

    public void setSeaTokenId(Integer seaTokenId) {
        this.seaTokenId = seaTokenId;
    }

}
