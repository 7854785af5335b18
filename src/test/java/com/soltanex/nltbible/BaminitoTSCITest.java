package com.soltanex.nltbible;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** BaminitoTSCI's conversions on Tamil input (a converter no screen calls yet). */
public class BaminitoTSCITest {

    @Test
    public void tscIBecomesComma() {
        // இயேசு: þ §Â Í
        assertEquals(",NaR", BaminitoTSCI.tsc2bamini("\u00fe\u00a7\u00c2\u00cd"));
        // இயேசு, இது: the comma of the text becomes ">"
        assertEquals(",NaR> ,J", BaminitoTSCI.tsc2bamini("\u00fe\u00a7\u00c2\u00cd, \u00fe\u00d0"));
    }

    @Test
    public void tscJaKuuAythamHaveNoBackslash() {
        // ஜெபம் கூடாரம் அஃது
        assertEquals("n[gk; $lhuk; m/J", BaminitoTSCI.tsc2bamini(
                "\u00a6\u0192\u00c0\u00f5 \u00dc\u00bc\u00a1\u00c3\u00f5 \u00ab\u00b7\u00d0"));
    }

    @Test
    public void tscNyiiBecomesQP() {
        assertEquals("QP", BaminitoTSCI.tsc2bamini("\u00bb\u00a3"));
    }

    @Test
    public void huPutsTheConsonantFirst() {
        assertEquals("`{", BaminitoTSCI.uni2bamini("ஹு"));
    }

    @Test
    public void sriBecomesEquals() {
        assertEquals("=", BaminitoTSCI.uni2bamini("ஸ்ரீ"));
    }
}
