package com.ta.android.business;

/**
 * Business state of the TA SDK: the identifier (seaId) of the profile the server gave this
 * terminal and its enrolment status, kept through the BusinessContext.
 */
public class Business {

    private static final String KEY_IDENTIFIER = "seaId";
    private static final String KEY_STATUS = "status";

    /**
     * Enrolment status of the terminal.
     */
    public enum Status {
        NOT_REGISTERED,
        IN_PROGRESS,
        REGISTERED
    }

    public static boolean isActivationInProgress = false;

    private static Business instance;

    private BusinessContext businessContext;
    private String currentIdentifier;
    private Status status = Status.NOT_REGISTERED;

    public static synchronized Business getInstance() {
        if (instance == null) {
            instance = new Business();
        }
        return instance;
    }

    void setBusinessContext(BusinessContext businessContext) {
        this.businessContext = businessContext;
        currentIdentifier = businessContext.get(KEY_IDENTIFIER);
        String saved = businessContext.get(KEY_STATUS);
        status = saved == null ? Status.NOT_REGISTERED : Status.valueOf(saved);
    }

    public String getCurrentIdentifier() {
        return currentIdentifier;
    }

    public void setCurrentIdentifier(String currentIdentifier) {
        this.currentIdentifier = currentIdentifier;
        if (businessContext != null) {
            businessContext.put(KEY_IDENTIFIER, currentIdentifier);
        }
    }

    public Status getEnrollmentStatus() {
        return status;
    }

    public boolean setEnrollmentStatus(Status status) {
        this.status = status;
        if (businessContext != null) {
            businessContext.put(KEY_STATUS, status.name());
        }
        return true;
    }

    /**
     * Forgets the profile of this terminal (deactivation, or a panic of the security layer).
     */
    public void clearTASafe() {
        currentIdentifier = null;
        status = Status.NOT_REGISTERED;
        if (businessContext != null) {
            businessContext.clear();
        }
    }
}
