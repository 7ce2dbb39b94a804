/*
 * Single point for opening a connection from a URL; the cast throws ClassCastException when the
 * URL's protocol doesn't yield an HttpURLConnection.
 */
package gov.welsarix.tsa.mytsa.networking;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections for URLs.
 */
public class HttpURLConnector
{
    private HttpURLConnector()
    {
        throw new IllegalStateException("HttpURLConnector åUtility class");
    }

    public static HttpURLConnection getConnection(URL url) throws IOException
    {
        return (HttpURLConnection) url.openConnection();
    }
}
