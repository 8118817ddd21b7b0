/*
 * Holds the four texts the caller gives for the biometric prompt: the title, the subtitle, the
 * description and the negative button label. They are plain fields with getters and setters, and
 * none of them is required.
 */
package com.alremex.bfi.wta.protocol.common;

/**
 * Texts of the biometric prompt given by the SDK's caller; an empty one keeps the default.
 */
public class BiometricPromptConfiguration {

    /**
     * Each text may be left null or empty by the caller and is read as given.
     */
    private String title;
    private String subtitle;
    private String description;
    private String negativeButton;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
    }
}
