/*
 * Converts text by way of han.ttf characters: convertToJava writes them from Latin, and
 * convertToUnicode and convertToLatin read them. Latin is split into sounds word by word.
 * tulisKata then picks each consonant's form (full letter, pasangan, closing sign or pangkon) by
 * looking up to two sounds ahead. The tables are parallel, so an index in one finds the partner in
 * another, and their order must match. No state is kept between calls.
 */
package com.jalvetra.nulisjawa.converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between Latin text, the han.ttf text that both screens draw (one character for each
 * letter, pasangan or sandhangan, as KeyboardJawaActivity appends them) and Javanese Unicode.
 */
public class Convert {

    // han.ttf letters and the Latin sound of each: ha na ca ra ka da ta sa wa la pa dha ja ya nya
    // ma ga ba tha nga, and their pasangan.
    static final String HURUF = "ancrkftswlpdjyvmgbqz";
    /**
     * Same order as HURUF: the pasangan of HURUF.charAt(i) is PASANGAN.charAt(i), and both indexes
     * pick BUNYI and UNICODE_HURUF.
     */
    static final String PASANGAN = "HNCRKFTSWLPDJYVMGBQZ";
    static final String[] BUNYI = {"h", "n", "c", "r", "k", "d", "t", "s", "w", "l", "p", "dh",
            "j", "y", "ny", "m", "g", "b", "th", "ng"};

    // Murda of na ka ta sa pa nya ga ba, and the pasangan of each.
    static final String MURDA = "!@#$%^&*";
    static final String PASANGAN_MURDA = "®¯°±²³´μ";
    static final String[] BUNYI_MURDA = {"n", "k", "t", "s", "p", "ny", "g", "b"};

    // Every other han.ttf character and its Unicode: swara, pa cerek and nga lelet, sandhangan,
    // cecak telu, pangkon, digits and punctuation.
    static final String TANDA = "AIUEOxXiueo]-}=/h\\+0123456789,.;?";
    static final String UNICODE_TANDA = "\uA984\uA986\uA988\uA98C\uA98E\uA989\uA98A\uA9B6\uA9B8"
            + "\uA9BC\uA9B4\uA9BF\uA9BE\uA9BD\uA981\uA982\uA983\uA9C0\uA9B3\uA9D0\uA9D1\uA9D2\uA9D3"
            + "\uA9D4\uA9D5\uA9D6\uA9D7\uA9D8\uA9D9\uA9C8\uA9C9\uA9C7\uA9CB";
    static final String UNICODE_HURUF = "\uA9B2\uA9A4\uA995\uA9AB\uA98F\uA9A2\uA9A0\uA9B1\uA9AE"
            + "\uA9AD\uA9A5\uA99D\uA997\uA9AA\uA99A\uA9A9\uA992\uA9A7\uA99B\uA994";
    static final String UNICODE_MURDA = "\uA99F\uA991\uA9A1\uA9AF\uA9A6\uA998\uA993\uA9A8";
    static final char PANGKON = '\uA9C0';
    static final char TALING = '\uA9BA';
    static final char TARUNG = '\uA9B4';

    // Latin consonants, digraphs first, and the han.ttf letter of each (rekan with cecak telu).
    static final String[] KONSONAN = {"ng", "ny", "dh", "th", "kh", "dz", "gh", "h", "n", "c",
            "r", "k", "d", "t", "s", "w", "l", "p", "j", "y", "m", "g", "b", "f", "v", "z"};
    /**
     * AKSARA[i] is the han.ttf for KONSONAN[i]. A two-character entry is a letter plus cecak telu,
     * and only its first character is swapped for a pasangan. Latin h maps to a, the ha letter.
     */
    static final String[] AKSARA = {"z", "v", "d", "q", "k+", "f+", "g+", "a", "n", "c", "r",
            "k", "f", "t", "s", "w", "l", "p", "j", "y", "m", "g", "b", "p+", "p+", "j+"};
    static final String VOKAL = "aiueêéèo";

