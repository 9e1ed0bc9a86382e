/*
 * Checks which tab and fragment the main screen shows for a given start intent. It also checks
 * that, after the activity is recreated, only the chosen tab's fragment is visible in the
 * container. commemorationTab and openCommemorationTab are shared with the other test classes,
 * which begin from the screen started with an open_tab extra of 1.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.nortara.logistics.cuochi.acvitity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CommemorationDayFragment;
import unnamed.HomeFragment;

/** The main screen opens the commemoration tab when an alarm asks for it, with its empty list. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** The main screen started as an alarm starts it, on the commemoration tab. */
    static ActivityController<MainActivity> commemorationTab() {
        // An open_tab value of 1 selects the commemoration tab, as alarmExtraOpensCommemorationTab
        // checks. setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_tab", 1)).setup();
    }

    /**
     * Returns the activity itself, for callers that do not need to drive its lifecycle any
     * further.
     */
    static MainActivity openCommemorationTab() {
        return commemorationTab().get();
    }

    @Test
    public void alarmExtraOpensCommemorationTab() {
        MainActivity activity = openCommemorationTab();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main_commemoration)).isChecked());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof CommemorationDayFragment);
        // With no days saved, the empty placeholder is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_commemoration_day_empty).getVisibility());
    }

    @Test
    public void afterARotationOnlyTheChosenTabShows() {
        // recreate destroys and rebuilds the activity as a configuration change would. Fragments
        // restored by the fragment manager then exist alongside any the new activity adds.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        activity.findViewById(R.id.rb_main_commemoration).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // For every fragment, being shown in main_container must match being the commemoration
            // fragment. A restored tab left visible, or a hidden commemoration tab, fails this
            // check.
            assertEquals(tab.getId() == R.id.main_container && !tab.isHidden(), tab instanceof CommemorationDayFragment);
        }
    }

    @Test
    public void plainStartOpensParcelTab() {
        // Without the extra, the home radio button is checked and HomeFragment fills the
        // container.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main_home)).isChecked());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
    }
}
