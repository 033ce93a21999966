/*
 * Two spinners, both filled from the same list, compare the positions chosen for your side and the
 * opponent. After each selection, calculatePAT reads both positions and writes a count and a
 * singular or plural label for each side into four text views held as fields. Two seek bars each
 * copy their progress into a matching text view. Two buttons work as a pair: clicking one turns it
 * blue and the other white.
 */
package com.midaro.dbztoolbox;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public class Counter extends ActionBarActivity {
    /**
     * Kept as fields because calculatePAT reads both spinners no matter which one changed.
     */
    private Spinner yourSpinner, oppSpinner;
    /**
     * The count and label views that calculatePAT writes. They are assigned before any listener is
     * attached, so a selection callback never finds them null.
     */
    private TextView yourStages, oppStages, yourStagesLabel, oppStagesLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter);

        yourStages = (TextView) findViewById(R.id.your_stages);
        yourStagesLabel = (TextView) findViewById(R.id.your_stages_label);
        oppStages = (TextView) findViewById(R.id.opp_stages);
        oppStagesLabel = (TextView) findViewById(R.id.opp_stages_label);

        // Declared final so the anonymous listener can capture it. fromUser is ignored, so a
        // change made in code updates the text just like a drag.
        final TextView oppAnger = (TextView) findViewById(R.id.opp_anger);
        SeekBar oppSeekBar = (SeekBar) findViewById(R.id.opp_anger_seekbar);
        oppSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                oppAnger.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        final TextView yourAnger = (TextView) findViewById(R.id.your_anger);
        SeekBar yourSeekbar = (SeekBar) findViewById(R.id.your_anger_seekbar);
        yourSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                yourAnger.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        yourSpinner = (Spinner) findViewById(R.id.your_pat_spinner);
        // Both spinners load the same array resource, so a position means the same rank on each
        // side and the index difference is meaningful. Each spinner gets its own adapter instance.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.pat_items, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        yourSpinner.setAdapter(adapter);
        yourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Runs whichever spinner changed, and reads the current positions of both, so the
                // two results always stay consistent with each other.
                calculatePAT();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        oppSpinner = (Spinner) findViewById(R.id.opp_pat_spinner);
        adapter = ArrayAdapter.createFromResource(this,
                R.array.pat_items, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        oppSpinner.setAdapter(adapter);
        oppSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                calculatePAT();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // Final so each click handler can recolour the other button. Until the first click,
        // neither colour is changed here.
        final Button oppBtnCurrent = (Button) findViewById(R.id.opp_btn_current);
        final Button yourBtnCurrent = (Button) findViewById(R.id.your_btn_current);
        oppBtnCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oppBtnCurrent.setTextColor(getResources().getColor(android.R.color.holo_blue_bright));
                yourBtnCurrent.setTextColor(getResources().getColor(android.R.color.white));
            }
        });

        yourBtnCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yourBtnCurrent.setTextColor(getResources().getColor(android.R.color.holo_blue_bright));
                oppBtnCurrent.setTextColor(getResources().getColor(android.R.color.white));
            }
        });

        // Both sides start at position 1, so the first result is 1 Stage each. The starting
        // selections are set last, once both spinners are assigned and every listener is attached.
        yourSpinner.setSelection(1);
        oppSpinner.setSelection(1);
    }

    /**
     * Each side's count is its own position minus the other's, plus one, or 0 if that difference
     * is negative. Example: your position 3 and opponent 1 give your side 3 "Stages" and the
     * opponent 0 "Stages". Equal positions give both sides 1 "Stage".
     */
    private void calculatePAT() {
        int yourIndex = yourSpinner.getSelectedItemPosition();
        int oppIndex = oppSpinner.getSelectedItemPosition();

        int yourPowerStageDamage = yourIndex - oppIndex;
        // A negative difference means the other side's position is higher. The count is 0, and the
        // label uses the plural.
        if (yourPowerStageDamage < 0) {
            yourStages.setText(String.valueOf(0));
            yourStagesLabel.setText("Stages");
        } else {
            yourStages.setText(String.valueOf(yourPowerStageDamage + 1));
            // This branch always shows a count of at least 1, so the singular label appears only
            // when the positions are equal.
            if (yourPowerStageDamage + 1 > 1) {
                yourStagesLabel.setText("Stages");
            } else {
                yourStagesLabel.setText("Stage");
            }
        }

        // This difference is the exact negative of yourPowerStageDamage. So either both sides show
        // 1, or exactly one side shows 0.
        int oppPowerStageDamage = oppIndex - yourIndex;
        if (oppPowerStageDamage < 0) {
            oppStages.setText(String.valueOf(0));
            oppStagesLabel.setText("Stages");
        } else {
            oppStages.setText(String.valueOf(oppPowerStageDamage + 1));
            if (oppPowerStageDamage + 1 > 1) {
                oppStagesLabel.setText("Stages");
            } else {
                oppStagesLabel.setText("Stage");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.counter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item is consumed here with no further action; every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