    // Latin of the letters that cecak telu turns into rekan, and of each rekan.
    static final String[] REKAN = {"k", "p", "d", "g", "j"};
    static final String[] BUNYI_REKAN = {"kh", "f", "dz", "gh", "z"};

    // Latin of the swara, cecak, layar, wignyan, pada pangkat and adeg-adeg.
    static final String PENUTUP = "AIUEO=/h;?";
    static final String[] BUNYI_PENUTUP = {"a", "i", "u", "e", "o", "ng", "r", "h", "", ""};

    /**
     * Writes Latin text in han.ttf characters. With murda, a word that begins with a capital
     * letter writes that letter as murda where one exists.
     */
    public String convertToJava(String latin, boolean murda) {
        StringBuilder hasil = new StringBuilder();
        List<String> kata = new ArrayList<>();
        boolean kapital = false;
        int i = 0;
        while (i < latin.length()) {
            char c = latin.charAt(i);
            String bunyi = null;
            // Digraphs come first, so "ng" matches before "n"; the match ignores case, so capitals
            // are read too.
            for (String k : KONSONAN) {
                if (latin.regionMatches(true, i, k, 0, k.length())) {
                    bunyi = k;
                    break;
                }
            }
            if (bunyi == null && VOKAL.indexOf(Character.toLowerCase(c)) >= 0) {
                bunyi = String.valueOf(Character.toLowerCase(c));
            }
            if (bunyi != null) {
                // Only the first sound of a word sets kapital, so murda can only reach the word's
                // first letter.
                if (kata.isEmpty()) {
                    kapital = Character.isUpperCase(c);
                }
                kata.add(bunyi);
                i += bunyi.length();
                continue;
            }
            // A space, a digit, a comma or a full stop ends the word and stays; anything else is
            // left out.
            if (c == ' ' || c == ',' || c == '.' || (c >= '0' && c <= '9')) {
                // The word so far is written before the separator is added. A question mark or
                // other sign is dropped, so "ha!" gives "a".
                hasil.append(tulisKata(kata, murda && kapital));
                kata.clear();
                hasil.append(c);
            }
            i++;
        }
        // Flushes the last word; an empty list writes nothing, so empty input gives an empty
        // string.
        hasil.append(tulisKata(kata, murda && kapital));
        return hasil.toString();
    }

    /**
     * Example "aksara": a is written as "a". k has s after it, so it writes "k" and sets pasangan.
     * s then becomes "S" with its vowel, and r with its a gives "r", so the result is "akSr".
     * pasangan is cleared after any letter that is not followed by another pasangan.
     */
    private String tulisKata(List<String> kata, boolean murdaAwal) {
        StringBuilder hasil = new StringBuilder();
        boolean pasangan = false;
        for (int i = 0; i < kata.size(); i++) {
            String bunyi = kata.get(i);
            String berikut = i + 1 < kata.size() ? kata.get(i + 1) : null;
            String sesudah = i + 2 < kata.size() ? kata.get(i + 2) : null;
            if (isVokal(bunyi)) {
                // A vowel with no consonant before it is written on ha.
                tulisSuku(hasil, "a", "", bunyi);
                continue;
            }
            String aksara = AKSARA[indexOf(KONSONAN, bunyi)];
            int m = indexOf(BUNYI_MURDA, bunyi);
            if (pasangan) {
                aksara = PASANGAN.charAt(HURUF.indexOf(aksara.charAt(0))) + aksara.substring(1);
            } else if (i == 0 && murdaAwal && m >= 0) {
                aksara = MURDA.substring(m, m + 1);
            }
            // Pepet is looked for ahead, so re and le can become their own letters, and a cakra
            // before pepet can become keret.
            boolean pepet = "e".equals(berikut) || "ê".equals(berikut);
            boolean pepetSesudah = "e".equals(sesudah) || "ê".equals(sesudah);
            if (pepet && !pasangan && (bunyi.equals("r") || bunyi.equals("l"))) {
                // re and le with no consonant before: pa cerek and nga lelet.
                hasil.append(bunyi.equals("r") ? "x" : "X");
                i++;
            } else if (isVokal(berikut)) {
                tulisSuku(hasil, aksara, "", berikut);
                i++;
            } else if ("r".equals(berikut) && isVokal(sesudah)) {
                // Cakra, or keret for re.
                tulisSuku(hasil, aksara, pepetSesudah ? "}" : "]", pepetSesudah ? "a" : sesudah);
                // Uses three sounds. For "kreta", k r e gives "k}" and t a gives "t", so "k}t".
                i += 2;
            } else if ("y".equals(berikut) && isVokal(sesudah)) {
                tulisSuku(hasil, aksara, "-", sesudah);
                i += 2;
            } else if (bunyi.equals("ng") || bunyi.equals("r") || bunyi.equals("h")) {
                // Reached only when no vowel, cakra or pengkal follows. ng, r and h close the
                // syllable as cecak, layar and wignyan, and the next consonant is written whole,
                // so "tanggal" gives "t=gl\".
                hasil.append(bunyi.equals("ng") ? "=" : bunyi.equals("r") ? "/" : "h");
            } else if (berikut != null) {
                // The next consonant is written as this letter's pasangan.
                hasil.append(aksara);
                pasangan = true;
                continue;
            } else {
                // The word ends in a consonant, which takes pangkon, as "mangan" ends in "n\".
                hasil.append(aksara).append("\\");
            }
            pasangan = false;
        }
        return hasil.toString();
    }

