package com.alremex.bfi.wta.protocol.common;

/**
 *  FlatClass for TransactionInfo
 */
public class SdkTransactionInfo {

    /**
     * Kept as raw text. This class does not parse or check the date format.
     */
    private String properties_date;
    private String properties_status;
    /**
     * The amount is kept as a String. No numeric parsing, currency handling or rounding happens
     * here.
     */
    private String properties_amount;
    private String properties_type;
    private String properties_id;
    private String properties_freeText;
    private String properties_payeeName;
    private String properties_paymentType;

    /**
     * @return the properties_date
     */
    public String getProperties_date() {
        return properties_date;
    }

    /**
     * @param properties_date the properties_date to set
     */
    public void setProperties_date(String properties_date) {
        this.properties_date = properties_date;
    }

    /**
     * @return the properties_status
     */
    public String getProperties_status() {
        return properties_status;
    }

    /**
     * @param properties_status the properties_status to set
     */
    public void setProperties_status(String properties_status) {
        this.properties_status = properties_status;
    }

    /**
     * @return the properties_amount
     */
    public String getProperties_amount() {
        return properties_amount;
    }

    /**
     * @param properties_amount the properties_amount to set
     */
    public void setProperties_amount(String properties_amount) {
        this.properties_amount = properties_amount;
    }

    /**
     * @return the properties_type
     */
    public String getProperties_type() {
        return properties_type;
    }

    /**
     * @param properties_type the properties_type to set
     */
    public void setProperties_type(String properties_type) {
        this.properties_type = properties_type;
    }

    /**
     * @return the properties_id
     */
    public String getProperties_id() {
        return properties_id;
    }

    /**
     * @param properties_id the properties_id to set
     */
    public void setProperties_id(String properties_id) {
        this.properties_id = properties_id;
    }

    /**
     * @return the properties_freeText
     */
    public String getProperties_freeText() {
        return properties_freeText;
    }

    /**
     * @param properties_freeText the properties_freeText to set
     */
    public void setProperties_freeText(String properties_freeText) {
        this.properties_freeText = properties_freeText;
    }

    /**
     * @return the properties_payeeName
     */
    public String getProperties_payeeName() {
        return properties_payeeName;
    }

    /**
     * @param properties_payeeName the properties_payeeName to set
     */
    public void setProperties_payeeName(String properties_payeeName) {
        this.properties_payeeName = properties_payeeName;
    }

    /**
     * @return the properties_paymentType
     */
    public String getProperties_paymentType() {
        return properties_paymentType;
    }

    /**
     * @param properties_paymentType the properties_paymentType to set
     */
    public void setProperties_paymentType(String properties_paymentType) {
        this.properties_paymentType = properties_paymentType;
    }
}
