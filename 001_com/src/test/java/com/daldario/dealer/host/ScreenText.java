/*
 * Reads what a screen, dialog or view shows by walking its view tree depth-first, children in
 * index order, and gathering the trimmed, non-blank texts of visible TextViews. The two find
 * methods walk in that same order and return the first match, by exact text or by type. message()
 * instead looks through Robolectric's record of shown dialogs, newest first, for the app's
 * tv_message view.
 */
package com.daldario.dealer.host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldario.dealer.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: what a screen or dialog shows a person, read off its views (the visible texts,
 * in order, and the app's last message), and the view that shows a text or is of a type, as a
 * person would look for it.
 */
public final class ScreenText {

    private ScreenText() {
    }

    public static List<String> of(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Starting at the decor view covers everything in the activity's window, not only its
        // content view.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** What a dialog shows. */
    public static List<String> of(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** What a view (a list's row...) shows. */
    public static List<String> of(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The text of the app's last toast or message dialog, or null. */
    public static String message() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walking backwards makes the most recently shown dialog win; dialogs without a tv_message
        // view are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView text = (TextView) shown.get(i).findViewById(R.id.tv_message);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    /** The first view at or under this one that shows the text (a popup's button...), or null. */
    public static View find(View view, String text) {
        // The whole text must match exactly, untrimmed; a Button is a TextView, so buttons are
        // found by their label.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view at or under this one of that type (a page's WebView, a popup's wheel...), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // isInstance also matches subclasses, so asking for View returns the starting view itself.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree; the starting view's own ancestors are
        // never checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are blank after trimming are dropped, and kept texts are stored trimmed,
            // so "  OK " is collected as "OK".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
