/*
 * Sends a form-encoded POST and returns the reply body as text. post opens the connection and
 * writes the body that encode builds from the map. It reads the reply only when the status is 200.
 * Any other status, or an IOException, leaves the result empty. Pair order follows HashMap
 * iteration, not insertion order.
 */
package app.billing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form data to the backend's PHP endpoints (login_pro.php, upload.php) and returns the
 * response body; any failure gives an empty string. Call it off the main thread.
 */
public final class ApiClient {

    public final String post(String requestUrl, HashMap<String, String> params) {
        StringBuilder response = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            // Both timeouts are 15 000 ms. A slow server ends in an IOException, which is caught
            // below, so the caller gets an empty string.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            OutputStream out = connection.getOutputStream();
            out.write(encode(params).getBytes(StandardCharsets.UTF_8));
            // The body must be written and closed before getResponseCode, which completes the
            // exchange.
            out.close();

            // A non-200 status, such as 404 or 500, skips reading. It returns an empty string, the
            // same as a network failure.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                char[] buffer = new char[4096];
                int read;
                // Reads up to 4096 chars at a time until -1 marks the end of the stream.
                while ((read = reader.read(buffer)) != -1) {
                    response.append(buffer, 0, read);
                }
                reader.close();
            }
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /** name=value pairs joined by '&', both URL-encoded. */
    public final String encode(HashMap<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair except the first: {a=1, b=2} gives a=1&b=2, in
            // the order the map iterates.
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder turns a space into '+', so "x y" is sent as x+y.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }
}
