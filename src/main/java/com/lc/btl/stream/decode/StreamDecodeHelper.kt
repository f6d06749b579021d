/*
 * Runs a stream through a StreamTransformer, which also receives itself as the second argument.
 */
package com.lc.btl.stream.decode

import com.lc.btl.image.transform.StreamTransformer
import java.io.InputStream

object StreamDecodeHelper {

    fun decode(stream: InputStream, decoder: StreamTransformer): InputStream {
        return decoder.transform(stream, decoder)
    }
}
