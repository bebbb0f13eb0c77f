/*
 * Every screen is reached the way a user would: launcher() builds a fully started Main_Activity,
 * tap() clicks a row by its text, and start() builds whatever activity an intent names. After each
 * start idle() runs the main looper, so posted work such as ad loads has finished before the
 * caller looks.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valridor.getmachinelikespro.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opens the app's screens the way a user reaches them, for the tests and the AppHost. */
public final class Screens {
    private Screens() {
    }

    public static Main_Activity launcher() {
        return Robolectric.buildActivity(Main_Activity.class).setup().get();
    }

    /** Taps the launcher's entry {@code name} and returns the screen it opens. */
    public static Activity open(String name) {
        Main_Activity main = launcher();
        tap(main, name);
        // Each open builds a new launcher, so screens opened in turn share only static state.
        return start(shadowOf(main).getNextStartedActivity());
    }

    public static void tap(Main_Activity main, String name) {
        // Main_Activity sets a bare ListView as its content, the content frame's first child.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // An unknown name gives -1, so the click fails inside Main_Activity's listener instead of
        // here.
        int position = Arrays.asList(main.getResources().getStringArray(R.array.categories)).indexOf(name);
        list.performItemClick(null, position, position);
    }

    /** Starts the activity that {@code intent} names, and lets its delayed work run. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void idle() {
        // Moves the main looper's clock 300 ms ahead and runs every task due by then, including
        // ones posted with no delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The resource names of the cards showing on the stack, the top one first. */
    public static List<String> cards(Activity screen) {
        ViewGroup stack = screen.findViewById(R.id.stackview_main);
        List<String> names = new ArrayList<String>();
        for (int i = stack.getChildCount() - 1; i >= 0; i--) {
            View card = stack.getChildAt(i);
            // Each card is named by the drawable resource Robolectric recorded for its background.
            names.add(screen.getResources().getResourceEntryName(shadowOf(card.getBackground()).getCreatedFromResId()));
        }
        return names;
    }

    /** Drags the top card sideways by {@code fraction} of the stack's width and lets go. */
    public static void swipe(Activity screen, float fraction) {
        View stack = screen.findViewById(R.id.stackview_main);
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 2f;
        // The drag starts at the centre; e.g. 0.4 on a 400 px wide stack ends 160 px over, past
        // the 100 px quarter.
        float to = x + fraction * stack.getWidth();
        long now = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }
}
