/*
 * Runs the app's activities under Robolectric as a scripted session and prints what a user would
 * see. screens is kept by hand as the back stack: a step acts on the top activity, settle() then
 * collects the intents any screen started, drops finished screens and starts the new ones, and
 * show() prints the ad log, any new toast and the top screen's visible view tree. Once every
 * screen has finished, later steps are skipped.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valridor.getmachinelikespro.Pride_CardLib.CardStackView;
import com.valridor.getmachinelikespro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric, its host here, at the launcher, and uses it as a person would: the
 * steps in -Dsteps, separated by ";", are "tap NAME" (a launcher entry), "back", "add" (the +
 * button), "swipe right", "swipe left", "type TEXT" and "save"; each screen is printed after each
 * step. Not a test: surefire runs it only when named, see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final List<Activity> screens = new ArrayList<Activity>();
    /**
     * The toast printed last, so a toast still latest after later steps is not printed again.
     */
    private Toast lastToast;

    @Test
    public void run() {
        screens.add(Screens.launcher());
        show("start");
        // Without -Dsteps the split gives one empty string, which is skipped, so only the start
        // screen prints.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty() && !screens.isEmpty()) {
                act(top(), step);
                settle();
                show(step);
            }
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1);
    }

    private void act(Activity screen, String step) {
        String[] words = step.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (words[0].equals("tap")) {
            // The cast lets "tap" work only on the launcher; elsewhere it throws
            // ClassCastException.
            Screens.tap((Main_Activity) screen, rest);
        } else if (words[0].equals("back")) {
            // Screens with a back image press it; the launcher, which has none, is finished
            // directly.
            View back = screen.findViewById(R.id.imageView2);
            if (back != null) {
                back.performClick();
            } else {
                screen.finish();
            }
        } else if (words[0].equals("add")) {
            screen.findViewById(R.id.imageView3).performClick();
        } else if (words[0].equals("swipe")) {
            // Anything but "left" swipes right; 0.4 of the width passes CardStackView's
            // quarter-width threshold, so the top card is dropped.
            Screens.swipe(screen, rest.equals("left") ? -0.4f : 0.4f);
        } else if (words[0].equals("type")) {
            ((EditText) screen.findViewById(R.id.tag_text)).setText(rest);
        } else if (words[0].equals("save")) {
            screen.findViewById(R.id.save_button).performClick();
        } else {
            System.out.println("unknown step: " + step);
        }
    }

    /** Starts what the screens started and drops those that finished. */
    private void settle() {
        // Intents are collected from every screen before finished ones are removed, so a screen
        // that started another and then finished, as the editor does after a save, still passes
        // its intent on.
        List<Intent> started = new ArrayList<Intent>();
        for (Activity screen : screens) {
            Intent intent;
            while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
                started.add(intent);
            }
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).isFinishing()) {
                screens.remove(i);
            }
        }
        for (Intent intent : started) {
            screens.add(Screens.start(intent));
        }
        // Lets posted main-looper work, such as an ad load after a show, run even when no screen
        // was started.
        Screens.idle();
    }

    private void show(String step) {
        System.out.println("\n>>> " + step);
        for (String log : logs()) {
            System.out.println("ad: " + log);
        }
        // ShadowToast keeps returning the same latest toast, so comparing with lastToast prints
        // each toast once.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (screens.isEmpty()) {
            System.out.println("(the app is closed)");
            return;
        }
        System.out.println("screen: " + top().getClass().getSimpleName());
        print(top().findViewById(android.R.id.content), "  ");
    }

    private List<String> logs() {
        List<String> shown = new ArrayList<String>();
        // Only InterstitialAd lines are kept; clearing the log afterwards makes each step print
        // just the lines it caused.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            shown.add(item.msg);
        }
        ShadowLog.clear();
        return shown;
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        Drawable background = view.getBackground();
        // Only drawables Robolectric recorded as created from a resource id get a name printed.
        if (background != null && shadowOf(background).getCreatedFromResId() > 0) {
            line += " [" + view.getResources().getResourceEntryName(shadowOf(background).getCreatedFromResId()) + "]";
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof CardStackView) {
            line += " (top card first)";
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean stack = view instanceof CardStackView;
            for (int i = 0; i < group.getChildCount(); i++) {
                // CardStackView adds its top card last, so its children are walked backwards to
                // print the top first.
                print(group.getChildAt(stack ? group.getChildCount() - 1 - i : i), indent + "  ");
            }
        }
    }
}
