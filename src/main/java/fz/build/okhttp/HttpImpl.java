/*
 * Posts a JSON body to a URL using the shared OkHttp client, and delivers either the parsed result
 * or the error on the main thread. Calls must go in the order postJson, request, enqueue. The
 * result type is read from the callback's generic interface, so no class token is passed.
 */
package fz.build.okhttp;

import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpImpl {
    private final String url;
    private JRequest request;

    private HttpImpl(String url) {
        this.url = url;
    }

    public static HttpImpl postJson(String url) {
        return new HttpImpl(url);
    }

    public HttpImpl request(JRequest request) {
        this.request = request;
        return this;
    }

    public <T> void enqueue(RequestCallback<T> callback) {
        // T is taken from the callback class's first implemented interface. The callback must
        // therefore be a class or anonymous class that implements RequestCallback<Foo> directly; a
        // lambda or a raw type fails this cast.
        Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        OkHttpFactory factory = OkHttpFactory.getInstance();
        Request req = new Request.Builder().url(url)
                .post(RequestBody.create(request.json, MediaType.get("application/json; charset=utf-8"))).build();
        factory.client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures have no HTTP status, so they report code -1.
                factory.obtainHandler().post(() -> callback.onError(-1, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path.
                try (response) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status goes to onError with the real code, for example 404.
                        throw new IOException("HTTP " + response.code());
                    }
                    T bean = new Gson().fromJson(response.body().string(), type);
                    factory.obtainHandler().post(() -> callback.onResponse(bean));
                } catch (Exception e) {
                    // This also catches Gson parse errors, so a 200 response with bad JSON reports
                    // code 200.
                    factory.obtainHandler().post(() -> callback.onError(response.code(), e));
                }
            }
        });
    }
}
