/*
 * Converts Latin text typed by the user through Convert into a string drawn with the bundled
 * han.ttf font, and shows the result as a rendered bitmap plus its convertToUnicode form.
 * Conversion runs on Enter, on the floating button and once when the view is created. The save and
 * copy buttons each re-run the conversion on the current input and murda checkbox state, then
 * write a PNG to external storage or put the Unicode text on the clipboard. The textInput field is
 * shared: every path sets it from the EditText before use, and saveImage reads it to name its
 * file. Each conversion also shows the interstitial ad if one has finished loading.
 */
package com.jalvetra.nulisjawa;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class ConvertFragment extends Fragment {

    View v;

    RelativeLayout layoutConvert;
    EditText editTextInputLatin;
    FloatingActionButton buttonConvert;
    ImageView imageViewResult;
    ImageButton imageButtonSave;
    ImageButton imageButtonSalin;
    CheckBox checkBoxMurda;
    TextView textViewHasilUnicode;

    Convert convert;
    Bitmap bitmap;
    /**
     * Latin text from the most recent convert, save or copy action; saveImage uses it as the file
     * name, so it must be set before saveImage is called.
     */
    String textInput;

    AdView adView;

    InterstitialAd interstitial;


    public ConvertFragment () {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_convert, container, false);


        layoutConvert = (RelativeLayout) v.findViewById(R.id.layoutConvert);
        editTextInputLatin = (EditText) v.findViewById(R.id.editTextInputLatin);
        buttonConvert = (FloatingActionButton) v.findViewById(R.id.buttonConvert);
        imageViewResult = (ImageView) v.findViewById(R.id.imageViewResult);
        imageButtonSave = (ImageButton) v.findViewById(R.id.imageButtonSave);
        imageButtonSalin = (ImageButton) v.findViewById(R.id.imageButtonSalin);
        checkBoxMurda = (CheckBox) v.findViewById(R.id.checkBoxMurda);
        textViewHasilUnicode = (TextView) v.findViewById(R.id.textViewHasilUnicode);


        // One converter instance is reused by every handler in this fragment.
        convert = new Convert();


        // Create the interstitial.
        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);


        // AdMob banner
        adView = (AdView) v.findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);
        // The listener is attached after loadAd is called; the banner becomes visible only on a
        // successful load and is removed from layout on failure.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });


        // editTextInputLatin keyListener
        editTextInputLatin.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, and returning true consumes it so the
                // EditText does not act on it; the key-up and all other keys return false and go
                // on to the EditText.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Hide Keyboard
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    convertText();
                    return true;
                }
                return false;
            }
        });


        // buttonConvert OnClickListener
        buttonConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide Keyboard
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The spin is purely visual and starts before the conversion; both run on the UI
                // thread.
                spinButton(v);
                convertText();
            }
        });


        // imageButtonSave
        imageButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts again from the current text instead of reusing the preview, so edits or
                // checkbox changes made since the last convert are included in the saved image.
                textInput = editTextInputLatin.getText().toString();
                String convertedText = convert.convertToJava(textInput,checkBoxMurda.isChecked());
                boolean saved = saveImage(convertedText);
                Snackbar.make(layoutConvert, saved ? "Gambar disimpan di folder NulisAksaraJawa."
                                : "Gambar gagal disimpan.",
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        });


        // imageButtonSalin
        imageButtonSalin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard gets the Unicode form of a fresh conversion, not the text shown in
                // textViewHasilUnicode.
                textInput = editTextInputLatin.getText().toString();
                String convertedText = convert.convertToJava(textInput,checkBoxMurda.isChecked());
                String unicodeText = convert.convertToUnicode(convertedText);
                copyText(unicodeText);
                Snackbar.make(layoutConvert, "Teks disalin.",
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        });


        // Renders the initial preview, which also calls displayInterstitial; the ad requested
        // above will usually not be loaded yet, so nothing is shown here.
        convertText();

        return v;
    }




    /**
     * Shared by the Enter key, the convert button and view creation, so every conversion may
     * trigger the interstitial.
     */
    public void convertText() {
        displayInterstitial();

        textInput = editTextInputLatin.getText().toString();
        String convertedText = convert.convertToJava(textInput,checkBoxMurda.isChecked());
        setResult(convertedText);
    }



    /**
     * Sizes the preview to fit the text: width is the measured width at size 60 plus 50 pixels,
     * height a fixed 190, with the text drawn at x 25 so 25 pixels of padding fall on each side. A
     * text measuring 400.4 pixels rounds to 400, giving a 450 by 190 bitmap. Empty text measures
     * 0, so the bitmap is still 50 pixels wide.
     */
    public void setResult(String text) {
        // Measure the text width
        Paint paints = new Paint();
        paints.setTextSize(60);
        Typeface typefaceJawa = Typeface.createFromAsset(getContext().getAssets(), "han.ttf");
        paints.setTypeface(typefaceJawa);
        float textWidth = paints.measureText(text);
        int panjang = Math.round(textWidth)+50;
        int tinggi = 190;

        // Create a new image bitmap and attach a brand new canvas to it
        bitmap = Bitmap.createBitmap(panjang, tinggi, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw teks background
        Paint paint = new Paint();
        paint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, panjang, tinggi, paint);

        // Draw the teks
        paint.setColor(Color.WHITE);
        paint.setTextSize(60);
        paint.setTypeface(typefaceJawa);
        // The baseline sits at y 100 inside the 190 pixel height.
        canvas.drawText(text, 25, 100, paint);


        imageViewResult.setImageBitmap(bitmap);

        String hasilUnicode = convert.convertToUnicode(text);
        textViewHasilUnicode.setText(hasilUnicode);
    }



    /**
     * Renders a larger export image at text size 160 and writes it as PNG into the NulisAksaraJawa
     * folder on external storage, returning false if the stream cannot be opened or if
     * compressing, flushing or closing fails.
     */
    public boolean saveImage(String text) {
        // Measure the text width
        Paint paints = new Paint();
        paints.setTextSize(160);
        Typeface typefaceJawa = Typeface.createFromAsset(getContext().getAssets(), "han.ttf");
        paints.setTypeface(typefaceJawa);
        float textWidth = paints.measureText(text);
        int panjang = 900;
        int panjangnya = Math.round(textWidth)+200;
        // Width is at least 900 pixels. A text measuring 500 gives 700, so 900 is kept; a text
        // measuring 1000 gives 1200, which replaces it and leaves 100 pixels of padding on each
        // side of text drawn at x 100.
        if (panjangnya > 900) {
            panjang = panjangnya;
        }
        int tinggi = 600;

        // Create a new image bitmap and attach a brand new canvas to it
        Bitmap bitmapsimpan = Bitmap.createBitmap(panjang, tinggi, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapsimpan);

        // Draw teks background
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, panjang, tinggi, paint);

        // Draw the app name
        paint.setColor(Color.GRAY);
        paint.setTextSize(30);
        Typeface typefaceMon = Typeface.createFromAsset(getContext().getAssets(), "mon.ttf");
        paint.setTypeface(typefaceMon);
        canvas.drawText("Nulis Aksara Jawa Android App", 100, 450, paint);

        // Draw the teks
        paint.setColor(Color.BLACK);
        paint.setTextSize(160);
        paint.setTypeface(typefaceJawa);
        canvas.drawText(text, 100, 300, paint);


        // The result of mkdir is not checked; if the folder is still missing, opening the stream
        // below fails and the method returns false.
        File folder = new File(Environment.getExternalStorageDirectory() + "/NulisAksaraJawa");
        if (!folder.exists()) {
            folder.mkdir();
        }

        // File name from the latin input text
        String namafile;
        namafile = textInput;
        // Each non-word character, meaning anything other than ASCII letters, digits or
        // underscore, becomes a hyphen, so "aku jawa!" is saved as "aku-jawa-.png". The same input
        // always maps to the same name, and FileOutputStream overwrites any earlier file with that
        // name.
        namafile = namafile.replaceAll("[\\W]","-");
        namafile = namafile + ".png";


        OutputStream fOut = null;
        File file = new File(Environment.getExternalStorageDirectory() + "/NulisAksaraJawa/" + namafile);
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The exception is already caught above, so a null stream is the only signal that the file
        // could not be opened.
        if (fOut == null) {
            return false;
        }

        boolean saved = bitmapsimpan.compress(Bitmap.CompressFormat.PNG, 100, fOut); // saving the Bitmap to a file as PNG
        try {
            fOut.flush();//Not really required
        } catch (IOException e) {
            e.printStackTrace();
            // A flush or close failure marks the save as failed even if compress reported success.
            saved = false;
        }
        try {
            fOut.close();//do not forget to close the stream
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        return saved;
    }


    /**
     * Spins the given view three full turns (1080 degrees) about its own centre in one second,
     * played once.
     */
    public void spinButton(View v) {
        float ROTATE_FROM = 0.0f;
        float ROTATE_TO = 3.0f * 360.0f;// 3 full rotations

        RotateAnimation r = new RotateAnimation(ROTATE_FROM, ROTATE_TO, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        r.setDuration(1000);
        r.setRepeatCount(0);
        v.startAnimation(r);
    }

    public void displayInterstitial() {
        // Shows the ad only when a load has completed; otherwise the call does nothing and no new
        // load is requested here.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    public void copyText(String text) {
        // Honeycomb (API 11) added ClipData and android.content.ClipboardManager; older devices
        // fall back to the plain-text android.text.ClipboardManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The context comes from the fragment's root view v, so copyText must only be called
            // after onCreateView has set it.
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Aksara Jawa", text);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

}
