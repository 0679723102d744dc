/*
 * An IOException that keeps a failed HTTP request's status code in a public field and appends that
 * code to the message.
 */
package image.pipeline;

import java.io.IOException;

/**
 * An {@link IOException} carrying the status code of a failed HTTP request.
 */
public final class HttpException extends IOException {
    private static final long serialVersionUID = 1;
    public final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpException(String message, int statusCode, Throwable cause) {
        // For example, status 404 with the default message gives "Http request failed, status
        // code: 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
