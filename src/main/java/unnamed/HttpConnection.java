/*
 * Abstraction over one HTTP exchange. Its methods cover setting the method and headers, executing,
 * reading the status, headers and body stream, and disconnecting. Two mode constants, normal and
 * streaming, are declared for implementations to use.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

    int MODE_NORMAL = 0;

    int MODE_STREAMING = 1;

    boolean setRequestMethod(String method) throws ProtocolException;

    int getResponseCode() throws IOException;

    String getHeaderField(String name);

    void addHeader(String name, String value);

    boolean tryAddLongHeader(String name, long value);

    InputStream getInputStream() throws IOException;

    Map<String, List<String>> getRequestHeaders();

    Map<String, List<String>> getResponseHeaders();

    void disconnect();

    void execute() throws IOException;

}
