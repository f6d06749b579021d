/*
 * Response body, readable as a String or as a stream that may throw IOException.
 */
package com.lc.stl.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse {

    String getBody();

    InputStream getInputStream()throws IOException;
}
