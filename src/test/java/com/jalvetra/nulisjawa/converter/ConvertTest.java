/*
 * Plain JUnit tests of Convert's three methods, each input paired with the exact han.ttf or
 * Unicode string expected.
 */
package com.jalvetra.nulisjawa.converter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertTest {

    final Convert convert = new Convert();

    /**
     * The Latin input is the failure message, so a failing case names its word.
     */
    void java(String latin, String han) {
        assertEquals(latin, han, convert.convertToJava(latin, false));
    }

    @Test
    public void convertToJava() {
        java("", "");
        java("hanacaraka", "ancrk");
        java("aksara", "akSr");
        java("kembang", "kemB=");
        java("mangan", "mzn\\");
        java("bocah", "[boch");
        java("saté", "s[t");
        java("wong", "[wo=");
        java("pasar", "ps/");
        // Checks that ng before a consonant becomes cecak rather than a pasangan pair.
        java("sarta tanggal rahmat", "s/t t=gl\\ rhmt\\");
        java("praja syarat kreta", "p]j s-rt\\ k}t");
        java("rega lemah", "xg Xmh");
        java("khabar fitri", "k+b/ p+it]i");
        java("aku 12, kowe.", "aku 12, [kowe.");
        // The exclamation mark is dropped, and h with a reads as the plain ha letter.
        java("ha!", "a");
        assertEquals("!ini", convert.convertToJava("Nini", true));
        assertEquals("nini", convert.convertToJava("Nini", false));
        // Wa has no murda, so the flag changes nothing here.
        assertEquals("[wo=", convert.convertToJava("Wong", true));
    }

    @Test
    public void convertToUnicode() {
        assertEquals("", convert.convertToUnicode(""));
        assertEquals("ꦲꦤꦕꦫꦏ", convert.convertToUnicode("ancrk"));
        assertEquals("ꦲꦏ꧀ꦱꦫ", convert.convertToUnicode("akSr"));
        assertEquals("꧋ꦲꦤ꧉", convert.convertToUnicode("?an."));
        assertEquals("ꦏꦺꦴ", convert.convertToUnicode("[ko"));
        assertEquals("\uA9A5\uA9BF\uA9BA", convert.convertToUnicode("[p]"));
        assertEquals("\uA99F\uA9C0\uA99F\uA98F\uA9B3", convert.convertToUnicode("!®k+"));
        // A space and a character in no table pass through.
        assertEquals("\uA9D1\uA9D2 ~", convert.convertToUnicode("12 ~"));
    }

    @Test
    public void convertToLatin() {
        assertEquals("", convert.convertToLatin(""));
        assertEquals("hanacaraka", convert.convertToLatin("ancrk"));
        // Not the input of the convertToJava case: a word-initial vowel was written on ha, so it
        // reads back with h.
        assertEquals("haksara", convert.convertToLatin("akSr"));
        assertEquals("kembang", convert.convertToLatin("kemB="));
        assertEquals("bocah", convert.convertToLatin("[boch"));
        assertEquals("praja", convert.convertToLatin("p]j"));
        assertEquals("kha", convert.convertToLatin("k+"));
        assertEquals("han", convert.convertToLatin("an\\"));
        assertEquals("kreta syarat rega saté", convert.convertToLatin("k}t s-rt\\ xg s[t"));
        // Murda and swara read back in lowercase.
        assertEquals("nini a1 hana.", convert.convertToLatin("!ini A1 ?an."));
    }
}
