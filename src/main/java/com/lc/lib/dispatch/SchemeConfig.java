/*
 * Builds the pipe-separated scheme pattern used by the default scheme provider.
 */
package com.lc.lib.dispatch;

/**
 * <p>
 * describe: 协议配置
 */
public final class SchemeConfig {

    public static String getSchemes(final DispatchConfig.SchemeProvider provider) {
        StringBuilder builder = new StringBuilder();
        builder.append("lc://");
        builder.append("|");
        builder.append("imou://");
        builder.append("|");
        builder.append("lchg://");
        builder.append("|");
        builder.append("lcd://");
        return builder.toString();
    }
}
