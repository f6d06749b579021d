/*
 * Converts text or HTML to a Spanned, turning newlines into line breaks.
 */
package com.lc.lib.ui.html;

import android.text.Html;
import android.text.Spanned;

import com.lc.lib.ui.html.handler.TagHandler;

public class HtmlUtils {
    public static Spanned parseHtml(String html) {
        String htmlContent = html;
        if (htmlContent == null) {
            htmlContent = "";
        }
        htmlContent = htmlContent.replaceAll("\n", "<br>");
        //内容含有size时, 将font替换为自定义标签处理
        Spanned spanned;
        // Matches size anywhere, text included; every font substring becomes tag_font, an unknown
        // tag Html.fromHtml hands to TagHandler.
        if (htmlContent.contains("size")) {
            String strCustomHtml = "<font></font>" + htmlContent;
            strCustomHtml = strCustomHtml.replaceAll("font", "tag_font");
            spanned = Html.fromHtml(strCustomHtml, null, new TagHandler("tag_font"));
        } else {
            spanned = Html.fromHtml(htmlContent);
        }
        return spanned;
    }
}
