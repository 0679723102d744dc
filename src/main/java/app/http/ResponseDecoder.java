/*
 * Turns raw bytes into a Response, declaring InvalidMessageException for input it rejects.
 */
package app.http;

import app.message.InvalidMessageException;
import app.model.Response;

public interface ResponseDecoder {
    Response decode(byte[] data) throws InvalidMessageException;
}
