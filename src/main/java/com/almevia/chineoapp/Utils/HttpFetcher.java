/*
 * Fetches a URL with a blocking OkHttp GET and returns the whole response body as a string.
 */
package com.almevia.chineoapp.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HttpFetcher {

    OkHttpClient client = new OkHttpClient();

    public String fetchUrl(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            // execute() blocks the calling thread, and the body is returned for any status code.
            // The finally block closes the response even when reading the body throws.
            response = client.newCall(request).execute();
            return response.body().string();
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
