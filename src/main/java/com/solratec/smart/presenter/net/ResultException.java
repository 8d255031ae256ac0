package com.solratec.smart.presenter.net;

/**
 * A backend answer whose status is not 200; the description is the server's msg.
 */
public class ResultException extends RuntimeException {
    private final String description;

    public ResultException(String description) {
        super(description);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
