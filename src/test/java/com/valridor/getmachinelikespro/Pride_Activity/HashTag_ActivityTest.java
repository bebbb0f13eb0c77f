/*
 * Tests HashTag_Activity opened from the launcher: its title, the card set each position gets, the
 * swipes of its CardStackView, and which of its interstitials stay loaded. The card count is read
 * from the private cardAdapter field by reflection, since the stack only ever shows up to three
 * cards.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import com.valridor.getmachinelikespro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HashTag_ActivityTest {

    private static int cardCount(HashTag_Activity screen) throws Exception {
        Field field = HashTag_Activity.class.getDeclaredField("cardAdapter");
        field.setAccessible(true);
        return ((Adapter) field.get(screen)).getCount();
    }

    @Test
    public void categoryFromTheLauncherShowsItsCardsAndBackClosesIt() throws Exception {
        HashTag_Activity screen = (HashTag_Activity) Screens.open("Tags 4");
        TextView title = screen.findViewById(R.id.textView1);
        assertEquals("Tags 4", title.getText().toString());
        // Any typeface other than the default passes; the font itself is not checked.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(19, cardCount(screen));
        assertEquals(Arrays.asList("blue", "yellow", "rama"), Screens.cards(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.imageView3).getVisibility());

        screen.findViewById(R.id.imageView2).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void position20UsesCardSetTwentyAndAnUnknownPositionNoCards() throws Exception {
        // "Tags 21" is position 20, and its card set holds 18 cards.
        assertEquals(18, cardCount((HashTag_Activity) Screens.open("Tags 21")));

        // No launcher entry has position 22, so the intent is built by hand; it must give an empty
        // stack, not an error.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashTag_Activity.class)
                .putExtra("pos", 22).putExtra("name", "None");
        HashTag_Activity screen = (HashTag_Activity) Screens.start(intent);
        assertEquals(0, cardCount(screen));
        assertEquals(Collections.emptyList(), Screens.cards(screen));
    }

    @Test
    public void swipesToEitherSideBringTheNextCardsUntilNoneIsLeft() {
        HashTag_Activity screen = (HashTag_Activity) Screens.open("Tags 1");
        Screens.swipe(screen, 0.4f);
        assertEquals(Arrays.asList("yellow", "rama", "dark_green"), Screens.cards(screen));
        Screens.swipe(screen, -0.4f);
        // A left swipe drops a card too: only the distance matters, not the side.
        assertEquals("rama", Screens.cards(screen).get(0));
        // Ten swipes in all use up every card; on an empty stack CardStackView returns false, so
        // extra swipes change nothing.
        for (int i = 2; i < 10; i++) {
            Screens.swipe(screen, 0.4f);
        }
        assertEquals(Collections.emptyList(), Screens.cards(screen));
    }

    @Test
    public void aShortDragPutsTheTopCardBack() {
        HashTag_Activity screen = (HashTag_Activity) Screens.open("Tags 1");
        // 0.2 of the width is under the quarter-width threshold, so the card returns.
        Screens.swipe(screen, 0.2f);
        assertEquals(Arrays.asList("blue", "yellow", "rama"), Screens.cards(screen));
        ViewGroup stack = screen.findViewById(R.id.stackview_main);
        assertEquals(0f, stack.getChildAt(stack.getChildCount() - 1).getTranslationX(), 0f);
    }

    @Test
    public void onlyTheInterstitialOfTheOpenedPositionIsShown() {
        // Each screen owns its interstitials, so the ad used on the position-11 screen must leave
        // the later screens' ads loaded.
        Screens.open("Tags 12");
        HashTag_Activity four = (HashTag_Activity) Screens.open("Tags 5");
        // Position 4 showed adAtFour, which show() in InterstitialAd marks as no longer loaded;
        // the rest stay loaded.
        assertFalse(four.adAtFour.isLoaded());
        assertTrue(four.adAtEight.isLoaded() && four.adAtEleven.isLoaded() && four.adAtFifteen.isLoaded());

        HashTag_Activity seven = (HashTag_Activity) Screens.open("Tags 8");
        // Position 7 matches none of the four, so none was shown.
        assertTrue(seven.adAtFour.isLoaded() && seven.adAtEight.isLoaded());
        assertTrue(seven.adAtEleven.isLoaded() && seven.adAtFifteen.isLoaded());
    }
}
