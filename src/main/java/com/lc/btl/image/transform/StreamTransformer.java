/*
 * Transforms an input stream and is handed the next transformer for chaining.
 */
package com.lc.btl.image.transform;

import java.io.InputStream;

public interface StreamTransformer {

    InputStream transform(InputStream is, StreamTransformer next);
}
