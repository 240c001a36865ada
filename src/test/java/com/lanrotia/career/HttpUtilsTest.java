/*
 * Starts a JDK HttpServer on a free loopback port before each test and stops it after. The handler
 * echoes the request method, the raw query (null when there is none) and the body, joined by a
 * newline, with every & turned into &amp;. Each assertion therefore reads back exactly what
 * HttpUtils.request sent.
 */
package com.lanrotia.career;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * HttpUtils.request against a server of the test's own on the loopback, which answers with the
 * method, query and body it got, HTML-escaped.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    HttpServer server;
    String url;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, and the URL uses the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + "\n" + body;
            byte[] out = answer.replace("&", "&amp;").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void requestSendsEachMethod() {
        Bundle params = new Bundle();
        params.putString("name", "Ann Lee");

        // Expects the method upper-cased, GET params sent as a query with spaces as +, and params
        // appended after an existing query with &. The returned echo has &amp; back as & and no
        // trailing newline.
        assertEquals("GET name=Ann+Lee", HttpUtils.request(url, "get", params));
        assertEquals("GET lang=en&name=Ann+Lee", HttpUtils.request(url + "?lang=en", "GET", params));
        assertEquals("GET null", HttpUtils.request(url, "GET", null));
        params.putString("city", "Oslo");
        String post = HttpUtils.request(url, "POST", params);
        // POST sends the params as the body in no fixed order, so only their presence is checked.
        // The space after null shows the echoed lines come back joined by a space.
        assertTrue(post, post.startsWith("POST null "));
        assertTrue(post, post.contains("name=Ann+Lee") && post.contains("city=Oslo") && post.contains("&"));
        // DELETE is expected to send no params, and PUT to return an empty string.
        assertEquals("DELETE null", HttpUtils.request(url, "delete", params).trim());
        assertEquals("", HttpUtils.request(url, "PUT", params));
    }

    @Test
    public void failureKeepsItsCheckedType() {
        // With the server stopped the connection fails, and the caller must see an IOException.
        server.stop(0);
        try {
            HttpUtils.request(url, "GET", null);
            fail();
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof IOException);
        }
    }
}
