/*
 * Tests the custom-tags flow: tags saved in the file custom_tag in the app's files dir are listed
 * as cards, or a hint shows when there are none, + opens the editor, and Save appends to the store
 * and reopens the list. Robolectric only records the activities a click starts, so the helpers
 * start each recorded intent themselves to move from screen to screen.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valridor.getmachinelikespro.R;
import com.valridor.getmachinelikespro.tags.TagStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTagsTest {

    /** The texts of the cards showing on the stack, the top one first. */
    private static List<String> cardTexts(Activity screen) {
        // Each card is read as a TextView, the view CardAdapter inflates.
        ViewGroup stack = screen.findViewById(R.id.stackview_main);
        List<String> texts = new ArrayList<String>();
        for (int i = stack.getChildCount() - 1; i >= 0; i--) {
            texts.add(((TextView) stack.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Presses + on the list and returns the editor it opens. */
    private static CustomCard_Activity openEditor(Activity list) {
        list.findViewById(R.id.imageView3).performClick();
        // Opening the editor must also finish the list screen.
        assertTrue(list.isFinishing());
        return (CustomCard_Activity) Screens.start(shadowOf(list).getNextStartedActivity());
    }

    /** Types {@code tag} in the editor, presses Save and returns the list it opens. */
    private static Activity save(CustomCard_Activity editor, String tag) {
        ((EditText) editor.findViewById(R.id.tag_text)).setText(tag);
        editor.findViewById(R.id.save_button).performClick();
        // The list shown after a save is a new activity, so its cards reflect the store as saved.
        return Screens.start(shadowOf(editor).getNextStartedActivity());
    }

    private static void saveTags(int count) throws Exception {
        // Writes what TagStore reads, UTF-8 with one tag per line; e.g. a count of 2 writes
        // "#tag0" and "#tag1".
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "custom_tag"));
        for (int i = 0; i < count; i++) {
            out.write(("#tag" + i + "\n").getBytes("UTF-8"));
        }
        out.close();
    }

    @Test
    public void theListShowsTheSavedTagsInOrderOrTheHint() throws Exception {
        Activity empty = Screens.open("Custom Tags");
        // With no saved tags the stack is hidden and the hint shows, yet + stays.
        assertEquals(View.GONE, empty.findViewById(R.id.stackview_main).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());
        assertEquals("Press the \"+\" button on top to add Custom Tags",
                ((TextView) empty.findViewById(R.id.textView2)).getText().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imageView3).getVisibility());

        saveTags(2);
        Activity list = Screens.open("Custom Tags");
        assertEquals(View.VISIBLE, list.findViewById(R.id.stackview_main).getVisibility());
        assertEquals(Arrays.asList("#tag0", "#tag1"), cardTexts(list));
        // Two tags get the first two drawables, blue and yellow, one per tag in order.
        assertEquals(Arrays.asList("blue", "yellow"), Screens.cards(list));
    }

    @Test
    public void tagsAddedInTheEditorAreListedAndKept() {
        Activity list = save(openEditor(Screens.open("Custom Tags")), "#sun #sea");
        assertEquals("Custom Tags", ((TextView) list.findViewById(R.id.textView1)).getText().toString());
        assertEquals(Arrays.asList("#sun #sea"), cardTexts(list));

        save(openEditor(list), "#city");
        // Opening the list afresh from the launcher shows both tags in the order added, so the
        // second save appended rather than replaced.
        assertEquals(Arrays.asList("#sun #sea", "#city"), cardTexts(Screens.open("Custom Tags")));
    }

    @Test
    public void savingBlanksOrFailingToWriteSavesNothing() {
        CustomCard_Activity editor = openEditor(Screens.open("Custom Tags"));
        ((EditText) editor.findViewById(R.id.tag_text)).setText("   ");
        editor.findViewById(R.id.save_button).performClick();
        assertEquals("Please write a tag first", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // A store under a folder that does not exist makes save() throw, taking the rollback path.
        HashTag_Activity.tagStore = new TagStore(editor, "/nonexistent/folder", "custom_tag");
        ((EditText) editor.findViewById(R.id.tag_text)).setText("#sun");
        editor.findViewById(R.id.save_button).performClick();
        assertEquals("The tag could not be saved", ShadowToast.getTextOfLatestToast());
        // The rolled-back add leaves the in-memory list empty, and no list screen was started.
        assertTrue(HashTag_Activity.tagStore.getTags().isEmpty());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(0, Screens.cards(Screens.open("Custom Tags")).size());
    }

    @Test
    public void plusShowsTheAdAndAtThirtyTagsOpensNoEditor() throws Exception {
        // Thirty saved tags: + must give the toast below and start no editor.
        saveTags(30);
        Activity list = Screens.open("Custom Tags");
        // Clearing the log first makes the count below cover only this click.
        ShadowLog.clear();
        list.findViewById(R.id.imageView3).performClick();
        assertEquals("You Are not Created Any more Custom Card..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // One log line means the ad was shown once, even though the click opened no editor.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
