/*
 * Converts Tamil text into an ASCII letter scheme from two sources: uni2bamini reads Unicode
 * Tamil, and tsc2bamini reads text whose glyphs are non-ASCII characters such as ¸ and ¦. Both run
 * a fixed chain of literal replace passes over one string, and each pass sees the result of all
 * earlier ones. Every pass writes only ASCII and, apart from tsc2bamini's comma pass, searches
 * only for non-ASCII text, so converted text is never matched again and order matters only where
 * two search keys can overlap. tsc2bamini routes each pass through myReplace, which swallows
 * exceptions, while uni2bamini calls replace directly.
 */
package com.soltanex.nltbible;

/**
 * Holds only static methods and no fields, so callers need no instance and nothing carries over
 * from one call to the next.
 */
public class BaminitoTSCI {

    /**
     * Argument order matters: every literal occurrence of target (the third argument) is
     * replaced with replacement (the second). For example, myReplace("a;b", "x", ";") returns
     * "axb". String.replace does no regex matching, so a backslash in the arguments is an ordinary
     * character; in the Java source "\\" is one backslash.
     */
    public static String myReplace(String myString, String replacement, String target)
    {
        // A null myString throws NullPointerException inside the try, and the method returns null.
        // A null target or replacement is caught the same way, and the string comes back
        // unchanged. Any other exception from replace is also swallowed.
        try {
            myString = myString.replace(target, replacement);
        }catch (Exception ignored)
        {
        }
        // Reached on both paths; after a caught exception myString still holds the argument as
        // passed, because the assignment on the failed call never completed, so a failing pass
        // leaves the text exactly as the previous pass left it.
        return myString;
    }

