/*
 * Pulls the file name out of a Content-Disposition header value, and returns null for a null
 * header or when no filename parameter matches.
 */
package com.bratavan.runner.nodes.space;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ContentDispositionParser {

    /**
     * For example, attachment; filename="a.txt" gives a.txt.
     */
    private static final Pattern FILENAME_PATTERN =
            Pattern.compile("filename\\*?=(?:UTF-\\d['']*)?\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    static String extractFilename(String contentDispositionHeader) {
        if (contentDispositionHeader == null) {
            return null;
        }

        Matcher matcher = FILENAME_PATTERN.matcher(contentDispositionHeader);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }
}
