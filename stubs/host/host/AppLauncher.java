package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

/**
 * Starts the app in its host here, Robolectric, the way the launcher does, with stand-in balls
 * switched on nearby (-Dstart.balls, 3 by default): MainActivity is built and resumed and the phone
 * runs for a few seconds (-Dstart.seconds). Saves a picture of the screen to target/screen.png and
 * prints the texts the screen shows; with balls, then also the texts of the balls screen the home
 * tile opens. Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Phone.ready();
        int balls = Integer.getInteger("start.balls", 3);
        StandInBall.switchOn(balls);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.run(Duration.ofSeconds(Long.getLong("start.seconds", 3)));

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
        printTexts(screen);
        if (balls > 0) {
            activity.findViewById(R.id.layout_tile_set).performClick();
            Phone.run(Duration.ofSeconds(1));
            System.out.println("Balls tile:");
            printTexts(screen);
        }
        StandInBall.switchOffAll();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
