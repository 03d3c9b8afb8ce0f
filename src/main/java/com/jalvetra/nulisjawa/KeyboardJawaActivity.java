/*
 * Shows an on-screen keyboard of image buttons for writing Javanese script, and renders what is
 * typed as an image, as Unicode text and as Latin text. Every key press goes to the single onClick
 * handler, which appends a key-specific string to tampilan (and another to tulisan) and then calls
 * gambar. gambar redraws the preview bitmap with the han.ttf typeface, shows the Convert Unicode
 * result, and finishes with konversi for the Latin result, so all three views always come from the
 * same tampilan. Save writes a larger PNG to external storage, and Copy puts the Unicode text on
 * the clipboard. A banner ad and an interstitial ad are loaded in onCreate, and the interstitial
 * is offered after Clear, Delete, Save and Copy.
 */
package com.jalvetra.nulisjawa;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvetra.nulisjawa.converter.Convert;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements View.OnClickListener so that one onClick method serves every button that onCreate
 * registers with setOnClickListener(this); the view id picks the case.
 */
public class KeyboardJawaActivity extends AppCompatActivity implements
        View.OnClickListener {
    ImageButton imageButtonDelete;

    ImageButton imageButtonClear;

    /**
     * Floating buttons whose onClick cases call saveImage and copyText respectively, each followed
     * by displayInterstitial.
     */
    FloatingActionButton buttonSave;

    FloatingActionButton buttonCopy;

    /**
     * Used in this class only as the anchor view for the Snackbar messages from saveImage and
     * copyText.
     */
    RelativeLayout layoutKeyboardJawa;

    /**
     * Keys ha through nga each append one character to tampilan and a Latin syllable to tulisan;
     * the appended character is the one in onClick, not the button name (da adds "f", tha adds
     * "q").
     */
    ImageButton ha;

    ImageButton na;

    ImageButton ca;

    ImageButton ra;

    ImageButton ka;

    ImageButton da;

    ImageButton ta;

    ImageButton sa;

    ImageButton wa;

    ImageButton la;

    ImageButton pa;

    ImageButton dha;

    ImageButton ja;

    ImageButton ya;

    ImageButton nya;

    ImageButton ma;

    ImageButton ga;

    ImageButton ba;

    ImageButton tha;

    ImageButton nga;

    /**
     * Keys with a "p" prefix append an upper-case character to tampilan and a "/"-prefixed
     * syllable to tulisan, e.g. pka adds "K" and "/ka".
     */
    ImageButton pha;

    ImageButton pna;

    ImageButton pca;

    ImageButton pra;

    ImageButton pka;

    ImageButton pda;

    ImageButton pta;

    ImageButton psa;

    ImageButton pwa;

    ImageButton pla;

    ImageButton ppa;

    ImageButton pdha;

    ImageButton pja;

    ImageButton pya;

    ImageButton pnya;

    ImageButton pma;

    ImageButton pga;

    ImageButton pba;

    ImageButton ptha;

    ImageButton pnga;

    /**
     * Keys with an "m" prefix append a punctuation character such as "!" or "@" to tampilan but
     * the same tulisan text as the plain key, so mka and ka differ only in tampilan.
     */
    ImageButton mna;

    ImageButton mka;

    ImageButton mta;

    ImageButton msa;

    ImageButton mpa;

    ImageButton mnya;

    ImageButton mga;

    ImageButton mba;

    /**
     * Keys with an "mp" prefix append a non-ASCII character such as "®" or "μ" to tampilan and the
     * same "/"-prefixed tulisan text as the matching "p" key.
     */
    ImageButton mpna;

    ImageButton mpka;

    ImageButton mpta;

    ImageButton mpsa;

    ImageButton mppa;

    ImageButton mpnya;

    ImageButton mpga;

    ImageButton mpba;

    /**
     * These keys append the same character to both strings: "u", "i", "e", "[" and "o" for su, si,
     * se, se2 and so.
     */
    ImageButton su;

    ImageButton si;

    ImageButton se;

    ImageButton se2;

    ImageButton so;

    /**
     * ng adds "=" to tampilan but "ng" to tulisan, r adds "/" but "r", and h adds "h" to both.
     */
    ImageButton ng;

    ImageButton r;

    ImageButton h ;

    /**
     * Appends a single backslash to tampilan (written "\\" in Java) and "&" to tulisan.
     */
    ImageButton pangkon;

    /**
     * ra2, re and ya2 add a "#"-prefixed syllable to tulisan, while le and re2 add plain "le" and
     * "re".
     */
    ImageButton ra2;

    ImageButton re;

    ImageButton le;

    ImageButton re2;

    ImageButton ya2;

    /**
     * Appends one space to both strings, and that space is also measured and drawn by gambar.
     */
    ImageButton spasi;

    /**
     * Each sw_ key appends the same upper-case vowel to both tampilan and tulisan.
     */
    ImageButton sw_a;

    ImageButton sw_i;

    ImageButton sw_u;

    ImageButton sw_e;

    ImageButton sw_o;

    /**
     * These keys append two characters, a base letter and "+", e.g. fa adds "p+", which is pa's
     * "p" followed by "+".
     */
    ImageButton kha;

    ImageButton fa;

    ImageButton dza;

    ImageButton gha;

    ImageButton za;

    /**
     * Adds ";" to tampilan and an empty string to tulisan, so only the rendered and converted text
     * changes.
     */
    ImageButton padapangkat;

    /**
     * Digit keys append the same digit to both tampilan and tulisan.
     */
    ImageButton a1;
    ImageButton a2;
    ImageButton a3;
    ImageButton a4;
    ImageButton a5;
    ImageButton a6;
    ImageButton a7;
    ImageButton a8;
    ImageButton a9;
    ImageButton a0;

    ImageButton speak;

    /**
     * Holds the preview bitmap that gambar rebuilds on every change.
     */
    ImageView imageViewResult;

    /**
     * Shows the Latin text from konversi; saveImage also reads it to build the file name.
     */
    TextView textViewResult;

    TextView textViewResultUnicode;

    /**
     * Grows by each key's Latin syllable and is reset to "" only by Clear.
     */
    String tulisan = "";

    /**
     * The string of font characters typed so far. Preview, Unicode text, Latin text, the saved PNG
     * and the copied text are all derived from it, and Delete only shortens this field.
     */
    String tampilan = "";

    /**
     * Created in onCreate before the first gambar call, which needs it for both convertToUnicode
     * and convertToLatin.
     */
    Convert convert;

    AdView adView;

    /**
     * Loaded once in onCreate and shown only through displayInterstitial, which checks isLoaded
     * first.
     */
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_jawa);

        //Hilangkan Shadow
        getSupportActionBar().setElevation(0);

        //Actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mengetik Aksara Jawa");

        // Must be assigned before gambar at the end of onCreate, because gambar and konversi
        // dereference it.
        convert = new Convert();

        imageButtonDelete = (ImageButton) findViewById(R.id.imageButtonDelete);
        imageButtonDelete.setOnClickListener(this);

        imageButtonClear = (ImageButton) findViewById(R.id.imageButtonClear);
        imageButtonClear.setOnClickListener(this);

        buttonSave = (FloatingActionButton) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(this);

        buttonCopy = (FloatingActionButton) findViewById(R.id.buttonCopy);
        buttonCopy.setOnClickListener(this);

        layoutKeyboardJawa = (RelativeLayout)
                findViewById(R.id.layoutKeyboardJawa);

        // These three views are written by gambar and konversi, so they must be found before the
        // first gambar call.
        imageViewResult = (ImageView) findViewById(R.id.imageViewResult);

        textViewResult = (TextView) findViewById(R.id.textViewResult);

        textViewResultUnicode = (TextView) findViewById(R.id.textViewResultUnicode);

        //Iklan

        interstitial = new InterstitialAd(KeyboardJawaActivity.this);

        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loading is asynchronous; until it completes, displayInterstitial finds isLoaded false
        // and shows nothing.
        interstitial.loadAd(adRequest);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        //Iklan

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides the banner completely, so it takes up no layout space.
                adView.setVisibility(View.GONE);
            }
        });

        // Each key is looked up by id and given this activity as its listener; a key only has an
        // effect if onClick has a case for its id.
        ha = (ImageButton) findViewById(R.id.ha);
        ha.setOnClickListener(this);
        na = (ImageButton) findViewById(R.id.na);
        na.setOnClickListener(this);
        ca = (ImageButton) findViewById(R.id.ca);
        ca.setOnClickListener(this);
        ra = (ImageButton) findViewById(R.id.ra);
        ra.setOnClickListener(this);
        ka = (ImageButton) findViewById(R.id.ka);
        ka.setOnClickListener(this);
        da = (ImageButton) findViewById(R.id.da);
        da.setOnClickListener(this);
        ta = (ImageButton) findViewById(R.id.ta);
        ta.setOnClickListener(this);
        sa = (ImageButton) findViewById(R.id.sa);
        sa.setOnClickListener(this);
        wa = (ImageButton) findViewById(R.id.wa);
        wa.setOnClickListener(this);
        la = (ImageButton) findViewById(R.id.la);
        la.setOnClickListener(this);
        pa = (ImageButton) findViewById(R.id.pa);
        pa.setOnClickListener(this);
        dha = (ImageButton) findViewById(R.id.dha);
        dha.setOnClickListener(this);
        ja = (ImageButton) findViewById(R.id.ja);
        ja.setOnClickListener(this);
        ya = (ImageButton) findViewById(R.id.ya);
        ya.setOnClickListener(this);
        nya = (ImageButton) findViewById(R.id.nya);
        nya.setOnClickListener(this);
        ma = (ImageButton) findViewById(R.id.ma);
        ma.setOnClickListener(this);
        ga = (ImageButton) findViewById(R.id.ga);
        ga.setOnClickListener(this);
        ba = (ImageButton) findViewById(R.id.ba);
        ba.setOnClickListener(this);
        tha = (ImageButton) findViewById(R.id.tha);
        tha.setOnClickListener(this);
        nga = (ImageButton) findViewById(R.id.nga);
        nga.setOnClickListener(this);
        pha = (ImageButton) findViewById(R.id.pha);
        pha.setOnClickListener(this);
        pna = (ImageButton) findViewById(R.id.pna);
        pna.setOnClickListener(this);
        pca = (ImageButton) findViewById(R.id.pca);
        pca.setOnClickListener(this);
        pra = (ImageButton) findViewById(R.id.pra);
        pra.setOnClickListener(this);
        pka = (ImageButton) findViewById(R.id.pka);
        pka.setOnClickListener(this);
        pda = (ImageButton) findViewById(R.id.pda);
        pda.setOnClickListener(this);
        pta = (ImageButton) findViewById(R.id.pta);
        pta.setOnClickListener(this);
        psa = (ImageButton) findViewById(R.id.psa);
        psa.setOnClickListener(this);
        pwa = (ImageButton) findViewById(R.id.pwa);
        pwa.setOnClickListener(this);
        pla = (ImageButton) findViewById(R.id.pla);
        pla.setOnClickListener(this);
        ppa = (ImageButton) findViewById(R.id.ppa);
        ppa.setOnClickListener(this);
        pdha = (ImageButton) findViewById(R.id.pdha);
        pdha.setOnClickListener(this);
        pja = (ImageButton) findViewById(R.id.pja);
        pja.setOnClickListener(this);
        pya = (ImageButton) findViewById(R.id.pya);
        pya.setOnClickListener(this);
        pnya = (ImageButton) findViewById(R.id.pnya);
        pnya.setOnClickListener(this);
        pma = (ImageButton) findViewById(R.id.pma);
        pma.setOnClickListener(this);
        pga = (ImageButton) findViewById(R.id.pga);
        pga.setOnClickListener(this);
        pba = (ImageButton) findViewById(R.id.pba);
        pba.setOnClickListener(this);
        ptha = (ImageButton) findViewById(R.id.ptha);
        ptha.setOnClickListener(this);
        pnga = (ImageButton) findViewById(R.id.pnga);
        pnga.setOnClickListener(this);
        su = (ImageButton) findViewById(R.id.su);
        su.setOnClickListener(this);
        si = (ImageButton) findViewById(R.id.si);
        si.setOnClickListener(this);
        se = (ImageButton) findViewById(R.id.se);
        se.setOnClickListener(this);
        se2 = (ImageButton) findViewById(R.id.se2);
        se2.setOnClickListener(this);
        so = (ImageButton) findViewById(R.id.so);
        so.setOnClickListener(this);
        ng = (ImageButton) findViewById(R.id.ng);
        ng.setOnClickListener(this);
        r = (ImageButton) findViewById(R.id.r);
        r.setOnClickListener(this);
        h = (ImageButton) findViewById(R.id.h);
        h.setOnClickListener(this);
        pangkon = (ImageButton) findViewById(R.id.pangkon);
        pangkon.setOnClickListener(this);
        ra2 = (ImageButton) findViewById(R.id.ra2);
        ra2.setOnClickListener(this);
        re = (ImageButton) findViewById(R.id.re);
        re.setOnClickListener(this);
        re2 = (ImageButton) findViewById(R.id.re2);
        re2.setOnClickListener(this);
        le = (ImageButton) findViewById(R.id.le);
        le.setOnClickListener(this);
        ya2 = (ImageButton) findViewById(R.id.ya2);
        ya2.setOnClickListener(this);
        spasi = (ImageButton) findViewById(R.id.spasi);
        spasi.setOnClickListener(this);
        mna = (ImageButton) findViewById(R.id.mna);
        mna.setOnClickListener(this);
        mka = (ImageButton) findViewById(R.id.mka);
        mka.setOnClickListener(this);
        mta = (ImageButton) findViewById(R.id.mta);
        mta.setOnClickListener(this);
        msa = (ImageButton) findViewById(R.id.msa);
        msa.setOnClickListener(this);
        mpa = (ImageButton) findViewById(R.id.mpa);
        mpa.setOnClickListener(this);
        mnya = (ImageButton) findViewById(R.id.mnya);
        mnya.setOnClickListener(this);
        mga = (ImageButton) findViewById(R.id.mga);
        mga.setOnClickListener(this);
        mba = (ImageButton) findViewById(R.id.mba);
        mba.setOnClickListener(this);
        mpna = (ImageButton) findViewById(R.id.mpna);
        mpna.setOnClickListener(this);
        mpka = (ImageButton) findViewById(R.id.mpka);
        mpka.setOnClickListener(this);
        mpta = (ImageButton) findViewById(R.id.mpta);
        mpta.setOnClickListener(this);
        mpsa = (ImageButton) findViewById(R.id.mpsa);
        mpsa.setOnClickListener(this);
        mppa = (ImageButton) findViewById(R.id.mppa);
        mppa.setOnClickListener(this);
        mpnya = (ImageButton) findViewById(R.id.mpnya);
        mpnya.setOnClickListener(this);
        mpga = (ImageButton) findViewById(R.id.mpga);
        mpga.setOnClickListener(this);
        mpba = (ImageButton) findViewById(R.id.mpba);
        mpba.setOnClickListener(this);
        sw_a = (ImageButton) findViewById(R.id.sw_a);
        sw_a.setOnClickListener(this);
        sw_i = (ImageButton) findViewById(R.id.sw_i);
        sw_i.setOnClickListener(this);
        sw_u = (ImageButton) findViewById(R.id.sw_u);
        sw_u.setOnClickListener(this);
        sw_e = (ImageButton) findViewById(R.id.sw_e);
        sw_e.setOnClickListener(this);
        sw_o = (ImageButton) findViewById(R.id.sw_o);
        sw_o.setOnClickListener(this);
        kha = (ImageButton) findViewById(R.id.kha);
        kha.setOnClickListener(this);
        fa = (ImageButton) findViewById(R.id.fa);
        fa.setOnClickListener(this);
        dza = (ImageButton) findViewById(R.id.dza);
        dza.setOnClickListener(this);
        gha = (ImageButton) findViewById(R.id.gha);
        gha.setOnClickListener(this);
        za = (ImageButton) findViewById(R.id.za);
        za.setOnClickListener(this);
        padapangkat = (ImageButton) findViewById(R.id.padapangkat);
        padapangkat.setOnClickListener(this);
        a1 = (ImageButton) findViewById(R.id.a1);
        a1.setOnClickListener(this);
        a2 = (ImageButton) findViewById(R.id.a2);
        a2.setOnClickListener(this);
        a3 = (ImageButton) findViewById(R.id.a3);
        a3.setOnClickListener(this);
        a4 = (ImageButton) findViewById(R.id.a4);
        a4.setOnClickListener(this);
        a5 = (ImageButton) findViewById(R.id.a5);
        a5.setOnClickListener(this);
        a6 = (ImageButton) findViewById(R.id.a6);
        a6.setOnClickListener(this);
        a7 = (ImageButton) findViewById(R.id.a7);
        a7.setOnClickListener(this);
        a8 = (ImageButton) findViewById(R.id.a8);
        a8.setOnClickListener(this);
        a9 = (ImageButton) findViewById(R.id.a9);
        a9.setOnClickListener(this);
        a0 = (ImageButton) findViewById(R.id.a0);
        a0.setOnClickListener(this);

        // Runs last because gambar reads convert and the three result views assigned above; with
        // tampilan still "", it draws the initial preview and fills both text views.
        gambar();

    }

    /**
     * Rebuilds the preview from tampilan: it measures the wrapped string, makes a bitmap just wide
     * enough, fills it with colorPrimary and draws the text in white. It then shows the Unicode
     * conversion and calls konversi, so every caller gets all three outputs updated in a single
     * call.
     */
    public void gambar() {
        int panjang;
        // The height is fixed at 150 px whatever the text is; the baseline at y = 100 leaves 50 px
        // below it for glyph parts under the line.
        int tinggi = 150;

        //Hitung panjang
        Paint paints = new Paint();
        paints.setTextSize(60);
        // The typeface is read from assets again on every call, which means on every key press.
        Typeface typefaceJawa = Typeface.createFromAsset(getAssets(), "han.ttf");
        paints.setTypeface(typefaceJawa);
        // This string must be exactly the one drawn below, otherwise the bitmap width would not
        // match the drawn text.
        float textWidth = paints.measureText("?" + tampilan + ".");
        // Adds 50 px so the text drawn at x = 25 gets 25 px on each side; e.g. a measured width of
        // 412.6 rounds to 413 and gives a 463 px bitmap. The padding also keeps the width positive
        // for createBitmap.
        panjang = Math.round(textWidth) + 50;
        //Hitung panjang

        Bitmap bitmap = Bitmap.createBitmap(panjang, tinggi, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        paint.setStyle(Paint.Style.FILL);


        // Fills the whole bitmap first, because a new ARGB_8888 bitmap starts fully transparent.
        canvas.drawRect(0f, 0f, panjang, tinggi, paint);
        // The same Paint is reused, so colour, size and typeface are switched after the fill and
        // before drawing the text.
        paint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        paint.setTextSize(60);
        paint.setTypeface(typefaceJawa);
        canvas.drawText("?" + tampilan + ".", 25, 100, paint);

        imageViewResult.setImageBitmap(bitmap);

        //Hasil Unicode

        String textUnicode = convert.convertToUnicode("?" + tampilan + ".");

        textViewResultUnicode.setText(textUnicode);

        // Called last so that the Latin text comes from the same tampilan as the image and the
        // Unicode text.
        konversi();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home item is handled here; every item still reaches the
        // superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Closes this screen when the up arrow enabled in onCreate is pressed.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Every registered button ends up here, and its id selects the case. Key cases append to
        // tampilan and tulisan and then redraw through gambar; only Clear, Delete, Save and Copy
        // also offer the interstitial.
        switch (v.getId()) {
            case R.id.imageButtonClear:
                // Clears both strings and redraws; textViewResult is blanked after gambar, so it
                // ends up empty whatever convertToLatin returns for "".
                tampilan = "";
                tulisan = "";
                gambar();
                textViewResult.setText("");
                displayInterstitial();
                break;
            case R.id.imageButtonDelete:
                // The length guard keeps substring from getting an end index of -1 on an empty
                // string, which would throw.
                if (tampilan.length() > 0) {
                    tampilan = tampilan.substring(0, tampilan.length() - 1);
                    gambar();
                }
                // Runs even when there was nothing to delete.
                displayInterstitial();
                break;

            // Each key case follows the same pattern: append to tampilan, append to tulisan, then
            // call gambar, so all outputs reflect the new text before the next press.
            case R.id.ha:
                tampilan = tampilan + "a";
                tulisan = tulisan + "ha";
                gambar();
                break;
            case R.id.na:
                tampilan = tampilan + "n";
                tulisan = tulisan + "na";
                gambar();
                break;
            case R.id.ca:
                tampilan = tampilan + "c";
                tulisan = tulisan + "ca";
                gambar();
                break;
            case R.id.ra:
                tampilan = tampilan + "r";
                tulisan = tulisan + "ra";
                gambar();
                break;
            case R.id.ka:
                tampilan = tampilan + "k";
                tulisan = tulisan + "ka";
                gambar();
                break;
            case R.id.da:
                // The character stored for da is "f"; dha uses "d". Always copy the exact string
                // from the case, not the button name.
                tampilan = tampilan + "f";
                tulisan = tulisan + "da";
                gambar();
                break;
            case R.id.ta:
                tampilan = tampilan + "t";
                tulisan = tulisan + "ta";
                gambar();
                break;
            case R.id.sa:
                tampilan = tampilan + "s";
                tulisan = tulisan + "sa";
                gambar();
                break;
            case R.id.wa:
                tampilan = tampilan + "w";
                tulisan = tulisan + "wa";
                gambar();
                break;
            case R.id.la:
                tampilan = tampilan + "l";
                tulisan = tulisan + "la";
                gambar();
                break;
            case R.id.pa:
                tampilan = tampilan + "p";
                tulisan = tulisan + "pa";
                gambar();
                break;
            case R.id.dha:
                tampilan = tampilan + "d";
                tulisan = tulisan + "dha";
                gambar();
                break;
            case R.id.ja:
                tampilan = tampilan + "j";
                tulisan = tulisan + "ja";
                gambar();
                break;
            case R.id.ya:
                tampilan = tampilan + "y";
                tulisan = tulisan + "ya";
                gambar();
                break;
            case R.id.nya:
                // nya is stored as "v"; the Latin syllable goes only to tulisan.
                tampilan = tampilan + "v";
                tulisan = tulisan + "nya";
                gambar();
                break;
            case R.id.ma:
                tampilan = tampilan + "m";
                tulisan = tulisan + "ma";
                gambar();
                break;
            case R.id.ga:
                tampilan = tampilan + "g";
                tulisan = tulisan + "ga";
                gambar();
                break;
            case R.id.ba:
                tampilan = tampilan + "b";
                tulisan = tulisan + "ba";
                gambar();
                break;
            case R.id.tha:
                tampilan = tampilan + "q";
                tulisan = tulisan + "tha";
                gambar();
                break;
            case R.id.nga:
                tampilan = tampilan + "z";
                tulisan = tulisan + "nga";
                gambar();
                break;
            case R.id.pha:
                tampilan = tampilan + "H";
                tulisan = tulisan + "/ha";
                gambar();
                break;
            case R.id.pna:
                tampilan = tampilan + "N";
                tulisan = tulisan + "/na";
                gambar();
                break;
            case R.id.pca:
                tampilan = tampilan + "C";
                tulisan = tulisan + "/ca";
                gambar();
                break;
            case R.id.pra:
                tampilan = tampilan + "R";
                tulisan = tulisan + "/ra";
                gambar();
                break;
            case R.id.pka:
                tampilan = tampilan + "K";
                tulisan = tulisan + "/ka";
                gambar();
                break;
            case R.id.pda:
                tampilan = tampilan + "F";
                tulisan = tulisan + "/da";
                gambar();
                break;
            case R.id.pta:
                tampilan = tampilan + "T";
                tulisan = tulisan + "/ta";
                gambar();
                break;
            case R.id.psa:
                tampilan = tampilan + "S";
                tulisan = tulisan + "/sa";
                gambar();
                break;
            case R.id.pwa:
                tampilan = tampilan + "W";
                tulisan = tulisan + "/wa";
                gambar();
                break;
            case R.id.pla:
                tampilan = tampilan + "L";
                tulisan = tulisan + "/la";
                gambar();
                break;
            case R.id.ppa:
                tampilan = tampilan + "P";
                tulisan = tulisan + "/pa";
                gambar();
                break;
            case R.id.pdha:
                tampilan = tampilan + "D";
                tulisan = tulisan + "/dha";
                gambar();
                break;
            case R.id.pja:
                tampilan = tampilan + "J";
                tulisan = tulisan + "/ja";
                gambar();
                break;
            case R.id.pya:
                tampilan = tampilan + "Y";
                tulisan = tulisan + "/ya";
                gambar();
                break;
            case R.id.pnya:
                tampilan = tampilan + "V";
                tulisan = tulisan + "/nya";
                gambar();
                break;
            case R.id.pma:
                tampilan = tampilan + "M";
                tulisan = tulisan + "/ma";
                gambar();
                break;
            case R.id.pga:
                tampilan = tampilan + "G";
                tulisan = tulisan + "/ga";
                gambar();
                break;
            case R.id.pba:
                tampilan = tampilan + "B";
                tulisan = tulisan + "/ba";
                gambar();
                break;
            case R.id.ptha:
                tampilan = tampilan + "Q";
                tulisan = tulisan + "/tha";
                gambar();
                break;
            case R.id.pnga:
                tampilan = tampilan + "Z";
                tulisan = tulisan + "/nga";
                gambar();
                break;
            case R.id.mna:
                tampilan = tampilan + "!";
                tulisan = tulisan + "na";
                gambar();
                break;
            case R.id.mka:
                tampilan = tampilan + "@";
                tulisan = tulisan + "ka";
                gambar();
                break;
            case R.id.mta:
                tampilan = tampilan + "#";
                tulisan = tulisan + "ta";
                gambar();
                break;
            case R.id.msa:
                tampilan = tampilan + "$";
                tulisan = tulisan + "sa";
                gambar();
                break;
            case R.id.mpa:
                tampilan = tampilan + "%";
                tulisan = tulisan + "pa";
                gambar();
                break;
            case R.id.mnya:
                tampilan = tampilan + "^";
                tulisan = tulisan + "nya";
                gambar();
                break;
            case R.id.mga:
                tampilan = tampilan + "&";
                tulisan = tulisan + "ga";
                gambar();
                break;
            case R.id.mba:
                tampilan = tampilan + "*";
                tulisan = tulisan + "ba";
                gambar();
                break;
            case R.id.mpna:
                tampilan = tampilan + "®";
                tulisan = tulisan + "/na";
                gambar();
                break;
            case R.id.mpka:
                tampilan = tampilan + "¯";
                tulisan = tulisan + "/ka";
                gambar();
                break;
            case R.id.mpta:
                tampilan = tampilan + "°";
                tulisan = tulisan + "/ta";
                gambar();
                break;
            case R.id.mpsa:
                tampilan = tampilan + "±";
                tulisan = tulisan + "/sa";
                gambar();
                break;
            case R.id.mppa:
                tampilan = tampilan + "²";
                tulisan = tulisan + "/pa";
                gambar();
                break;
            case R.id.mpnya:
                tampilan = tampilan + "³";
                tulisan = tulisan + "/nya";
                gambar();
                break;
            case R.id.mpga:
                tampilan = tampilan + "´";
                tulisan = tulisan + "/ga";
                gambar();
                break;
            case R.id.mpba:
                tampilan = tampilan + "μ";
                tulisan = tulisan + "/ba";
                gambar();
                break;
            case R.id.sw_a:
                tampilan = tampilan + "A";
                tulisan = tulisan + "A";
                gambar();
                break;
            case R.id.sw_i:
                tampilan = tampilan + "I";
                tulisan = tulisan + "I";
                gambar();
                break;
            case R.id.sw_u:
                tampilan = tampilan + "U";
                tulisan = tulisan + "U";
                gambar();
                break;
            case R.id.sw_e:
                tampilan = tampilan + "E";
                tulisan = tulisan + "E";
                gambar();
                break;
            case R.id.sw_o:
                tampilan = tampilan + "O";
                tulisan = tulisan + "O";
                gambar();
                break;
            case R.id.kha:
                // Appends two characters, so the Latin result comes from convertToLatin reading
                // "k+" as a pair.
                tampilan = tampilan + "k+";
                tulisan = tulisan + "kha";
                gambar();
                break;
            case R.id.fa:
                tampilan = tampilan + "p+";
                tulisan = tulisan + "fa";
                gambar();
                break;
            case R.id.dza:
                tampilan = tampilan + "f+";
                tulisan = tulisan + "dza";
                gambar();
                break;
            case R.id.gha:
                tampilan = tampilan + "g+";
                tulisan = tulisan + "gha";
                gambar();
                break;
            case R.id.za:
                tampilan = tampilan + "j+";
                tulisan = tulisan + "za";
                gambar();
                break;
            case R.id.a1:
                tampilan = tampilan + "1";
                tulisan = tulisan + "1";
                gambar();
                break;
            case R.id.a2:
                tampilan = tampilan + "2";
                tulisan = tulisan + "2";
                gambar();
                break;
            case R.id.a3:
                tampilan = tampilan + "3";
                tulisan = tulisan + "3";
                gambar();
                break;
            case R.id.a4:
                tampilan = tampilan + "4";
                tulisan = tulisan + "4";
                gambar();
                break;
            case R.id.a5:
                tampilan = tampilan + "5";
                tulisan = tulisan + "5";
                gambar();
                break;
            case R.id.a6:
                tampilan = tampilan + "6";
                tulisan = tulisan + "6";
                gambar();
                break;
            case R.id.a7:
                tampilan = tampilan + "7";
                tulisan = tulisan + "7";
                gambar();
                break;
            case R.id.a8:
                tampilan = tampilan + "8";
                tulisan = tulisan + "8";
                gambar();
                break;
            case R.id.a9:
                tampilan = tampilan + "9";
                tulisan = tulisan + "9";
                gambar();
                break;
            case R.id.a0:
                tampilan = tampilan + "0";
                tulisan = tulisan + "0";
                gambar();
                break;
            case R.id.si:
                tampilan = tampilan + "i";
                tulisan = tulisan + "i";
                gambar();
                break;
            case R.id.su:
                tampilan = tampilan + "u";
                tulisan = tulisan + "u";
                gambar();
                break;
            case R.id.se:
                tampilan = tampilan + "e";
                tulisan = tulisan + "e";
                gambar();
                break;
            case R.id.se2:
                tampilan = tampilan + "[";
                tulisan = tulisan + "[";
                gambar();
                break;
            case R.id.so:
                tampilan = tampilan + "o";
                tulisan = tulisan + "o";
                gambar();
                break;
            case R.id.ng:
                tampilan = tampilan + "=";
                tulisan = tulisan + "ng";
                gambar();
                break;
            case R.id.r:
                tampilan = tampilan + "/";
                tulisan = tulisan + "r";
                gambar();
                break;
            case R.id.h:
                tampilan = tampilan + "h";
                tulisan = tulisan + "h";
                gambar();
                break;
            case R.id.pangkon:
                // The Java literal "\\" is one backslash character in tampilan.
                tampilan = tampilan + "\\";
                tulisan = tulisan + "&";
                gambar();
                break;
            case R.id.ra2:
                tampilan = tampilan + "]";
                tulisan = tulisan + "#ra";
                gambar();
                break;
            case R.id.re:
                tampilan = tampilan + "}";
                tulisan = tulisan + "#re";
                gambar();
                break;
            case R.id.le:
                tampilan = tampilan + "X";
                tulisan = tulisan + "le";
                gambar();
                break;
            case R.id.re2:
                tampilan = tampilan + "x";
                tulisan = tulisan + "re";
                gambar();
                break;
            case R.id.ya2:
                tampilan = tampilan + "-";
                tulisan = tulisan + "#ya";
                gambar();
                break;
            case R.id.padapangkat:
                tampilan = tampilan + ";";
                // Appending "" leaves tulisan unchanged; only tampilan receives ";".
                tulisan = tulisan + "";
                gambar();
                break;
            case R.id.spasi:
                tampilan = tampilan + " ";
                tulisan = tulisan + " ";
                gambar();
                break;

            case R.id.buttonSave:
                // Passes the raw tampilan; saveImage adds the "?" and "." wrapping itself.
                saveImage(tampilan);
                displayInterstitial();
                break;

            case R.id.buttonCopy:
                // Builds the same wrapped string that gambar converts, so the clipboard gets the
                // text currently shown in textViewResultUnicode.
                String textUnicode = convert.convertToUnicode("?" +
                        tampilan + ".");
                copyText(textUnicode);
                displayInterstitial();
                break;
        }
    }

    /**
     * Derives the Latin text from tampilan, not from tulisan, and writes it to the view that
     * saveImage later uses for the file name.
     */
    public void konversi() {
        String result = convert.convertToLatin(tampilan);
        textViewResult.setText(result);
    }

    /**
     * This renders text at 160 px on a white bitmap at least 900×600 with a grey caption. It is
     * written as a PNG into the NulisAksaraJawa folder on external storage, and a Snackbar says
     * whether that worked.
     */
    public void saveImage(String text) {

        // Wrapped the same way as in gambar, so the saved image shows the same characters as the
        // preview.
        String s = "?" + text + ".";

        //Hitung panjang
        int panjang;
        Paint paints = new Paint();
        paints.setTextSize(160);
        Typeface typefaceJawa = Typeface.createFromAsset(getAssets(),
                "han.ttf");
        paints.setTypeface(typefaceJawa);
        float textWidth = paints.measureText(s);
        // Adds 200 px because the text is drawn at x = 100, which leaves 100 px on each side; e.g.
        // a measured width of 1234.5 rounds to 1235, giving 1435.
        int panjangnya = Math.round(textWidth) + 200;

        // The width is never below 900 px: text measuring 300 gives 500, which is raised to 900,
        // and a width of exactly 900 takes the else branch and stays 900.
        if (panjangnya > 900){
            panjang = panjangnya;
        }else{
            panjang = 900;
        }
        //Hitung panjang

        int tinggi = 600;

        Bitmap bitmapsimpan = Bitmap.createBitmap(panjang, tinggi, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapsimpan);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);


        // Paints the full white background first, because the new bitmap starts transparent and
        // PNG keeps transparency.
        canvas.drawRect(0f, 0f, panjang, tinggi, paint);
        paint.setColor(Color.GRAY);
        paint.setTextSize(30);
        Typeface typefaceMon = Typeface.createFromAsset(getAssets(), "mon.ttf");
        paint.setTypeface(typefaceMon);
        // The grey caption sits at baseline 450, below the script text drawn at baseline 300.
        canvas.drawText("Nulis Aksara Jawa Android App", 100, 450, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(160);
        paint.setTypeface(typefaceJawa);
        canvas.drawText(s, 100, 300, paint);


        // The folder sits directly under the external storage root and is created on the first
        // save.
        File folder = new File(Environment.getExternalStorageDirectory() + "/NulisAksaraJawa");

        if (!folder.exists()) {
            // If the folder still does not exist after this, the FileOutputStream below throws
            // FileNotFoundException, which leads to the failure message.
            folder.mkdir();
        }

        // The name comes from the Latin text on screen, so it follows the last konversi call.
        String namafile = textViewResult.getText().toString();

        // Each non-word character becomes "-", e.g. "ha na" becomes "ha-na" and then "ha-na.png".
        // Saving the same Latin text twice reuses the name, and FileOutputStream overwrites the
        // earlier file.
        namafile = namafile.replaceAll("[\\W]", "-");

        namafile = namafile + ".png";

        OutputStream fOut = null;
        File file = new File(Environment.getExternalStorageDirectory()
                + "/NulisAksaraJawa/" + namafile);
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null stream means the file could not be opened, so the method reports failure and
        // returns without compressing.
        if (fOut == null) {
            Snackbar.make(layoutKeyboardJawa, "Gambar gagal disimpan.", Snackbar.LENGTH_LONG).show();
            return;
        }
        // For PNG the quality argument 100 is ignored, because the format is lossless; compress
        // returns false if encoding fails.
        boolean saved = bitmapsimpan.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        try {
            // A failed flush marks the save as failed, but close is still attempted below so the
            // stream is released.
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        try {
            // A failed close also counts as failure, because buffered bytes may not have been
            // written.
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }

        // One message covers both compress and stream results: the success text appears only if
        // all three steps succeeded.
        Snackbar.make(layoutKeyboardJawa, saved ? "Gambar disimpan di folder NulisAksaraJawa."
                : "Gambar gagal disimpan.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the interstitial only once it has loaded; otherwise the call does nothing, so callers
     * never have to check.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @SuppressWarnings("deprecation")
    public void copyText(String text) {
        // From Honeycomb (API 11) on, the content ClipboardManager takes a ClipData labelled
        // "Aksara Jawa"; older versions use the text ClipboardManager's setText, and that
        // deprecated path is why the method suppresses deprecation warnings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.
                    ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Aksara Jawa", text);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }

        // Shown after either branch; the clipboard calls return nothing, so this message does not
        // confirm that the copy took effect.
        Snackbar.make(layoutKeyboardJawa, "Teks disalin.",
                Snackbar.LENGTH_LONG).show();
    }
}
