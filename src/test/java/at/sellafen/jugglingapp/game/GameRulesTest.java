/*
 * Plays the reach-your-goal game by feeding ball states straight into the engine, and passes a
 * setting through a Bundle and Parcel round trip. The game is set up with settings, rules rebuilt,
 * then a throw starts the round. Catches follow, and the session outcome is checked after each
 * one.
 */
package at.sellafen.jugglingapp.game;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.sellafen.jugglingapp.ball.DeviceState;
import at.sellafen.jugglingapp.ball.MotionType;

/** The rules of the game engine's reach-your-goal game. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    /**
     * Each call sends one state from the same ball address, so successive calls form one ball's
     * sequence of throws and catches; returns the game for chaining.
     */
    private static Game play(Game game, MotionType type, float height) {
        DeviceState state = new DeviceState();
        state.setMode(type);
        state.setHeight(height);
        state.setAddress("ball");
        game.onStateChanged(state);
        return game;
    }

    /** Only a minimum height of 50 cm, no catches goal. */
    private static Game minimumHeightGoal() {
        Game game = new ReachYourGoalGame();
        // A catches goal of 0 leaves the minimum height as the only goal.
        game.applySetting(new NumericalSetting(SettingKey.CATCHES, 0, SettingOptions.CATCHES_CHOICES, Unit.COUNT));
        game.applySetting(new NumericalSetting(SettingKey.MIN_HEIGHT, 50, SettingOptions.MIN_HEIGHT_CHOICES, Unit.CENTIMETER));
        // Rules are rebuilt after both settings are applied and before any state arrives.
        game.rebuildRules();
        // The throw at height 0 opens a round without any catch.
        return play(game, MotionType.eThrow, 0);
    }

    @Test
    public void aMinimumHeightGoalIsMetByACatchAtThatHeightNotBefore() {
        Game low = minimumHeightGoal();
        assertEquals(Outcome.UNKNOWN, low.getCurrentSession().getOutcome());
        // 40 cm is below the 50 cm minimum, so the outcome stays unknown.
        play(low, MotionType.eCatch, 40);
        assertEquals(Outcome.UNKNOWN, low.getCurrentSession().getOutcome());

        // 60 cm meets the 50 cm minimum with the first catch.
        Game high = play(minimumHeightGoal(), MotionType.eCatch, 60);
        assertEquals(Outcome.SUCCEEDED, high.getCurrentSession().getOutcome());
        low.stop();
        high.stop();
    }

    @Test
    public void aSettingHandedOnInABundleKeepsItsKeyAndValue() {
        Bundle bundle = new Bundle();
        bundle.putInt("numberBalls", 2);
        bundle.putParcelable("changedSetting", new NumericalSetting(SettingKey.CATCHES, 20, SettingOptions.CATCHES_CHOICES, Unit.COUNT));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; without this, the read starts past the written
        // data.
        parcel.setDataPosition(0);
        // The test class loader is passed so the bundle can rebuild the app's own `Parcelable`
        // type.
        Setting read = parcel.readBundle(getClass().getClassLoader()).getParcelable("changedSetting");
        assertEquals(SettingKey.CATCHES, read.getKey());
        assertEquals(20, read.getValue());
    }
}