    /**
     * Expects a non-null string: a null one throws NullPointerException at the first replace,
     * since nothing here catches it. An empty string comes back empty. Characters that no pass
     * names, ASCII included, come through unchanged, so a comma already in the input looks the
     * same in the output as the comma written for இ. The letters written here are the ones
     * tsc2bamini writes for the matching glyphs, e.g. கொ gives nfh here and tsc2bamini turns ¦¸¡
     * into nfh.
     */
    public static String uni2bamini(String indString)
    {
        String returnText;
        returnText = indString;
        // Runs before every other pass because ஸ்ரீ contains the keys ரீ and ஸ்: without it, the
        // ரீ pass would give uP and the later ஸ் pass would turn the rest into ];, leaving ];uP
        // instead of =.
        returnText = returnText.replace("ஸ்ரீ", "=");
        // Within each consonant group the pairs of consonant and vowel sign come first and the
        // bare consonant last, since the bare consonant is the first character of every pair.
        // Prefix signs move ahead of the consonant letter, and ொ, ோ and ௌ split around it: ஜொ
        // gives n[h, with n before the consonant letter and h after it.
        returnText = returnText.replace("ஜௌ", "n[s");
        returnText = returnText.replace("ஜோ", "N[h");
        returnText = returnText.replace("ஜொ", "n[h");
        returnText = returnText.replace("ஜா", "[h");
        returnText = returnText.replace("ஜி", "[p");
        returnText = returnText.replace("ஜீ", "[P");
        returnText = returnText.replace("ஜு", "[{");
        returnText = returnText.replace("ஜூ", "[_");
        returnText = returnText.replace("ஜெ", "n[");
        returnText = returnText.replace("ஜே", "N[");
        returnText = returnText.replace("ஜை", "i[");
        returnText = returnText.replace("ஜ்", "[;");
        // Bare ஜ is replaced only after all its pairs, so it matches here only when the next
        // character is not one of the signs handled above.
        returnText = returnText.replace("ஜ", "[");
        // Worked trace for the க group: கெ reaches the கெ pass and becomes nf, the sign letter n
        // ahead of the consonant letter f. If the bare க pass ran first, கெ would turn into f
        // followed by ெ, and the generic ெ pass near the end would then give fn, with the two
        // letters in reversed order.
        returnText = returnText.replace("கௌ", "nfs");
        returnText = returnText.replace("கோ", "Nfh");
        returnText = returnText.replace("கொ", "nfh");
        returnText = returnText.replace("கா", "fh");
        returnText = returnText.replace("கி", "fp");
        returnText = returnText.replace("கீ", "fP");
        // கு and கூ each become one symbol of their own, F and $, not the consonant letter plus a
        // sign letter; tsc2bamini turns Ì and Ü into these two symbols.
        returnText = returnText.replace("கு", "F");
        returnText = returnText.replace("கூ", "$");
        returnText = returnText.replace("கெ", "nf");
        returnText = returnText.replace("கே", "Nf");
        returnText = returnText.replace("கை", "if");
        returnText = returnText.replace("க்", "f;");
        // By this point every க followed by one of the listed signs has been consumed, so this
        // pass catches only a க followed by something else, such as another consonant, a space or
        // the end of the text.
        returnText = returnText.replace("க", "f");
        returnText = returnText.replace("ஙௌ", "nqs");
        returnText = returnText.replace("ஙோ", "Nqh");
        returnText = returnText.replace("ஙொ", "nqh");
        returnText = returnText.replace("ஙா", "qh");
        returnText = returnText.replace("ஙி", "qp");
        returnText = returnText.replace("ஙீ", "qP");
        // ஙு and ஙூ both give *, as do ஞு, ஞூ and ழூ further down, so the output alone does not
        // tell these five apart.
        returnText = returnText.replace("ஙு", "*");
        returnText = returnText.replace("ஙூ", "*");
        returnText = returnText.replace("ஙெ", "nq");
        returnText = returnText.replace("ஙே", "Nq");
        returnText = returnText.replace("ஙை", "iq");
        returnText = returnText.replace("ங்", "q;");
        returnText = returnText.replace("ங", "q");
        returnText = returnText.replace("சௌ", "nrs");
        returnText = returnText.replace("சோ", "Nrh");
        returnText = returnText.replace("சொ", "nrh");
        returnText = returnText.replace("சா", "rh");
        returnText = returnText.replace("சி", "rp");
        returnText = returnText.replace("சீ", "rP");
        returnText = returnText.replace("சு", "R");
        returnText = returnText.replace("சூ", "R+");
        returnText = returnText.replace("செ", "nr");
        returnText = returnText.replace("சே", "Nr");
        returnText = returnText.replace("சை", "ir");
        returnText = returnText.replace("ச்", "r;");
        returnText = returnText.replace("ச", "r");
        returnText = returnText.replace("ஞௌ", "nQs");
        returnText = returnText.replace("ஞோ", "NQh");
        returnText = returnText.replace("ஞொ", "nQh");
        returnText = returnText.replace("ஞா", "Qh");
        returnText = returnText.replace("ஞி", "Qp");
        returnText = returnText.replace("ஞீ", "QP");
        returnText = returnText.replace("ஞு", "*");
        returnText = returnText.replace("ஞூ", "*");
        returnText = returnText.replace("ஞெ", "nQ");
        returnText = returnText.replace("ஞே", "NQ");
        returnText = returnText.replace("ஞை", "iQ");
        returnText = returnText.replace("ஞ்", "Q;");
        returnText = returnText.replace("ஞ", "Q");
        returnText = returnText.replace("டௌ", "nls");
        returnText = returnText.replace("டோ", "Nlh");
        returnText = returnText.replace("டொ", "nlh");
        returnText = returnText.replace("டா", "lh");
        // டி and டீ become the single letters b and B instead of l followed by a sign letter;
        // tsc2bamini writes b and B for Ê and Ë.
        returnText = returnText.replace("டி", "b");
        returnText = returnText.replace("டீ", "B");
        returnText = returnText.replace("டு", "L");
        returnText = returnText.replace("டூ", "^");
        returnText = returnText.replace("டெ", "nl");
        returnText = returnText.replace("டே", "Nl");
        returnText = returnText.replace("டை", "il");
        returnText = returnText.replace("ட்", "l;");
        returnText = returnText.replace("ட", "l");
        returnText = returnText.replace("ணௌ", "nzs");
        returnText = returnText.replace("ணோ", "Nzh");
        returnText = returnText.replace("ணொ", "nzh");
        returnText = returnText.replace("ணா", "zh");
        returnText = returnText.replace("ணி", "zp");
        returnText = returnText.replace("ணீ", "zP");
        returnText = returnText.replace("ணு", "Z");
        returnText = returnText.replace("ணூ", "Z}");
        returnText = returnText.replace("ணெ", "nz");
        returnText = returnText.replace("ணே", "Nz");
        returnText = returnText.replace("ணை", "iz");
        returnText = returnText.replace("ண்", "z;");
        returnText = returnText.replace("ண", "z");
        returnText = returnText.replace("தௌ", "njs");
        returnText = returnText.replace("தோ", "Njh");
        returnText = returnText.replace("தொ", "njh");
        returnText = returnText.replace("தா", "jh");
        returnText = returnText.replace("தி", "jp");
        returnText = returnText.replace("தீ", "jP");
        returnText = returnText.replace("து", "J");
        returnText = returnText.replace("தூ", "J}");
        returnText = returnText.replace("தெ", "nj");
        returnText = returnText.replace("தே", "Nj");
        returnText = returnText.replace("தை", "ij");
        returnText = returnText.replace("த்", "j;");
        returnText = returnText.replace("த", "j");
        returnText = returnText.replace("நௌ", "nes");
        returnText = returnText.replace("நோ", "Neh");
        returnText = returnText.replace("நொ", "neh");
        returnText = returnText.replace("நா", "eh");
        returnText = returnText.replace("நி", "ep");
        returnText = returnText.replace("நீ", "eP");
        returnText = returnText.replace("நு", "E");
        returnText = returnText.replace("நூ", "E}");
        returnText = returnText.replace("நெ", "ne");
        returnText = returnText.replace("நே", "Ne");
        returnText = returnText.replace("நை", "ie");
        returnText = returnText.replace("ந்", "e;");
        returnText = returnText.replace("ந", "e");
        returnText = returnText.replace("னௌ", "nds");
        returnText = returnText.replace("னோ", "Ndh");
        returnText = returnText.replace("னொ", "ndh");
        returnText = returnText.replace("னா", "dh");
        returnText = returnText.replace("னி", "dp");
        returnText = returnText.replace("னீ", "dP");
        returnText = returnText.replace("னு", "D");
        returnText = returnText.replace("னூ", "D}");
        returnText = returnText.replace("னெ", "nd");
        returnText = returnText.replace("னே", "Nd");
        returnText = returnText.replace("னை", "id");
        returnText = returnText.replace("ன்", "d;");
        returnText = returnText.replace("ன", "d");
        returnText = returnText.replace("பௌ", "ngs");
        returnText = returnText.replace("போ", "Ngh");
        returnText = returnText.replace("பொ", "ngh");
        returnText = returnText.replace("பா", "gh");
        returnText = returnText.replace("பி", "gp");
        returnText = returnText.replace("பீ", "gP");
        returnText = returnText.replace("பு", "G");
        returnText = returnText.replace("பூ", "G+");
        returnText = returnText.replace("பெ", "ng");
        returnText = returnText.replace("பே", "Ng");
        returnText = returnText.replace("பை", "ig");
        returnText = returnText.replace("ப்", "g;");
        returnText = returnText.replace("ப", "g");
        returnText = returnText.replace("மௌ", "nks");
        returnText = returnText.replace("மோ", "Nkh");
        returnText = returnText.replace("மொ", "nkh");
        returnText = returnText.replace("மா", "kh");
        returnText = returnText.replace("மி", "kp");
        returnText = returnText.replace("மீ", "kP");
        returnText = returnText.replace("மு", "K");
        returnText = returnText.replace("மூ", "%");
        returnText = returnText.replace("மெ", "nk");
        returnText = returnText.replace("மே", "Nk");
        returnText = returnText.replace("மை", "ik");
        returnText = returnText.replace("ம்", "k;");
        returnText = returnText.replace("ம", "k");
        returnText = returnText.replace("யௌ", "nas");
        returnText = returnText.replace("யோ", "Nah");
        returnText = returnText.replace("யொ", "nah");
        returnText = returnText.replace("யா", "ah");
        returnText = returnText.replace("யி", "ap");
        returnText = returnText.replace("யீ", "aP");
        returnText = returnText.replace("யு", "A");
        returnText = returnText.replace("யூ", "A+");
        returnText = returnText.replace("யெ", "na");
        returnText = returnText.replace("யே", "Na");
        returnText = returnText.replace("யை", "ia");
        returnText = returnText.replace("ய்", "a;");
        returnText = returnText.replace("ய", "a");
        returnText = returnText.replace("ரௌ", "nus");
        returnText = returnText.replace("ரோ", "Nuh");
        returnText = returnText.replace("ரொ", "nuh");
        returnText = returnText.replace("ரா", "uh");
        returnText = returnText.replace("ரி", "up");
        returnText = returnText.replace("ரீ", "uP");
        returnText = returnText.replace("ரு", "U");
        returnText = returnText.replace("ரூ", "&");
        returnText = returnText.replace("ரெ", "nu");
        returnText = returnText.replace("ரே", "Nu");
        returnText = returnText.replace("ரை", "iu");
        // ர் becomes the single letter H, unlike the other consonants, which keep their letter and
        // add ; for the pulli (க் gives f;); tsc2bamini writes H for ÷.
        returnText = returnText.replace("ர்", "H");
        returnText = returnText.replace("ர", "u");
        returnText = returnText.replace("லௌ", "nys");
        returnText = returnText.replace("லோ", "Nyh");
        returnText = returnText.replace("லொ", "nyh");
        returnText = returnText.replace("லா", "yh");
        returnText = returnText.replace("லி", "yp");
        returnText = returnText.replace("லீ", "yP");
        returnText = returnText.replace("லு", "Y");
        returnText = returnText.replace("லூ", "Y}");
        returnText = returnText.replace("லெ", "ny");
        returnText = returnText.replace("லே", "Ny");
        returnText = returnText.replace("லை", "iy");
        returnText = returnText.replace("ல்", "y;");
        returnText = returnText.replace("ல", "y");
        returnText = returnText.replace("ளௌ", "nss");
        returnText = returnText.replace("ளோ", "Nsh");
        returnText = returnText.replace("ளொ", "nsh");
        returnText = returnText.replace("ளா", "sh");
        returnText = returnText.replace("ளி", "sp");
        returnText = returnText.replace("ளீ", "sP");
        returnText = returnText.replace("ளு", "S");
        returnText = returnText.replace("ளூ", "Sh");
        returnText = returnText.replace("ளெ", "ns");
        returnText = returnText.replace("ளே", "Ns");
        returnText = returnText.replace("ளை", "is");
        returnText = returnText.replace("ள்", "s;");
        returnText = returnText.replace("ள", "s");
        returnText = returnText.replace("வௌ", "nts");
        returnText = returnText.replace("வோ", "Nth");
        returnText = returnText.replace("வொ", "nth");
        returnText = returnText.replace("வா", "th");
        returnText = returnText.replace("வி", "tp");
        returnText = returnText.replace("வீ", "tP");
        returnText = returnText.replace("வு", "T");
        returnText = returnText.replace("வூ", "T+");
        returnText = returnText.replace("வெ", "nt");
        returnText = returnText.replace("வே", "Nt");
        returnText = returnText.replace("வை", "it");
        returnText = returnText.replace("வ்", "t;");
        returnText = returnText.replace("வ", "t");
        returnText = returnText.replace("ழௌ", "nos");
        returnText = returnText.replace("ழோ", "Noh");
        returnText = returnText.replace("ழொ", "noh");
        returnText = returnText.replace("ழா", "oh");
        returnText = returnText.replace("ழி", "op");
        returnText = returnText.replace("ழீ", "oP");
        returnText = returnText.replace("ழு", "O");
        returnText = returnText.replace("ழூ", "*");
        returnText = returnText.replace("ழெ", "no");
        returnText = returnText.replace("ழே", "No");
        returnText = returnText.replace("ழை", "io");
        returnText = returnText.replace("ழ்", "o;");
        returnText = returnText.replace("ழ", "o");
        returnText = returnText.replace("றௌ", "nws");
        returnText = returnText.replace("றோ", "Nwh");
        returnText = returnText.replace("றொ", "nwh");
        returnText = returnText.replace("றா", "wh");
        returnText = returnText.replace("றி", "wp");
        returnText = returnText.replace("றீ", "wP");
        returnText = returnText.replace("று", "W");
        returnText = returnText.replace("றூ", "W}");
        returnText = returnText.replace("றெ", "nw");
        returnText = returnText.replace("றே", "Nw");
        returnText = returnText.replace("றை", "iw");
        returnText = returnText.replace("ற்", "w;");
        returnText = returnText.replace("ற", "w");
        returnText = returnText.replace("ஹௌ", "n`s");
        returnText = returnText.replace("ஹோ", "N`h");
        returnText = returnText.replace("ஹொ", "n`h");
        returnText = returnText.replace("ஹா", "`h");
        returnText = returnText.replace("ஹி", "`p");
        returnText = returnText.replace("ஹீ", "`P");
        returnText = returnText.replace("ஹு", "`{");
        returnText = returnText.replace("ஹூ", "`_");
        returnText = returnText.replace("ஹெ", "n`");
        returnText = returnText.replace("ஹே", "N`");
        returnText = returnText.replace("ஹை", "i`");
        returnText = returnText.replace("ஹ்", "`;");
        returnText = returnText.replace("ஹ", "`");
        // ஷ is written as one backslash character, so ஷா gives a backslash followed by h and ஷ்
        // gives a backslash followed by ;.
        returnText = returnText.replace("ஷௌ", "n\\s");
        returnText = returnText.replace("ஷோ", "N\\h");
        returnText = returnText.replace("ஷொ", "n\\h");
        returnText = returnText.replace("ஷா", "\\h");
        returnText = returnText.replace("ஷி", "\\p");
        returnText = returnText.replace("ஷீ", "\\P");
        returnText = returnText.replace("ஷு", "\\{");
        returnText = returnText.replace("ஷூ", "\\_");
        returnText = returnText.replace("ஷெ", "n\\");
        returnText = returnText.replace("ஷே", "N\\");
        returnText = returnText.replace("ஷை", "i\\");
        returnText = returnText.replace("ஷ்", "\\;");
        returnText = returnText.replace("ஷ", "\\");
        returnText = returnText.replace("ஸௌ", "n]s");
        returnText = returnText.replace("ஸோ", "N]h");
        returnText = returnText.replace("ஸொ", "n]h");
        returnText = returnText.replace("ஸா", "]h");
        returnText = returnText.replace("ஸி", "]p");
        returnText = returnText.replace("ஸீ", "]P");
        returnText = returnText.replace("ஸு", "]{");
        returnText = returnText.replace("ஸூ", "]_");
        returnText = returnText.replace("ஸெ", "n]");
        returnText = returnText.replace("ஸே", "N]");
        returnText = returnText.replace("ஸை", "i]");
        returnText = returnText.replace("ஸ்", "];");
        // Bare ஸ comes last in its group; any ஸ that began ஸ்ரீ was already turned into = by the
        // first pass, so it is not matched here.
        returnText = returnText.replace("ஸ", "]");
        // The independent vowels share no characters with the consonant keys, so placing them
        // after the consonant groups does not change the result. Each gets its own ASCII symbol,
        // and tsc2bamini's vowel passes write the same symbols, e.g. அ gives m here and « gives m
        // there.
        returnText = returnText.replace("அ", "m");
        returnText = returnText.replace("ஆ", "M");
        // இ becomes an ASCII comma; tsc2bamini writes this comma for þ only after turning the
        // commas already in its own input into >.
        returnText = returnText.replace("இ", ",");
        returnText = returnText.replace("ஈ", "<");
        returnText = returnText.replace("உ", "c");
        returnText = returnText.replace("ஊ", "C");
        returnText = returnText.replace("எ", "v");
        returnText = returnText.replace("ஏ", "V");
        returnText = returnText.replace("ஐ", "I");
        returnText = returnText.replace("ஒ", "x");
        returnText = returnText.replace("ஓ", "X");
        // ஔ is the only independent vowel that becomes two letters, x followed by s.
        returnText = returnText.replace("ஔ", "xs");
        // ஃ becomes /, which tsc2bamini writes for ·.
        returnText = returnText.replace("ஃ", "/");
        returnText = returnText.replace("வூ", "t+");
        returnText = returnText.replace("பூ", "G+");
        returnText = returnText.replace("யூ", "A+");
        returnText = returnText.replace("ஹு", "`{");
        returnText = returnText.replace("ஜு", "[{");
        returnText = returnText.replace("ஸு", "]{");
        returnText = returnText.replace("ஷு", "\\{");
        returnText = returnText.replace("யூ", "A+");
        // Generic vowel-sign passes: any of these eight signs still in the text was not directly
        // after one of the consonants handled above, for example a sign standing alone or after a
        // vowel, and each becomes its sign letter in place without being moved. The prefix signs
        // ெ, ே and ை therefore stay where they are, so அ followed by ெ gives mn. Signs with no
        // pass anywhere here, such as the pulli, ொ, ோ and ௌ, remain as Unicode in the output.
        returnText = returnText.replace("ா", "h");
        returnText = returnText.replace("ெ", "n");
        returnText = returnText.replace("ே", "N");
        returnText = returnText.replace("ை", "i");
        returnText = returnText.replace("ு", "{");
        returnText = returnText.replace("ூ", "_");
        returnText = returnText.replace("ி", "p");
        returnText = returnText.replace("ீ", "P");
        return returnText;
    }

