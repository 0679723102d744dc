/*
 * Serialises a Request into a text head. The head is a request line, then one "name:value" line
 * per header, then a blank line, with every line ending in CRLF.
 */
package app.http;

import java.util.Map;

import app.message.Message;
import app.message.Request;

public class RawRequestEncoder implements Encoder{
    @Override
    public byte[] encode(Message request) {
        // Any Message that is not a Request fails here with a ClassCastException.
        return encode((Request) request);
    }

    public byte[] encode(Request request) {
        StringBuilder builder = new StringBuilder();
        builder.append(request.getMethod().toString()).append(" ").append(request.getUri().toString()).append("\r\n");
        Map<String, String> headers = request.getHeaders();

        for (Map.Entry<String, String> entry : headers.entrySet())
            builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\r\n");

        builder.append("\r\n");
        // Characters become bytes using the platform default charset.
        return builder.toString().getBytes();
    }
}
