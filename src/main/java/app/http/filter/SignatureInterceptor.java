/*
 * Checks each request against a signature before letting it continue. The "sign" header must match
 * FileNames.sign applied to the request path plus the "timestamp" header, keyed with the stored
 * secret. A missing or empty sign or timestamp fails with BAD_REQUEST, and a mismatch fails with
 * UNAUTHORIZED. Only a match calls proceed, passing on the current response unchanged.
 */
package app.http.filter;

import android.text.TextUtils;

import app.http.request.HttpRequest;
import app.http.response.HttpException;
import app.http.response.StatusCode;
import app.http.util.FileNames;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignatureInterceptor implements Interceptor {
    public String secret;

    public SignatureInterceptor(String appSecret) {
        this.secret = appSecret;
    }

    @Override
    public void intercept(Interceptor.Chain chain) throws HttpException, IOException {
        HttpRequest request = chain.getRequest();
        String sign = request.getHeader("sign");
        if (TextUtils.isEmpty(sign)) {
            throw new HttpException(StatusCode.BAD_REQUEST, "sign cann't be empty");
        } else {
            String timestamp = request.getHeader("timestamp");
            if (TextUtils.isEmpty(timestamp)) {
                throw new HttpException(StatusCode.BAD_REQUEST, "timestamp cann't be empty");
            } else {
                // The path and the timestamp text are joined with no separator between them, and
                // the sender must build its string the same way.
                String content = request.getPath() + timestamp;
                String sha256 = FileNames.sign(content, this.secret);
                // Both strings are compared as UTF-8 bytes with MessageDigest.isEqual; strings of
                // different lengths never match.
                if (!MessageDigest.isEqual(sha256.getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
                    throw new HttpException(StatusCode.UNAUTHORIZED, "sign is not correct");
                } else {
                    chain.proceed(request, chain.getResponse());
                }
            }
        }
    }
}
