package com.ap.ksf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.ap.ksf.arabic.ArFactLibrary;
import com.ap.ksf.english.EnFactLibrary;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the fact screens rest on: the fact libraries' cycles and the colour wheel. */
@RunWith(RobolectricTestRunner.class)
public class FactRulesTest {

    /**
     * The draw after a cycle's last fact ends with this suffix. FactScreenTest stores the same id
     * to cover that draw.
     */
    private static final String CYCLE_END = "#123456789";

    @Test
    public void theEnglishLibraryCyclesThroughItsFactsWithoutRepeats() {
        checkCycle(new EnFactLibrary()::getFact);
    }

    @Test
    public void theArabicLibraryCyclesThroughItsFactsWithoutRepeats() {
        checkCycle(new ArFactLibrary()::getArFact);
    }

    /**
     * Within a cycle every fact comes once as a new "text#index"; the draw after the last gives the
     * message, which carries the number of facts, and a fresh cycle follows.
     */
    private static void checkCycle(Supplier<String> draw) {
        // the library's used list is shared by every instance: finish any cycle begun before
        int draws = 0;
        // The bound fails the test rather than spinning if the library never ends a cycle.
        while (!draw.get().endsWith(CYCLE_END)) {
            assertTrue(++draws < 100000);
        }
        Set<String> texts = new HashSet<String>();
        Set<Integer> ids = new HashSet<Integer>();
        String next;
        while (!(next = draw.get()).endsWith(CYCLE_END)) {
            // A fact draw must hold exactly one '#', so a fact text containing '#' fails here.
            String[] parts = next.split("#");
            assertEquals(next, 2, parts.length);
            assertTrue("repeated in a cycle: " + next, texts.add(parts[0]));
            assertTrue(ids.add(Integer.parseInt(parts[1])));
        }
        // The count is the first run of digits before the suffix. For example, "you read 42
        // facts#123456789" gives 42.
        Matcher count = Pattern.compile("\\d+").matcher(next.substring(0, next.length() - CYCLE_END.length()));
        assertTrue(count.find());
        int facts = Integer.parseInt(count.group());
        // No repeats and a count equal to the fact total mean every fact came exactly once.
        assertEquals(facts, texts.size());
        for (int id : ids) {
            assertTrue(id >= 0 && id < facts);
        }
        // After the message a fresh cycle starts, not a second message.
        assertFalse(draw.get().endsWith(CYCLE_END));
    }

    @Test
    public void everyColourOnTheWheelParsesOpaqueAndGetColorPicksAmongThem() {
        ColorWheel wheel = new ColorWheel();
        Set<Integer> colours = new HashSet<Integer>();
        for (String entry : wheel.mColors) {
            int colour = Color.parseColor(entry);
            // parseColor accepts #AARRGGBB, so this rules out a translucent or transparent entry.
            assertEquals(entry, 0xFF, Color.alpha(colour));
            colours.add(colour);
        }
        Set<Integer> drawn = new HashSet<Integer>();
        for (int i = 0; i < 200; i++) {
            int colour = wheel.getColor();
            assertTrue(colours.contains(colour));
            drawn.add(colour);
        }
        // Two or more distinct colours in 200 draws show that getColor does not return a fixed
        // entry.
        assertTrue(drawn.size() > 1);
    }
}
