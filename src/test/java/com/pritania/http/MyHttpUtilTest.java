/*
 * Runs a JDK HttpServer on a loopback port, points BaseHttpConfig.MINI_APP_URL at it and stores a
 * token, then sends MyHttpUtil.getWithToken and polls until the callback arrives. The handler
 * answers with resultCode 1 and a config body only when both the token header and the query match,
 * so the asserts on that body prove both were sent.
 */
package com.pritania.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritania.cache.token.SpToken;
import com.pritania.entity.CommonConfigBean;
import com.sun.net.httpserver.HttpServer;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** A request carries the token stored at login; its reply reaches the caller parsed, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getWithTokenSendsStoredTokenAndParsesReply() throws Exception {
        // Port 0 lets the system pick a free port; the base URL below reads the chosen port back
        // from the server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A mismatch in the header or the query still gets HTTP 200 but resultCode 0, so it
            // fails the assertion on the code rather than reaching onError.
            boolean ok = "t-42".equals(ex.getRequestHeaders().getFirst("token"))
                    && "appId=7".equals(ex.getRequestURI().getQuery());
            byte[] body = (ok ? "{\"resultCode\":1,\"resultBody\":{\"needActive\":30,\"skinPid\":5}}"
                    : "{\"resultCode\":0,\"resultMsg\":\"no token\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        BaseHttpConfig.MINI_APP_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SpToken.saveToken("t-42");

        AtomicReference<Result<CommonConfigBean>> reply = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        MyHttpUtil.getWithToken("config/getCommonConfig", Collections.singletonMap("appId", "7"))
                .execute(new ClassCallBack<Result<CommonConfigBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(Result<CommonConfigBean> response, int id) {
                        thread.set(Thread.currentThread());
                        reply.set(response);
                    }
                });
        // Polls for about five seconds at most, 100 rounds of 50 ms, idling the main looper each
        // round because the callback is expected to run on that thread.
        for (int i = 0; i < 100 && reply.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        assertEquals(1, reply.get().getResultCode());
        assertEquals(30, reply.get().getResultBody().getNeedActive());
        assertEquals(5, reply.get().getResultBody().getSkinPid());
    }
}
