/*
 * Robolectric tests that build the Counter activity fresh before each test and check its screen
 * only through view ids. They cover the starting values, how the two pattern spinners set each
 * side's stage count and its singular or plural label, that each anger bar writes only its own
 * number, that the two current buttons swap a highlight colour, and that the settings menu item is
 * consumed. The helpers read text, set both spinners and check all four stage views at once.
 */
package com.midaro.dbztoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterTest {
    private Counter counter;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the views and their
        // listeners exist before any test touches them.
        counter = Robolectric.buildActivity(Counter.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) counter.findViewById(id)).getText().toString();
    }

    /**
     * Positions map straight to the shown number, because position 10 holds "10".
     */
    private void select(int yours, int opp) {
        ((Spinner) counter.findViewById(R.id.your_pat_spinner)).setSelection(yours);
        ((Spinner) counter.findViewById(R.id.opp_pat_spinner)).setSelection(opp);
    }

    private void assertStages(String yours, String yourLabel, String opp, String oppLabel) {
        assertEquals(yours, text(R.id.your_stages));
        assertEquals(yourLabel, text(R.id.your_stages_label));
        assertEquals(opp, text(R.id.opp_stages));
        assertEquals(oppLabel, text(R.id.opp_stages_label));
    }

    @Test
    public void startShowsTheScreenAtOneStageEach() {
        Spinner spinner = (Spinner) counter.findViewById(R.id.opp_pat_spinner);
        assertEquals(11, spinner.getCount());
        assertEquals("10", spinner.getItemAtPosition(10));
        assertEquals("0", text(R.id.your_anger));
        assertEquals("0", text(R.id.opp_anger));
        assertEquals("You", text(R.id.your_btn_current));
        assertEquals("Opponent", text(R.id.opp_btn_current));
        assertStages("1", "Stage", "1", "Stage");
    }

    @Test
    public void higherSideGetsGapPlusOneAndLowerSideZero() {
        select(3, 1);
        assertStages("3", "Stages", "0", "Stages");
        select(1, 3);
        assertStages("0", "Stages", "3", "Stages");
        select(4, 4);
        assertStages("1", "Stage", "1", "Stage");
    }

    @Test
    public void angerBarWritesOnlyItsOwnSide() {
        SeekBar yours = (SeekBar) counter.findViewById(R.id.your_anger_seekbar);
        assertEquals(5, yours.getMax());
        // The max is 5, and progress 4 is shown as "4" with no scaling.
        yours.setProgress(4);
        assertEquals("4", text(R.id.your_anger));
        assertEquals("0", text(R.id.opp_anger));
        ((SeekBar) counter.findViewById(R.id.opp_anger_seekbar)).setProgress(2);
        assertEquals("2", text(R.id.opp_anger));
        assertEquals("4", text(R.id.your_anger));
    }

    @Test
    public void currentButtonHighlightsOneSideAtATime() {
        Button yours = (Button) counter.findViewById(R.id.your_btn_current);
        Button opp = (Button) counter.findViewById(R.id.opp_btn_current);
        // The colours are resolved from framework resources so they can be compared with
        // getCurrentTextColor().
        int blue = counter.getResources().getColor(android.R.color.holo_blue_bright);
        int white = counter.getResources().getColor(android.R.color.white);
        yours.performClick();
        assertEquals(blue, yours.getCurrentTextColor());
        assertEquals(white, opp.getCurrentTextColor());
        opp.performClick();
        assertEquals(blue, opp.getCurrentTextColor());
        assertEquals(white, yours.getCurrentTextColor());
    }

    @Test
    public void menuHoldsSettingsAndConsumesIt() {
        Menu menu = ((Toolbar) counter.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
        // A true result means the item-selection handler reported the settings item as consumed.
        assertTrue(menu.performIdentifierAction(R.id.action_settings, 0));
    }
}
