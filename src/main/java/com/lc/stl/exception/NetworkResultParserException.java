/*
 * Unchecked LfException for a failed result parse, built either from its cause or with a fixed
 * default message.
 */
package com.lc.stl.exception;

public class NetworkResultParserException extends LfException {

    public NetworkResultParserException(Throwable cause){
        super(cause);
    }

    public NetworkResultParserException(){
        super("数据解析异常");
    }
}
