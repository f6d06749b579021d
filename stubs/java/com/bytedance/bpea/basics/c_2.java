// Stand-in for the vendor privacy SDK's (bpea) obfuscated data-type base c_2: a kind of sensitive
// data an API touches.
package com.bytedance.bpea.basics;

public interface c_2 {
}
