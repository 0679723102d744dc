/*
 * Runs an ordered list of interceptors, one position at a time. Each proceed builds a new chain at
 * index + 1 and passes it to the interceptor at the current index. Each interceptor therefore
 * nests inside the previous one's proceed call. The last interceptor must finish without calling
 * proceed.
 */
package app.http.filter;

import app.http.request.HttpRequest;
import app.http.response.HttpException;
import app.http.response.HttpResponse;

import java.io.IOException;
import java.util.List;

public class RealChain implements Interceptor.Chain {
    public HttpRequest request;
    public HttpResponse response;
    public int index;
    public List<Interceptor> interceptors;

    public RealChain(List<Interceptor> interceptors, int index, HttpRequest request, HttpResponse response) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.response = response;
    }

    @Override
    public void proceed(HttpRequest request, HttpResponse response) throws HttpException, IOException {
        // Calling proceed once the index has run past the list throws AssertionError instead of
        // wrapping around.
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError();
        } else {
            // The next chain carries the request and response given to proceed, so an interceptor
            // can swap either one for the steps after it, while this chain's fields stay the same.
            RealChain next = new RealChain(this.interceptors, this.index + 1, request, response);
            Interceptor interceptor = (Interceptor)this.interceptors.get(this.index);
            interceptor.intercept(next);
        }
    }

    @Override
    public HttpResponse getResponse() {
        return this.response;
    }

    @Override
    public HttpRequest getRequest() {
        return this.request;
    }
}
