/*
 * Declares the one conversion every encoder supplies: a Message into bytes.
 */
package app.http;

import app.message.Message;

public interface Encoder {
    byte[] encode(Message request);
}
