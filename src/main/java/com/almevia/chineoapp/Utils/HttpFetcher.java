package com.almevia.chineoapp.Utils;

import f.D;
import f.G;
import f.J;

import java.io.IOException;

public class HttpFetcher {

    D client = new D();

    public String fetchUrl(String url) throws IOException {
        G.a_2 builder = new G.a_2();
        builder.b(url);
        G request = builder.a();
        J response = null;
        try {
            // Any IOException here goes straight to the caller.
            response = client.a(request).execute();
            return response.a().n();
        } finally {
            // The response is closed on every path, including when reading the body throws.
            if (response != null) {
                response.close();
            }
        }
    }
}
