/*
 * Defines one step of a request pipeline. intercept receives a chain that exposes the current
 * request and response, and it hands control to the next step by calling proceed.
 */
package app.http.filter;

import app.http.request.HttpRequest;
import app.http.response.HttpException;
import app.http.response.HttpResponse;

import java.io.IOException;

public interface Interceptor {
    void intercept(Interceptor.Chain chain) throws HttpException, IOException;

    public interface Chain {
        void proceed(HttpRequest request, HttpResponse response) throws HttpException, IOException;

        HttpResponse getResponse();

        HttpRequest getRequest();
    }
}
