/*
 * Response holding a token identifier, an enrolment transaction identifier and a list of
 * authentication factor challenges. Gson maps them from "seatoken_id", "enrolment_transaction_id"
 * and "authentication_factor_authentication_challenge_list", on top of whatever FOMOBV2Response
 * defines.
 */
package com.ta.android.protocol.response;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.response.object.AuthenticationFactorChallenge;

import java.util.List;

public class SeaTokenInitResponse extends FOMOBV2Response {

    @SerializedName("seatoken_id")
    private Integer seaTokenId;
    @SerializedName("enrolment_transaction_id")
    private String enrolmentTransactionId;
    /**
     * The declared element type is the base class. Gson therefore builds an
     * AuthenticationFactorChallenge for each element, and reads only its "type" field, unless the
     * Gson instance in use is configured to pick a subclass such as
     * AuthenticationFactorPINChallenge.
     */
    @SerializedName("authentication_factor_authentication_challenge_list")
    private List<AuthenticationFactorChallenge> authenticationFactorAuthenticationChallengeList;

    public Integer getSeaTokenId() {
        return seaTokenId;
    }

    public void setSeaTokenId(Integer seaTokenId) {
        this.seaTokenId = seaTokenId;
    }

    public String getEnrolmentTransactionId() {
        return enrolmentTransactionId;
    }

    public void setEnrolmentTransactionId(String enrolmentTransactionId) {
        this.enrolmentTransactionId = enrolmentTransactionId;
    }

    public List<AuthenticationFactorChallenge> getAuthenticationFactorAuthenticationChallengeList() {
        return authenticationFactorAuthenticationChallengeList;
    }

    public void setAuthenticationFactorAuthenticationChallengeList(List<AuthenticationFactorChallenge> authenticationFactorAuthenticationChallengeList) {
        this.authenticationFactorAuthenticationChallengeList = authenticationFactorAuthenticationChallengeList;
    }

}
