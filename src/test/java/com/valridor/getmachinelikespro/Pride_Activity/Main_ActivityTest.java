/*
 * Tests that a launcher tap sends HashTag_Activity the row index as "pos" and the row text as
 * "name"; "Custom Tags" must be index 21, the position the custom-tags code checks.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

    @Test
    public void tappingAnEntryOpensItsCategory() {
        Main_Activity main = Screens.launcher();
        Screens.tap(main, "Tags 4");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HashTag_Activity.class.getName(), intent.getComponent().getClassName());
        // The fourth row gives 3; the default -1 makes a missing extra fail.
        assertEquals(3, intent.getIntExtra("pos", -1));
        assertEquals("Tags 4", intent.getStringExtra("name"));

        Screens.tap(main, "Custom Tags");
        assertEquals(21, shadowOf(main).getNextStartedActivity().getIntExtra("pos", -1));
    }
}
