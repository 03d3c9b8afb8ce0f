/*
 * Robolectric tests of the converter screen through MainActivity's real views. They cover
 * launching, opening and leaving the keyboard screen, the banner, conversion by button and by
 * Enter, saving and copying. The static helpers check the saved file, the clipboard and the
 * snackbar text, and KeyboardScreenTest reuses them.
 */
package com.jalvetra.nulisjawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ConvertScreenTest {

    MainActivity activity;

    @Before
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built from the intent the package manager gives for the app's launcher, as the system
        // would start it.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void startsOnConvertScreenAndOpensKeyboard() {
        assertTrue(activity.findViewById(R.id.layoutConvert).isShown());

        activity.findViewById(R.id.buttonKeyboard).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardJawaActivity.class.getName(), started.getComponent().getClassName());

        KeyboardJawaActivity keyboard =
                Robolectric.buildActivity(KeyboardJawaActivity.class, started).setup().get();
        // The action bar's home item must finish the keyboard screen.
        keyboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(keyboard.isFinishing());
    }

    @Test
    public void bannerHidesOnceTheAdFailsToLoad() {
        // Running the main looper delivers the failure the stub AdView posts from loadAd; only
        // then can the app hide the banner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void convertsByButtonByEnterAndWithMurda() {
        EditText input = activity.findViewById(R.id.editTextInputLatin);
        ImageView image = activity.findViewById(R.id.imageViewResult);
        TextView unicode = activity.findViewById(R.id.textViewHasilUnicode);
        // The old bitmap is kept so that the check below proves convert put a new one in the image
        // view, not just new text.
        Object before = ((BitmapDrawable) image.getDrawable()).getBitmap();

        input.setText("aksara jawa");
        activity.findViewById(R.id.buttonConvert).performClick();
        assertEquals("ꦲꦏ꧀ꦱꦫ ꦗꦮ", unicode.getText().toString());
        assertNotSame(before, ((BitmapDrawable) image.getDrawable()).getBitmap());

        input.setText("jawa");
        // Enter pressed in the input converts too, without the button.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("ꦗꦮ", unicode.getText().toString());

        ((CheckBox) activity.findViewById(R.id.checkBoxMurda)).setChecked(true);
        input.setText("Nini");
        activity.findViewById(R.id.buttonConvert).performClick();
        assertEquals("ꦟꦶꦤꦶ", unicode.getText().toString());
    }

    @Test
    public void savesThePngAndCopiesTheUnicode() {
        ((EditText) activity.findViewById(R.id.editTextInputLatin)).setText("aksara jawa");

        activity.findViewById(R.id.imageButtonSave).performClick();
        // The file name is the input with its space turned into a hyphen.
        assertSaved(activity, "aksara-jawa.png");

        activity.findViewById(R.id.imageButtonSalin).performClick();
        assertCopied(activity, "ꦲꦏ꧀ꦱꦫ ꦗꦮ");
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws IOException {
        assertSaveFails(activity, R.id.imageButtonSave);
    }

    /**
     * Callers must not yet have a NulisAksaraJawa entry in external storage, or createNewFile
     * returns false and the assertion stops the test.
     */
    static void assertSaveFails(Activity activity, int saveButton) throws IOException {
        // A plain file where the folder should be: the PNG can't be opened.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "NulisAksaraJawa").createNewFile());
        activity.findViewById(saveButton).performClick();
        assertSnackbar(activity, "Gambar gagal disimpan.");
    }

    static void assertSaved(Activity activity, String name) {
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "NulisAksaraJawa/" + name).length() > 0);
        assertSnackbar(activity, "Gambar disimpan di folder NulisAksaraJawa.");
    }

    static void assertCopied(Activity activity, String unicode) {
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(unicode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertSnackbar(activity, "Teks disalin.");
    }

    static void assertSnackbar(Activity activity, String text) {
        // Idles the main looper first, so work posted by the click and the snackbar it shows have
        // run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(text, snackbar.getText().toString());
    }
}
