/*
 * Looks up the localized label for a measurement Unit in a fixed map of string resource ids filled
 * at class load.
 */
package at.sellafen.jugglingapp.gui.utils;

import android.content.Context;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.Unit;

import java.util.HashMap;
import java.util.Map;

public final class UnitLabels {

    private static Map unitLabels = new HashMap();

    static {
        unitLabels.put(Unit.COUNT, Integer.valueOf(R.string.unit_count));
        unitLabels.put(Unit.SECONDS, Integer.valueOf(R.string.unit_seconds));
        unitLabels.put(Unit.CENTIMETER, Integer.valueOf(R.string.unit_centimeter));
    }

    public static String getUnitLabel(final Unit aUnit, final Context aContext) {
        // Returns null instead of throwing when the unit has no entry or when no Context is given.
        if (unitLabels.containsKey(aUnit) && aContext != null) {
            return aContext.getString(((Integer) unitLabels.get(aUnit)).intValue());
        } else {
            return null;
        }
    }
}
