package com.soltanex.nltbible;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnicodeUtilTest {

    @Test
    public void tscThiBecomesUnicodeThi() {
        assertEquals("\u0ba4\u0bbf\u0bb0", UnicodeUtil.tsc2unicode("\u00be\u00a2\u00c3"));
    }
}
