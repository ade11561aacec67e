package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's error: a code and a message.
 */
public class IronSourceError {
    private final int mCode;
    private final String mMessage;

    public IronSourceError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return mCode + ": " + mMessage;
    }
}
