/*
 * Runs the app once from start to finish as a script rather than a set of checks. It starts the
 * local server and builds the splash activity, then prints and accepts its consent dialog. It
 * waits for the agreement link to be cached and for the splash delay to pass. Then it builds and
 * prints whatever activity the splash started. print walks the view tree depth first and writes
 * one line for each visible view that has text or a content description.
 */
package com.nortara.logistics.cuochi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nortara.logistics.cuochi.acvitity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import unnamed.LocalStore;

/**
 * The README's start command (not one of the tests): starts the stand-in server, launches the
 * launcher activity through the real BaseApp, agrees to the consent dialog and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StandInServer.start(StandInServer.PORT);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("== " + splash.getClass().getSimpleName() + ", dialog:");
        print(consent.getWindow().getDecorView(), "  ");
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting consent leads to the agreement links being fetched. ParcelTest.await polls the
        // main looper until the app link is stored, or until about five seconds pass.
        ParcelTest.await(() -> !LocalStore.getString("app_user_agreement").isEmpty());
        // Advances the main looper by three seconds of clock time, the same wait StartTest uses
        // before the splash's next screen is started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("agreements: " + LocalStore.getString("privacy_user_agreement") + " " + LocalStore.getString("app_user_agreement"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded by name from the intent's component, so whichever activity the
        // splash chose is built, with that intent as its start intent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + main.getClass().getSimpleName() + ":");
        print(main.getWindow().getDecorView(), "  ");
        StandInServer.stop();
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with all its children, so a hidden subtree prints
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            // Children get the same indent as their parent, so the output is a flat list rather
            // than a nested tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
