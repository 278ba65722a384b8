/*
 * Sends one blocking HTTP request and parses the whole response body as a JSON object. Parameters
 * are form-encoded into the body for POST and into the query string otherwise. Any failure returns
 * null instead of throwing: a network error, an error status, or a body that is not an object. The
 * connection is disconnected on both the success and the failure path.
 */
package com.syneno.valentineday.valentinedayphotoframe.webservice;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class JSONParser {

    public JSONParser() {
    }

    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // Keys and values are encoded as UTF-8 and a null value becomes empty. So {a:
                    // "x y", b: null} gives a=x+y&b=, in whatever order the HashMap yields its
                    // entries.
                    query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
            }
            // The check ignores case, and any method other than POST is sent as GET.
            boolean post = "POST".equalsIgnoreCase(method);
            if (!post && query.length() > 0) {
                url = url + "?" + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(query.toString().getBytes("UTF-8"));
                os.close();
            }
            // For a status of 400 or more, getInputStream throws and the call ends in the catch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets a newline back, which JSON
                // parsing ignores.
                body.append(line).append('\n');
            }
            reader.close();
            // A body that is not a JSON object, such as an array, makes the constructor throw, and
            // the method returns null.
            return new JSONObject(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
