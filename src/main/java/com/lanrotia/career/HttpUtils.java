/*
 * Blocking HTTP helpers on the Apache client: request builds a POST form, a GET query string or a
 * DELETE from a Bundle, runs it on a fresh client and returns the body passed through
 * Html.fromHtml. readStream turns the GET body into one string. Any exception leaves through
 * rethrow, so checked ones surface although no throws clause names them.
 */
package com.lanrotia.career;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {

    /**
     * Lines are joined without their terminators, so "a\nb" reads as "ab". input is closed at
     * the end of the stream or on a read error. The platform default charset applies.
     */
    public static String readStream(InputStream input) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input), 1024);
        try {
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
        } finally {
            input.close();
        }
        return sb.toString();
    }

    /**
     * method is case-insensitive. Only POST, GET and DELETE send a request, and any other method
     * returns "". The body goes through Html.fromHtml, so tags are stripped and entities decoded:
     * "a&amp;b" returns "a&b".
     */
    public static String request(String url, String method, Bundle parameters) {
        try {
            Log.d("URL", url);
            String response = "";
            String httpMethod = method.toUpperCase();
            if (httpMethod.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // BasicResponseHandler returns the body as a string for a status below 300 and
                // throws HttpResponseException otherwise, so POST and DELETE fail on error
                // statuses while GET returns any body.
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                HttpPost postRequest = new HttpPost(url);
                List<NameValuePair> params = new ArrayList<NameValuePair>(2);
                // Unlike GET, POST and DELETE read parameters with no null check, so they need a
                // non-null Bundle; Bundle.getString gives null for a key whose value is not a
                // String.
                for (String key : parameters.keySet()) {
                    String value = parameters.getString(key);
                    params.add(new BasicNameValuePair(key, value));
                }
                // Values are form-encoded into the body: key a with value x y becomes a=x+y.
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params);
                postRequest.setEntity(formEntity);
                Log.d("openConnection->url", url);
                response = httpClient.execute(postRequest, responseHandler);
            } else if (httpMethod.equals("GET")) {
                HttpClient httpClient = new DefaultHttpClient();
                // A null Bundle leaves the URL as given.
                if (parameters != null) {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    Set<String> keys = parameters.keySet();
                    for (Iterator<String> iter = keys.iterator(); iter.hasNext();) {
                        String key = iter.next();
                        params.add(new BasicNameValuePair(key, parameters.getString(key)));
                    }
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    if (!url.contains("?")) url += "?";
                    else if (!url.endsWith("?") && !url.endsWith("&")) url += "&";
                    url += paramString;
                }
                HttpGet getRequest = new HttpGet();
                getRequest.setURI(new URI(url));
                Log.d("openConnection1111222->url", url);
                HttpResponse getResponse = httpClient.execute(getRequest);
                HttpEntity entity = getResponse.getEntity();
                // The body is read whatever the status code; a response without an entity gives an
                // empty string.
                response = entity == null ? ""
                        : HttpUtils.readStream(entity.getContent());
            } else if (httpMethod.equals("DELETE")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                HttpDelete deleteRequest = new HttpDelete(url);
                // Parameters go onto the request's HttpParams; none are added to the URL or a
                // body.
                HttpParams params = new BasicHttpParams();
                for (String key : parameters.keySet()) {
                    String value = parameters.getString(key);
                    params.setParameter(key, value);
                }
                deleteRequest.setParams(params);
                response = httpClient.execute(deleteRequest, responseHandler);
            }
            Log.d("URL.Result=", response);
            Spanned s = Html.fromHtml(response);
            return s.toString();

        } catch (Exception e) {
            // The throw keyword only satisfies flow analysis; rethrow never returns.
            throw HttpUtils.<RuntimeException>rethrow(e);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original Throwable, checked or not,
        // propagates as is.
        throw (T) thrown;
    }
}