    // Taling goes before the letter; the other vowel signs after it and its cakra or pengkal.
    private void tulisSuku(StringBuilder hasil, String aksara, String tengah, String vokal) {
        // For o, both taling and the o sign are written, which convertToUnicode turns into taling
        // and tarung; a gets no sign at all.
        boolean taling = vokal.equals("é") || vokal.equals("è") || vokal.equals("o");
        String tanda = vokal.equals("i") || vokal.equals("u") || vokal.equals("o") ? vokal
                : vokal.equals("e") || vokal.equals("ê") ? "e" : "";
        hasil.append(taling ? "[" : "").append(aksara).append(tengah).append(tanda);
    }

    private boolean isVokal(String bunyi) {
        // The length check keeps a digraph such as "ng" from matching by contains; null gives
        // false, which covers a missing next sound.
        return bunyi != null && bunyi.length() == 1 && VOKAL.contains(bunyi);
    }

    private int indexOf(String[] daftar, String bunyi) {
        for (int i = 0; i < daftar.length; i++) {
            if (daftar[i].equals(bunyi)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns han.ttf text into Javanese Unicode, in Unicode's logical order.
     */
    public String convertToUnicode(String han) {
        StringBuilder hasil = new StringBuilder();
        for (int i = 0; i < han.length(); i++) {
            char c = han.charAt(i);
            if (c == '[') {
                // Taling follows its letter in Unicode, with the letter's cecak telu, cakra,
                // pengkal or keret, and tarung after it when o closes it.
                int j = Math.min(i + 2, han.length());
                while (j < han.length() && "+]-}".indexOf(han.charAt(j)) >= 0) {
                    j++;
                }
                hasil.append(convertToUnicode(han.substring(i + 1, j))).append(TALING);
                if (j < han.length() && han.charAt(j) == 'o') {
                    hasil.append(TARUNG);
                    j++;
                }
                i = j - 1;
                continue;
            }
            // A character sits in at most one of the two strings, so max gives its index or -1; a
            // letter and its pasangan share an index.
            int h = Math.max(HURUF.indexOf(c), PASANGAN.indexOf(c));
            int m = Math.max(MURDA.indexOf(c), PASANGAN_MURDA.indexOf(c));
            if (PASANGAN.indexOf(c) >= 0 || PASANGAN_MURDA.indexOf(c) >= 0) {
                // Unicode writes a pasangan as pangkon followed by the letter, so pangkon goes
                // first.
                hasil.append(PANGKON);
            }
            if (h >= 0) {
                hasil.append(UNICODE_HURUF.charAt(h));
            } else if (m >= 0) {
                hasil.append(UNICODE_MURDA.charAt(m));
            } else if (TANDA.indexOf(c) >= 0) {
                hasil.append(UNICODE_TANDA.charAt(TANDA.indexOf(c)));
            } else {
                hasil.append(c);
            }
        }
        return hasil.toString();
    }

    /**
     * Reads han.ttf text back as Latin.
     */
    public String convertToLatin(String han) {
        StringBuilder hasil = new StringBuilder();
        // Where the consonant and the vowel of the last letter start; -1 when there is none.
        int konsonan = -1;
        int vokal = -1;
        // Set by "[" and used up by the next letter, which then starts with é instead of a; an o
        // sign later turns it into o.
        boolean taling = false;
        for (int i = 0; i < han.length(); i++) {
            char c = han.charAt(i);
            int h = Math.max(HURUF.indexOf(c), PASANGAN.indexOf(c));
            int m = Math.max(MURDA.indexOf(c), PASANGAN_MURDA.indexOf(c));
            if (h >= 0 || m >= 0) {
                boolean pasangan = PASANGAN.indexOf(c) >= 0 || PASANGAN_MURDA.indexOf(c) >= 0;
                // A pasangan means the letter before it was dead, so its inherent a is removed; a
                // vowel already changed by a sign is kept. In "akSr", "haka" becomes "hak" before
                // "sa" is added.
                if (pasangan && vokal >= 0 && hasil.substring(vokal).equals("a")) {
                    hasil.setLength(vokal);
                }
                konsonan = hasil.length();
                hasil.append(m >= 0 ? BUNYI_MURDA[m] : BUNYI[h]);
                vokal = hasil.length();
                hasil.append(taling ? "é" : "a");
                taling = false;
            } else if (c == 'x' || c == 'X') {
                konsonan = hasil.length();
                hasil.append(c == 'x' ? "r" : "l");
                vokal = hasil.length();
                hasil.append("e");
            } else if ("iueo".indexOf(c) >= 0 && vokal >= 0) {
                hasil.replace(vokal, hasil.length(), String.valueOf(c));
            } else if ((c == ']' || c == '-' || c == '}') && vokal >= 0) {
                // The r or y goes between consonant and vowel, and vokal moves right to keep
                // pointing at the vowel. Keret also sets e, so "k}t" reads "kreta".
                hasil.insert(vokal, c == '-' ? "y" : "r");
                vokal++;
                if (c == '}') {
                    hasil.replace(vokal, hasil.length(), "e");
                }
            } else if (c == '+' && vokal >= 0) {
                // The letter is the text between konsonan and vokal, so the mark only works before
                // any cakra. A span such as "kr", or a letter not in REKAN, is left unchanged.
                String huruf = hasil.substring(konsonan, vokal);
                int r = indexOf(REKAN, huruf);
                if (r >= 0) {
                    hasil.replace(konsonan, vokal, BUNYI_REKAN[r]);
                    vokal += BUNYI_REKAN[r].length() - huruf.length();
                }
            } else if (c == '\\' && vokal >= 0) {
                // Drops the vowel and clears vokal, so a later pasangan finds no a to remove and
                // later signs have nothing to change.
                hasil.setLength(vokal);
                vokal = -1;
            } else if (c == '[') {
                taling = true;
            } else {
                // Swara, cecak, layar, wignyan, digits and punctuation close the syllable.
                int t = PENUTUP.indexOf(c);
                // A sign with no vowel to act on, such as a vowel sign after pangkon, also lands
                // here and is copied as it is. Clearing vokal means a pasangan after a space or
                // swara removes nothing.
                hasil.append(t >= 0 ? BUNYI_PENUTUP[t] : String.valueOf(c));
                vokal = -1;
            }
        }
        return hasil.toString();
    }
}
