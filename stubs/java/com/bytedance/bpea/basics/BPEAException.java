// Stand-in for the vendor privacy SDK's (bpea) BPEAException: a sensitive API call the privacy
// cert does not allow.
package com.bytedance.bpea.basics;

public class BPEAException extends Exception {
    public BPEAException(String message) {
        super(message);
    }
}
