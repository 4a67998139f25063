/*
 * Keeps a fixed, ordered catalogue of the light presets, built once when the class loads. Callers
 * can look a preset up by label, list all labels, or store every preset through JugglingDatabase.
 * The preset instances are static and shared, so a lookup returns the same object each time, and
 * changing its fields changes it for every caller. Registration order is also the order of
 * getPatternNames and of the database inserts.
 */
package at.sellafen.jugglingapp.ball;

import android.database.sqlite.SQLiteDatabase;

import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternLibrary {

    /**
     * Each preset is built once here and shared by every lookup.
     */
    private static final LightPreset NONE = new NonePattern();
    private static final LightPreset RAINBOW = new RainbowPattern();
    private static final LightPreset HEMISPHERE = new HemispherePattern();
    private static final LightPreset FAST_RAINBOW = new FastRainbowPreset();
    private static final LightPreset FAST_HEMISPHERE = new FastHemispherePreset();
    private static final LightPreset ULTRA_RAINBOW = new UltraRainbowPreset();
    private static final LightPreset ULTRA_HEMISPHERE = new UltraHemispherePreset();

    private static final LightPreset SLOW_STROBOSCOPE = new SlowStroboscopePreset();
    private static final LightPreset STROBOSCOPE = new StroboscopePreset();

    private static final LightPreset RED_COLOR_FLASH = new RedColorFlashPattern();
    private static final LightPreset BLUE_COLOR_FLASH = new BlueColorFlashPattern();
    private static final LightPreset GREEN_COLOR_FLASH = new GreenColorFlashPattern();
    private static final LightPreset RANDOM_COLOR = new RandomColorPattern();
    private static final LightPreset RANDOM_HEMISPHERE = new RandomHemispherePattern();

    private static final LightPreset MAGIC_HANDS_BLUE = new MagicHandsBluePattern();
    private static final LightPreset MAGIC_HANDS_RED = new MagicHandsRedPattern();
    private static final LightPreset MAGIC_HANDS_GREEN = new MagicHandsGreenPattern();
    private static final LightPreset MAGIC_HANDS_RANDOM = new MagicHandsRandomPattern();

    /**
     * Declared after the preset fields because static initialisers run in textual order;
     * registerPatterns therefore sees them non-null. Moving this line above them would fill the
     * list with nulls.
     */
    private static PatternLibrary INSTANCE = new PatternLibrary();

    /**
     * Raw list holding LightPreset objects only, so every read casts to LightPreset.
     */
    private List patterns;

    private PatternLibrary() {
        patterns = new ArrayList<>();
        registerPatterns();
    }

    public static PatternLibrary getInstance() {
        return INSTANCE;
    }

    /**
     * The order here fixes each name's index in getPatternNames, with NONE at index 0.
     */
    private void registerPatterns() {
        patterns.add(NONE);
        patterns.add(RAINBOW);
        patterns.add(HEMISPHERE);
        patterns.add(FAST_RAINBOW);
        patterns.add(FAST_HEMISPHERE);
        patterns.add(ULTRA_RAINBOW);
        patterns.add(ULTRA_HEMISPHERE);

        patterns.add(SLOW_STROBOSCOPE);
        patterns.add(STROBOSCOPE);

        patterns.add(RED_COLOR_FLASH);
        patterns.add(BLUE_COLOR_FLASH);
        patterns.add(GREEN_COLOR_FLASH);
        patterns.add(RANDOM_COLOR);
        patterns.add(RANDOM_HEMISPHERE);

        patterns.add(MAGIC_HANDS_BLUE);
        patterns.add(MAGIC_HANDS_RED);
        patterns.add(MAGIC_HANDS_GREEN);
        patterns.add(MAGIC_HANDS_RANDOM);
    }

    /**
     * Linear scan that returns the first preset whose label equals the argument, or null if none
     * does. A null label matches nothing, because equals(null) is false.
     */
    public LightPreset findPattern(String label) {
        for (Iterator it = patterns.iterator(); it.hasNext(); ) {
            LightPreset preset = (LightPreset) it.next();
            if (preset.label.equals(label))
                return preset;
        }
        return null;
    }

    /**
     * Inserts each preset into the given database in registration order, passing db on so the
     * inserts use the caller's open database.
     */
    public void saveAll(SQLiteDatabase db) {
        for (Iterator it = patterns.iterator(); it.hasNext(); ) {
            LightPreset preset = (LightPreset) it.next();
            JugglingDatabase.getInstance().insertBallEffect(preset, db);
        }
    }

    /**
     * Builds a new array on each call, so callers may change it without affecting the library; for
     * example, names[0] is "None".
     */
    public String[] getPatternNames() {
        String[] names = new String[patterns.size()];
        for (int i = 0; i < patterns.size(); i++) {
            names[i] = ((LightPreset)patterns.get(i)).label;
        }
        return names;
    }


}
