package com.soltanex.nltbible;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnicodeUtilTest {

    // வேதம் in TSCII: வே = ே-sign (A7) before வ (C5), த (BE), ம் (F5)
    private static final String VEDHAM_TSC = "\u00a7\u00c5\u00be\u00f5";

    @Test
    public void unicode2tscPutsTheSignFirst() {
        assertEquals(VEDHAM_TSC, UnicodeUtil.unicode2tsc("வேதம்"));
    }

    @Test
    public void tsc2unicodeReadsTheSignBack() {
        assertEquals("வேதம்", UnicodeUtil.tsc2unicode(VEDHAM_TSC));
    }

    @Test
    public void unicode2tscnew1MovesSignsAndJoinsSu() {
        // இயேசு: இ stays, யே -> U+0BD8 ய, சு -> U+0BD2
        assertEquals("\u0b87\u0bd8\u0baf\u0bd2", UnicodeUtil.unicode2tscnew1("இயேசு"));
    }

    @Test
    public void myReplaceTurnsTheThirdArgumentIntoTheSecond() {
        assertEquals("தமிழ்", UnicodeUtil.myReplace("\u00beமிழ்", "த", "\u00be"));
    }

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
