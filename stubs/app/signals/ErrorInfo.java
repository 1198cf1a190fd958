// Stand-in for the ads SDK's internal ad-error value.
package app.signals;

public final class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final ErrorInfo cause;
    public final Object info;

    public ErrorInfo(int code, String message, String domain, ErrorInfo cause, Object info) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.info = info;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
