/*
 * Checks that ContentDispositionParser pulls the file name out of a Content-Disposition value, or
 * gives null when there is none.
 */
package com.bratavan.runner.nodes.space;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ContentDispositionParserTest {

    @Test
    void extractsQuotedPlainAndEncodedNames() {
        // Quotes are removed and the space inside them is kept.
        assertEquals("My Flow.knwf", ContentDispositionParser.extractFilename("attachment; filename=\"My Flow.knwf\""));
        // An unquoted name ends at the next ";".
        assertEquals("data.csv", ContentDispositionParser.extractFilename("attachment; filename=data.csv; size=12"));
        // The extended parameter is matched case-insensitively, and its charset prefix is dropped.
        assertEquals("data.csv", ContentDispositionParser.extractFilename("attachment; FILENAME*=UTF-8''data.csv"));
    }

    @Test
    void givesNullWithoutAName() {
        assertNull(ContentDispositionParser.extractFilename(null));
        // A value with no filename parameter gives null.
        assertNull(ContentDispositionParser.extractFilename("inline"));
    }
}
