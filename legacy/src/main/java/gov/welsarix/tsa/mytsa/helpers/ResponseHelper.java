/*
 * Performs a blocking HTTP GET and returns the response body as a string, or null when connecting
 * or reading fails. Errors are logged under the caller's tag. HttpURLConnector supplies the
 * connection, and inputStreamToString reads the body.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.util.Log;

import gov.welsarix.tsa.mytsa.networking.HttpURLConnector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResponseHelper
{
    private ResponseHelper()
    {
        throw new IllegalStateException("ResponseHelper Utility class");
    }

    /**
     * Gets the response from the URL.
     *
     * @param TAG The log tag to use for errors.
     * @param url The URL to get the response from.
     *
     * @return The string representation of the response.
     */
    public static String getResponse(String TAG, URL url)
    {
        HttpURLConnection urlConnection;

        try
        {
            urlConnection = HttpURLConnector.getConnection(url);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            // The timeouts are in milliseconds: 5 seconds to connect and 10 seconds for each read.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(10000);
            urlConnection.connect();
        } catch (IOException e)
        {
            Log.e(TAG, "IOException occurred processing httpURLConnection: " + e.getMessage());
            Log.e(TAG, url.toString());

            // Null marks a failure, unlike an empty body, which yields "".
            return null;
        }

        try
        {
            //Request the response string from the data
            return ResponseHelper.inputStreamToString(urlConnection.getInputStream());
        }
        catch (IOException e)
        {
            Log.e(TAG, "IOException occurred processing inputStream: " + e.getMessage());

            return null;
        }
    }

    public static String inputStreamToString(InputStream inputStream) throws IOException
    {
        // Decodes with the platform's default charset.
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder builder = new StringBuilder();

        String line;

        while ((line = reader.readLine()) != null)
        {
            // readLine strips line terminators and lines are appended without them, so a body of
            // "a\nb" becomes "ab".
            builder.append(line);
        }

        return builder.toString();
    }
}
