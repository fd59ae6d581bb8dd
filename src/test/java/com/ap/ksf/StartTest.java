/*
 * Checks that the application Robolectric runs is ApplicationFact, and that its start-up wrote
 * exactly two "Parse" log lines, initialisation and then the push target, in that order. It then
 * launches TrueFactActivity and expects the ready text. It presses new fact and idles one second
 * so the fade runs and a fact replaces that text.
 */
package com.ap.ksf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.ap.ksf.english.TrueFactActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app as it starts: ApplicationFact sets up Parse, and the launcher shows a fact a press. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theAppStartsOnTheEnglishScreenAndShowsAFactOnAPress() {
        assertSame(ApplicationFact.class, RuntimeEnvironment.getApplication().getClass());
        List<String> parse = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Parse")) {
            parse.add(item.msg);
        }
        // The list must match exactly, so any extra or reordered Parse log line fails the test.
        assertEquals(List.of("initialized for application Application_ID",
                "pushes open " + TrueFactActivity.class.getName()), parse);

        TrueFactActivity activity = Robolectric.setupActivity(TrueFactActivity.class);
        TextView factText = activity.findViewById(R.id.factText);
        String ready = factText.getText().toString();
        assertEquals(activity.getString(R.string.ready_text), ready);

        activity.findViewById(R.id.newFact).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        String fact = factText.getText().toString();
        assertNotEquals(ready, fact);
        // The fact must be non-empty, and the absence of '#' shows the "text#index" form was split
        // before display.
        assertFalse(fact.isEmpty() || fact.contains("#"));
    }
}