    /**
     * Turns glyph text into the letter scheme uni2bamini writes. Each myReplace call below passes
     * the letters as the second argument and the glyph text as the third, so the third argument is
     * what is searched and the second is what is written: myReplace with f; and ì turns every ì
     * into f;. A null input gives null, since each myReplace call catches the NullPointerException
     * and hands null on. ASCII in the input other than commas is never searched and stays as it
     * is, mixed in with the letters written here.
     */
    public static String tsc2bamini(String indString)
    {
        String returnText;
        returnText = indString;
        // The opening passes handle the pulli glyphs ú, û and ‰, which become o;, s; and a
        // backslash followed by ;, the letters uni2bamini writes for ழ், ள் and ஷ்.
        returnText = myReplace(returnText, "o;","ú");
        // In each consonant group a pair ending in £ comes before the pass for its consonant glyph
        // alone, because no pass handles £ by itself. Trace for ¸£: the ¸£ pass further down gives
        // fP; had the pass turning ¸ into f run first, the text would read f£ and the £ would stay
        // in the output.
        returnText = myReplace(returnText, "oP","Æ£");
        returnText = myReplace(returnText, "s;","û");
        returnText = myReplace(returnText, "\\;","‰");
        returnText = myReplace(returnText, "\\P","„£");
        returnText = myReplace(returnText, "z;","ñ");
        returnText = myReplace(returnText, "zP","½£");
        // ¢ becomes p this early, so the later pairs ending in ¢ no longer find their ¢; each
        // consonant glyph is then handled by its own pass and the letters come out the same. Trace
        // for »¢: this pass gives »p, and the » pass just below turns it into Qp, the letters
        // uni2bamini writes for ஞி.
        returnText = myReplace(returnText, "p","¢");
        returnText = myReplace(returnText, "z","½");
        returnText = myReplace(returnText, "o","Æ");
        returnText = myReplace(returnText, "QP","»£");
        returnText = myReplace(returnText, "Q;","ï");
        returnText = myReplace(returnText, "Q","»");
        // A pair made of a prefix sign glyph (¦, §, ¨), a consonant glyph and ¡ gives the same
        // letters as the separate single-glyph passes, because both schemes put the prefix sign
        // before the consonant; so whichever pass reaches such a pair first, the output does not
        // change. For example ¦»¡ gives nQh either way.
        returnText = myReplace(returnText, "nQh","¦»¡");
        returnText = myReplace(returnText, "NQh","§»¡");
        returnText = myReplace(returnText, "iQ","¨»");
        returnText = myReplace(returnText, "Qh","»¡");
        returnText = myReplace(returnText, "Q","»");
        returnText = myReplace(returnText, "nQ","¦»");
        returnText = myReplace(returnText, "NQ","§»");
        returnText = myReplace(returnText, "Qp","»¢");
        returnText = myReplace(returnText, "nqs","¦¹Ç");
        returnText = myReplace(returnText, "iq","¨¹");
        returnText = myReplace(returnText, "qh","¹¡");
        returnText = myReplace(returnText, "nq","¦¹");
        returnText = myReplace(returnText, "Nq","§¹");
        returnText = myReplace(returnText, "qp","¹¢");
        returnText = myReplace(returnText, "qP","¹£");
        returnText = myReplace(returnText, "nqh","¦¹¡");
        returnText = myReplace(returnText, "Nqh","§¹¡");
        returnText = myReplace(returnText, "q;","í");
        returnText = myReplace(returnText, "i\\","¨„");
        returnText = myReplace(returnText, "\\h","„¡");
        returnText = myReplace(returnText, "\\","„");
        returnText = myReplace(returnText, "n\\","¦„");
        returnText = myReplace(returnText, "N\\","§„");
        returnText = myReplace(returnText, "n\\h","¦„¡");
        returnText = myReplace(returnText, "\\p","„¢");
        returnText = myReplace(returnText, "N\\h","§„¡");
        returnText = myReplace(returnText, "q","¹");
        returnText = myReplace(returnText, "nes","¦¿Ç");
        returnText = myReplace(returnText, "ie","¨¿");
        returnText = myReplace(returnText, "ep","¿¢");
        returnText = myReplace(returnText, "eP","¿£");
        returnText = myReplace(returnText, "eh","¿¡");
        returnText = myReplace(returnText, "Eh","á");
        returnText = myReplace(returnText, "E\\}","á");
        returnText = myReplace(returnText, "E","Ñ");
        returnText = myReplace(returnText, "ne","¦¿");
        returnText = myReplace(returnText, "Ne","§¿");
        returnText = myReplace(returnText, "neh","¦¿¡");
        returnText = myReplace(returnText, "Neh","§¿¡");
        // This key is a single non-ASCII character.
        returnText = myReplace(returnText, "=","‚");
        returnText = myReplace(returnText, "e;","ó");
        returnText = myReplace(returnText, "e","¿");
        returnText = myReplace(returnText, "nos","¦Æª");
        returnText = myReplace(returnText, "io","¨Æ");
        returnText = myReplace(returnText, "oh","Æ¡");
        returnText = myReplace(returnText, "no","¦Æ");
        returnText = myReplace(returnText, "No","§Æ");
        returnText = myReplace(returnText, "op","Æ¢");
        returnText = myReplace(returnText, "Oh","è");
        returnText = myReplace(returnText, "\\*","è");
        returnText = myReplace(returnText, "O","Ø");
        returnText = myReplace(returnText, "noh","¦Æ¡");
        returnText = myReplace(returnText, "Noh","§Æ¡");
        returnText = myReplace(returnText, "i[","¨ƒ");
        returnText = myReplace(returnText, "[h","ƒ¡");
        returnText = myReplace(returnText, "[{","ƒ¤");
        returnText = myReplace(returnText, "n[","¦ƒ");
        returnText = myReplace(returnText, "[p","ƒ¢");
        returnText = myReplace(returnText, "[P","ƒ£");
        returnText = myReplace(returnText, "N[","§ƒ");
        returnText = myReplace(returnText, "n[h","¦ƒ¡");
        returnText = myReplace(returnText, "N[h","§ƒ¡");
        returnText = myReplace(returnText, "[;","ˆ");
        returnText = myReplace(returnText, "[","ƒ");
        returnText = myReplace(returnText, "njs","¦¾Ç");
        returnText = myReplace(returnText, "ij","¨¾");
        returnText = myReplace(returnText, "jh","¾¡");
        returnText = myReplace(returnText, "nj","¦¾");
        returnText = myReplace(returnText, "Nj","§¾");
        returnText = myReplace(returnText, "jp","¾¢");
        returnText = myReplace(returnText, "jP","¾£");
        returnText = myReplace(returnText, "Jh","à");
        returnText = myReplace(returnText, "J\\}","à");
        returnText = myReplace(returnText, "J","Ð");
        returnText = myReplace(returnText, "njh","¦¾¡");
        returnText = myReplace(returnText, "Njh","§¾¡");
        returnText = myReplace(returnText, "j;","ò");
        returnText = myReplace(returnText, "j","¾");
        returnText = myReplace(returnText, "i`","¨†");
        returnText = myReplace(returnText, "`h","†¡");
        returnText = myReplace(returnText, "n`","¦†");
        returnText = myReplace(returnText, "`p","†¢");
        returnText = myReplace(returnText, "`P","†£");
        returnText = myReplace(returnText, "N`","§†");
        returnText = myReplace(returnText, "n`h","¦†¡");
        returnText = myReplace(returnText, "N`h","§†¡");
        returnText = myReplace(returnText, "`;","‹");
        returnText = myReplace(returnText, "`","†");
        // Trace of ¦¸¡ through the க group: the ¸¡ pass matches first and gives ¦fh; near the end
        // ¦ becomes n, giving nfh, which is what uni2bamini writes for கொ.
        returnText = myReplace(returnText, "nfs","¦¸Ç");
        returnText = myReplace(returnText, "if","¨¸");
        returnText = myReplace(returnText, "fh","¸¡");
        returnText = myReplace(returnText, "nf","¦¸");
        returnText = myReplace(returnText, "Nf","§¸");
        returnText = myReplace(returnText, "fp","¸¢");
        returnText = myReplace(returnText, "fP","¸£");
        // Ì and Ü become F and $, the single symbols uni2bamini gives for கு and கூ.
        returnText = myReplace(returnText, "F","Ì");
        returnText = myReplace(returnText, "$","Ü");
        returnText = myReplace(returnText, "nfh","¦¸¡");
        returnText = myReplace(returnText, "Nfh","§¸¡");
        returnText = myReplace(returnText, "f;","ì");
        returnText = myReplace(returnText, "f","¸");
        returnText = myReplace(returnText, "n]s","¦…Ç");
        returnText = myReplace(returnText, "i]","¨…");
        returnText = myReplace(returnText, "]h","…¡");
        returnText = myReplace(returnText, "n]","¦…");
        returnText = myReplace(returnText, "N]","§…");
        returnText = myReplace(returnText, "]p","¿…");
        returnText = myReplace(returnText, "]P","…£");
        returnText = myReplace(returnText, "n]h","¦…¡");
        returnText = myReplace(returnText, "N]h","§…¡");
        returnText = myReplace(returnText, "];","Š");
        returnText = myReplace(returnText, "]","…");
        returnText = myReplace(returnText, "nus","¦ÃÇ");
        returnText = myReplace(returnText, "iu","¨Ã");
        returnText = myReplace(returnText, "uh","Ã¡");
        returnText = myReplace(returnText, "nu","¦Ã");
        returnText = myReplace(returnText, "Nu","§Ã");
        returnText = myReplace(returnText, "up","Ã¢");
        returnText = myReplace(returnText, "uP","Ã£");
        returnText = myReplace(returnText, "Uh","å");
        returnText = myReplace(returnText, "&","å");
        returnText = myReplace(returnText, "U","Õ");
        returnText = myReplace(returnText, "nuh","¦Ã¡");
        returnText = myReplace(returnText, "Nuh","§Ã¡");
        // ÷ becomes H, the letter uni2bamini writes for ர்.
        returnText = myReplace(returnText, "H","÷");
        returnText = myReplace(returnText, "h;","÷");
        returnText = myReplace(returnText, "hp","Ã¢");
        returnText = myReplace(returnText, "hP","Ã£");
        returnText = myReplace(returnText, "u","Ã");
        returnText = myReplace(returnText, "nws","¦ÈÇ");
        returnText = myReplace(returnText, "iw","¨È");
        returnText = myReplace(returnText, "wh","È¡");
        returnText = myReplace(returnText, "nw","¦È");
        returnText = myReplace(returnText, "Nw","§È");
        returnText = myReplace(returnText, "wp","È¢");
        returnText = myReplace(returnText, "wP","È£");
        returnText = myReplace(returnText, "Wh","ê");
        returnText = myReplace(returnText, "W","Ú");
        returnText = myReplace(returnText, "nwh","¦È¡");
        returnText = myReplace(returnText, "Nwh","§È¡");
        returnText = myReplace(returnText, "w;","ü");
        returnText = myReplace(returnText, "w","È");
        returnText = myReplace(returnText, "nls","¦¼Ç");
        returnText = myReplace(returnText, "il","¨¼");
        returnText = myReplace(returnText, "lh","¼¡");
        returnText = myReplace(returnText, "nl","¦¼");
        returnText = myReplace(returnText, "Nl","§¼");
        // Ê and Ë become b and B, uni2bamini's letters for டி and டீ.
        returnText = myReplace(returnText, "b","Ê");
        returnText = myReplace(returnText, "B","Ë");
        returnText = myReplace(returnText, "Lh","Þ");
        returnText = myReplace(returnText, "\\^","Þ");
        returnText = myReplace(returnText, "L","Î");
        returnText = myReplace(returnText, "nlh","¦¼¡");
        returnText = myReplace(returnText, "Nlh","§¼¡");
        returnText = myReplace(returnText, "l;","ð");
        // The ட group has no pair ending in £, since டீ has its own glyph Ë handled above.
        returnText = myReplace(returnText, "l","¼");
        returnText = myReplace(returnText, "nrs","¦ºÇ");
        returnText = myReplace(returnText, "ir","¨º");
        returnText = myReplace(returnText, "rh","º¡");
        returnText = myReplace(returnText, "nr","¦º");
        returnText = myReplace(returnText, "Nr","§º");
        returnText = myReplace(returnText, "rp","º¢");
        returnText = myReplace(returnText, "rP","º£");
        returnText = myReplace(returnText, "Rh","Ý");
        returnText = myReplace(returnText, "R\\+","Ý");
        returnText = myReplace(returnText, "#","Ý");
        returnText = myReplace(returnText, "R","Í");
        returnText = myReplace(returnText, "nrh","¦º¡");
        returnText = myReplace(returnText, "Nrh","§º¡");
        returnText = myReplace(returnText, "r;","î");
        returnText = myReplace(returnText, "r","º");
        returnText = myReplace(returnText, "ngs","¦ÀÇ");
        returnText = myReplace(returnText, "ig","¨À");
        returnText = myReplace(returnText, "gh","À¡");
        returnText = myReplace(returnText, "ng","¦À");
        returnText = myReplace(returnText, "Ng","§À");
        returnText = myReplace(returnText, "gp","À¢");
        returnText = myReplace(returnText, "gP","À£");
        returnText = myReplace(returnText, "Gh","â");
        returnText = myReplace(returnText, "G+","â");
        returnText = myReplace(returnText, "g+","â");
        returnText = myReplace(returnText, "G","Ò");
        returnText = myReplace(returnText, "ngh","¦À¡");
        returnText = myReplace(returnText, "Ngh","§À¡");
        returnText = myReplace(returnText, "g;","ô");
        returnText = myReplace(returnText, "g","À");
        returnText = myReplace(returnText, "nks","¦ÁÇ");
        returnText = myReplace(returnText, "ik","¨Á");
        returnText = myReplace(returnText, "kh","Á¡");
        returnText = myReplace(returnText, "nk","¦Á");
        returnText = myReplace(returnText, "Nk","§Á");
        returnText = myReplace(returnText, "kp","Á¢");
        returnText = myReplace(returnText, "kP","Á£");
        returnText = myReplace(returnText, "Kh","ã");
        returnText = myReplace(returnText, "\\%","ã");
        returnText = myReplace(returnText, "K","Ó");
        returnText = myReplace(returnText, "nkh","¦Á¡");
        returnText = myReplace(returnText, "Nkh","§Á¡");
        returnText = myReplace(returnText, "k;","õ");
        returnText = myReplace(returnText, "k","Á");
        returnText = myReplace(returnText, "nas","¦ÂÇ");
        returnText = myReplace(returnText, "ia","¨Â");
        returnText = myReplace(returnText, "ah","Â¡");
        returnText = myReplace(returnText, "na","¦Â");
        returnText = myReplace(returnText, "Na","§Â");
        returnText = myReplace(returnText, "ap","Â¢");
        returnText = myReplace(returnText, "aP","Â£");
        returnText = myReplace(returnText, "Ah","ä");
        returnText = myReplace(returnText, "A\\+","ä");
        returnText = myReplace(returnText, "a\\+","ä");
        returnText = myReplace(returnText, "A","Ô");
        returnText = myReplace(returnText, "nah","¦Â¡");
        returnText = myReplace(returnText, "Nah","§Â¡");
        returnText = myReplace(returnText, "a;","ö");
        returnText = myReplace(returnText, "a","Â");
        returnText = myReplace(returnText, "nds","¦ÉÇ");
        returnText = myReplace(returnText, "id","¨É");
        returnText = myReplace(returnText, "dh","É¡");
        returnText = myReplace(returnText, "nd","¦É");
        returnText = myReplace(returnText, "Nd","§É");
        returnText = myReplace(returnText, "dp","É¢");
        returnText = myReplace(returnText, "dP","É£");
        returnText = myReplace(returnText, "Dh","ë");
        returnText = myReplace(returnText, "D", "Û");
        returnText = myReplace(returnText, "ndh","¦É¡");
        returnText = myReplace(returnText, "Ndh","§É¡");
        returnText = myReplace(returnText, "d;","ý");
        returnText = myReplace(returnText, "d","É");
        returnText = myReplace(returnText, "nzs","¦½Ç");
        returnText = myReplace(returnText, "iz","¨½");
        returnText = myReplace(returnText, "z","½");
        returnText = myReplace(returnText, "zh","½¡");
        returnText = myReplace(returnText, "nz","¦½");
        returnText = myReplace(returnText, "Nz","§½");
        returnText = myReplace(returnText, "zp","½¢");
        returnText = myReplace(returnText, "Zh","ß");
        returnText = myReplace(returnText, "Z\\}","ß");
        returnText = myReplace(returnText, "Z","Ï");
        returnText = myReplace(returnText, "nzh","¦½¡");
        returnText = myReplace(returnText, "Nzh","§½¡");
        returnText = myReplace(returnText, "nys","¦ÄÇ");
        returnText = myReplace(returnText, "iy","¨Ä");
        returnText = myReplace(returnText, "yh","Ä¡");
        returnText = myReplace(returnText, "ny","¦Ä");
        returnText = myReplace(returnText, "Ny","§Ä");
        returnText = myReplace(returnText, "yp","Ä¢");
        returnText = myReplace(returnText, "yP","Ä£");
        returnText = myReplace(returnText, "Yh","æ");
        returnText = myReplace(returnText, "Y\\}","æ");
        returnText = myReplace(returnText, "Y","Ö");
        returnText = myReplace(returnText, "nyh","¦Ä¡");
        returnText = myReplace(returnText, "Nyh","§Ä¡");
        returnText = myReplace(returnText, "y;","ø");
        returnText = myReplace(returnText, "y","Ä");
        // Ç serves both as the ள glyph and as the length mark ending the ௌ pairs, and it becomes s
        // in both roles; this matches uni2bamini, which writes s for ள and ends its ௌ pairs with s
        // (கௌ gives nfs).
        returnText = myReplace(returnText, "nss","¦ÇÇ");
        returnText = myReplace(returnText, "is","¨Ç");
        returnText = myReplace(returnText, "sh","Ç¡");
        returnText = myReplace(returnText, "ns","¦Ç");
        returnText = myReplace(returnText, "Ns","§Ç");
        returnText = myReplace(returnText, "sp","Ç¢");
        returnText = myReplace(returnText, "sP","Ç£");
        returnText = myReplace(returnText, "Sh","é");
        returnText = myReplace(returnText, "S","Ù");
        returnText = myReplace(returnText, "nsh","¦Ç¡");
        returnText = myReplace(returnText, "Nsh","§Ç¡");
        // Ç alone is converted only after the Ç£ pair above, so that the £ after it is not left
        // behind.
        returnText = myReplace(returnText, "s","Ç");
        returnText = myReplace(returnText, "nts","¦ÅÇ");
        returnText = myReplace(returnText, "it","¨Å");
        returnText = myReplace(returnText, "th","Å¡");
        returnText = myReplace(returnText, "nt","¦Å");
        returnText = myReplace(returnText, "Nt","§Å");
        returnText = myReplace(returnText, "tp","Å¢");
        returnText = myReplace(returnText, "tP","Å£");
        returnText = myReplace(returnText, "Th","ç");
        returnText = myReplace(returnText, "T\\+","ç");
        returnText = myReplace(returnText, "t\\+","ç");
        returnText = myReplace(returnText, "T","×");
        returnText = myReplace(returnText, "nth","¦Å¡");
        returnText = myReplace(returnText, "Nth","§Å¡");
        returnText = myReplace(returnText, "t;","ù");
        returnText = myReplace(returnText, "t","Å");
        returnText = myReplace(returnText, "xs","¶");
        returnText = myReplace(returnText, "I","³");
        returnText = myReplace(returnText, "m","«");
        returnText = myReplace(returnText, "M","¬");
        returnText = myReplace(returnText, "v","±");
        returnText = myReplace(returnText, "V","²");
        // Every comma of the input becomes ">" before "þ" becomes an ASCII comma, the letter
        // uni2bamini gives இ, so the two stay apart.
        returnText = myReplace(returnText, ">",",");
        // Trace for the input þ followed by a comma: the pass above turns the comma into >, giving
        // þ>, and this pass turns þ into a comma, giving a comma followed by >.
        returnText = myReplace(returnText, ",","þ");
        returnText = myReplace(returnText, "<","®");
        returnText = myReplace(returnText, "c","¯");
        returnText = myReplace(returnText, "C","°");
        returnText = myReplace(returnText, "x","´");
        returnText = myReplace(returnText, "X","µ");
        returnText = myReplace(returnText, "/","·");
        // Prefix sign glyphs ¦, §, ¨ and the suffix glyph ¡ that no consonant pair consumed become
        // n, N, i and h in place, with no reordering needed, since both schemes write the prefix
        // sign before its consonant. For example ¦ followed by « becomes n followed by m.
        returnText = myReplace(returnText, "n","¦");
        returnText = myReplace(returnText, "N","§");
        returnText = myReplace(returnText, "i","¨");
        // This is the last pass; a glyph that no pass names, such as a £ that no pair above
        // consumed, stays in the returned string as it was.
        returnText = myReplace(returnText, "h","¡");
        return returnText;
    }

}
