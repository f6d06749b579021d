/*
 * Turns caller-supplied varargs into the named parameter map of a request.
 */
package com.lc.stl.http;

import java.util.Map;

public interface ParamBuilder {

    Map<String, Object> buildParams(Object...userParams);
}
