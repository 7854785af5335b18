/*
 * Pins single cases of UnicodeUtil's conversions between Unicode and tsc text in both directions,
 * each a short input compared with its exact expected output.
 */
package com.soltanex.nltbible;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** UnicodeUtil's conversions on Tamil input (a converter no screen calls yet). */
public class UnicodeUtilTest {

    @Test
    public void tscThiBecomesUnicodeThi() {
        assertEquals("\u0ba4\u0bbf\u0bb0", UnicodeUtil.tsc2unicode("\u00be\u00a2\u00c3"));
    }

    @Test
    public void miWithViramaDropsTheVirama() {
        assertEquals("\u00c1\u00a2", UnicodeUtil.unicode2tsc("\u0bae\u0bbf\u0bcd"));
    }

    @Test
    public void deadHaHasNoTrailingSpace() {
        // The same pair is checked both ways, so this letter round-trips with no extra character
        // added.
        assertEquals("\u2039", UnicodeUtil.unicode2tsc("ஹ்"));
        assertEquals("ஹ்", UnicodeUtil.tsc2unicode("\u2039"));
    }

    @Test
    public void decomposedYoIsConverted() {
        assertEquals("\u00a6\u00c2\u00a1", UnicodeUtil.unicode2tsc("\u0baf\u0bc6\u0bbe"));
    }

    @Test
    public void sriBecomesItsOwnCharacter() {
        assertEquals("\u0082", UnicodeUtil.unicode2tsc("ஸ்ரீ"));
    }
}
