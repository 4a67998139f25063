package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.await;
import static at.sellafen.jugglingapp.gui.AppScreens.back;
import static at.sellafen.jugglingapp.gui.AppScreens.connect;
import static at.sellafen.jugglingapp.gui.AppScreens.opens;
import static at.sellafen.jugglingapp.gui.AppScreens.quit;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static at.sellafen.jugglingapp.gui.AppScreens.throwAndCatch;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.fragments.AchievementsFragment;
import at.sellafen.jugglingapp.gui.fragments.ConnectFragment;
import at.sellafen.jugglingapp.gui.fragments.PlayFragment;
import at.sellafen.jugglingapp.gui.fragments.StatisticsFragment;
import at.sellafen.jugglingapp.gui.fragments.TrainingFragment;
import host.StandInBall;

/** Throws and catches of a connected stand-in ball, as the home screen and a game count them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BallPlayTest {
    @After
    public void tearDown() {
        quit();
    }

    @Test
    public void catchesReachTodaysFiguresAndTheRunningGame() {
        StandInBall ball = new StandInBall();
        MainActivity activity = start();
        opens(activity, R.id.layout_tile_set, ConnectFragment.class);
        connect(activity, ball);
        back(activity);
        TextView todaysCatches = activity.findViewById(R.id.text_tile_today_catch_value);
        assertEquals("0x", todaysCatches.getText().toString());

        throwAndCatch(ball, 2);
        await("two catches today", () -> todaysCatches.getText().toString().equals("2x"));

        opens(activity, R.id.layout_tile_play, PlayFragment.class);
        opens(activity, R.id.layout_tile_play_start, TrainingFragment.class);
        TextView catches = activity.findViewById(R.id.play_big_two_line);
        throwAndCatch(ball, 3);
        await("three catches in the game", () -> catches.getText().toString().equals("3"));
        // A flight of 0.6 s rises g * t^2 / 8 = 44 cm.
        assertEquals("44", ((TextView) activity.findViewById(R.id.play_big_one_line)).getText().toString());
    }
}
