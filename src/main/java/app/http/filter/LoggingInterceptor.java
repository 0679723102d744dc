/*
 * Logs the request path and headers, runs the rest of the chain, then logs the response headers
 * with the elapsed time.
 */
package app.http.filter;

import app.http.request.HttpRequest;
import app.http.response.HttpException;
import app.http.response.HttpResponse;
import app.http.util.FileNames;
import app.http.util.HttpLogger;

import java.io.IOException;

public class LoggingInterceptor implements Interceptor {
    public LoggingInterceptor() {
    }

    @Override
    public void intercept(Interceptor.Chain chain) throws HttpException, IOException {
        // The timing covers every later step, because proceed runs the downstream interceptors
        // before it returns.
        long t1 = System.nanoTime();
        HttpRequest request = chain.getRequest();
        HttpResponse response = chain.getResponse();
        HttpLogger.log(String.format("Sending request %s with headers %n%s", FileNames.formatPath(request.getPath()), request.getHeaders()));
        chain.proceed(request, response);
        long t2 = System.nanoTime();
        // Nanoseconds are divided by one million to give milliseconds. If proceed throws, this
        // second line is never logged.
        HttpLogger.log(String.format("Received response for %s in %.1fms with headers %n%s", FileNames.formatPath(request.getPath()), (double)(t2 - t1) / 1000000.0D, response.getHeaders()));
    }
}
