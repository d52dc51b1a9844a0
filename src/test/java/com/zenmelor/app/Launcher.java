/*
 * Builds Main through Robolectric's full setup (create, start, resume) and prints one line for the
 * action bar, then one line per view beneath R.id.warp. The views are printed depth first,
 * indented two spaces per level. Each line gives the view's class, a solid background colour if it
 * has one, and, for a WebView, the last URL handed to it.
 */
package com.zenmelor.app;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the real Main and this prints what its screen holds. No test; the
 * README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        System.out.println("action bar showing: " + main.getSupportActionBar().isShowing());
        print(main.findViewById(R.id.warp),"");
    }

    private void print(View v,String indent) {
        String line = indent + v.getClass().getName();
        if(v.getBackground() instanceof ColorDrawable) {
            // %08X prints the ARGB int as eight hex digits, so opaque white shows as #FFFFFFFF.
            line += String.format(" background #%08X",((ColorDrawable) v.getBackground()).getColor());
        }
        if(v instanceof WebView) {
            line += " loading " + shadowOf((WebView) v).getLastLoadedUrl();
        }
        System.out.println(line);
        // A WebView is itself a ViewGroup, but its children are skipped so only the app's own
        // layout is walked.
        if(v instanceof ViewGroup && !(v instanceof WebView)) {
            for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i),indent + "  ");
            }
        }
    }
}
