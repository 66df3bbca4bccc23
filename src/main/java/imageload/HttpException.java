package imageload;

import java.io.IOException;

public final class HttpException extends IOException {
    /**
     * The message is built from the status code. No constructor attaches a cause.
     */
    public HttpException(int statusCode) {
        super(androidx.activity.g_2.concat("Http request failed with status code: ", statusCode), null);
    }

    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }
}
