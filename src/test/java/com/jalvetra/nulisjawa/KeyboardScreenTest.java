/*
 * Robolectric tests of KeyboardJawaActivity on its own: every key changes the Unicode text, delete
 * and clear edit it, and save and copy reuse ConvertScreenTest's checks of the PNG, the clipboard
 * and the snackbar.
 */
package com.jalvetra.nulisjawa;

import static com.jalvetra.nulisjawa.ConvertScreenTest.assertCopied;
import static com.jalvetra.nulisjawa.ConvertScreenTest.assertSaveFails;
import static com.jalvetra.nulisjawa.ConvertScreenTest.assertSaved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class KeyboardScreenTest {

    KeyboardJawaActivity activity;
    TextView unicode;
    TextView latin;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(KeyboardJawaActivity.class).setup().get();
        unicode = activity.findViewById(R.id.textViewResultUnicode);
        latin = activity.findViewById(R.id.textViewResult);
    }

    @Test
    public void everyKeyChangesTheText() {
        // The keys are taken as the children of ha's parent, so a key placed elsewhere would
        // escape this test.
        ViewGroup keys = (ViewGroup) activity.findViewById(R.id.ha).getParent();
        // Adding or removing a key in that layout means this count must change too.
        assertEquals(92, keys.getChildCount());
        for (int i = 0; i < keys.getChildCount(); i++) {
            String before = unicode.getText().toString();
            keys.getChildAt(i).performClick();
            // The key's resource name is the failure message, naming the key that left the text
            // unchanged.
            assertNotEquals(activity.getResources().getResourceEntryName(keys.getChildAt(i).getId()),
                    before, unicode.getText().toString());
        }
    }

    @Test
    public void deleteRemovesOneCharacterAndClearEmpties() {
        activity.findViewById(R.id.imageButtonDelete).performClick();
        // With no letters typed, the Unicode text still has a character at each end, and delete
        // leaves them.
        assertEquals("꧋꧉", unicode.getText().toString());

        activity.findViewById(R.id.ha).performClick();
        activity.findViewById(R.id.na).performClick();
        // Delete drops only the last letter, na, from both the Unicode and the Latin text.
        activity.findViewById(R.id.imageButtonDelete).performClick();
        assertEquals("꧋ꦲ꧉", unicode.getText().toString());
        assertEquals("ha", latin.getText().toString());

        activity.findViewById(R.id.imageButtonClear).performClick();
        assertEquals("꧋꧉", unicode.getText().toString());
        assertEquals("", latin.getText().toString());
    }

    @Test
    public void writesSavesAndCopies() {
        activity.findViewById(R.id.ha).performClick();
        activity.findViewById(R.id.na).performClick();
        activity.findViewById(R.id.ca).performClick();
        assertEquals("꧋ꦲꦤꦕ꧉", unicode.getText().toString());
        assertEquals("hanaca", latin.getText().toString());

        activity.findViewById(R.id.buttonSave).performClick();
        // The saved file is named after the Latin text.
        assertSaved(activity, "hanaca.png");

        activity.findViewById(R.id.buttonCopy).performClick();
        assertCopied(activity, "꧋ꦲꦤꦕ꧉");
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws IOException {
        assertSaveFails(activity, R.id.buttonSave);
    }
}
