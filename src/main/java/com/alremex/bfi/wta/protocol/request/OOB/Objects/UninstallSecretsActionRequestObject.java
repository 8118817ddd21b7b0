/*
 * Holds the UninstallSecrets request body of just an id and terminal information, mapped to JSON
 * by Gson with no checks or extra logic.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class UninstallSecretsActionRequestObject {

        /**
         * If the key is absent from the incoming JSON, this field is null, and nothing in this
         * class rejects a missing id.
         */
        @SerializedName("seaId")
        private String seaId;

        @SerializedName("seaTerminalInformation")
        private SEATerminalInformation seaTerminalInformation;

        public String getSeaId() {
            return seaId;
        }

        public void setSeaId(String seaId) {
            this.seaId = seaId;
        }

        public SEATerminalInformation getSeaTerminalInformation() {
            return seaTerminalInformation;
        }

        public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
            this.seaTerminalInformation = seaTerminalInformation;
        }
}
