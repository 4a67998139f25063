/*
 * Sets an ImageView's drawable to the battery icon matching a BatteryLevel, and can turn the icon
 * sideways.
 */
package at.sellafen.jugglingapp.gui.utils;

import android.widget.ImageView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ball.BatteryLevel;

public class BatteryIcons {

    public static void setBatteryIcon(ImageView aBatteryIcon, BatteryLevel aBatteryLevel, boolean rotate) {
        // A null level leaves the icon untouched, including its rotation.
        if (aBatteryLevel != null) {
            switch (aBatteryLevel) {
                case eFull:
                    aBatteryIcon.setImageResource(R.drawable.batterylevel_full);
                    break;
                case eHalf:
                    aBatteryIcon.setImageResource(R.drawable.batterylevel_half);
                    break;
                case eLow:
                    aBatteryIcon.setImageResource(R.drawable.batterylevel_low);
                    break;
                case eEmpty:
                    aBatteryIcon.setImageResource(R.drawable.batterylevel_empty);
                    break;
                case eUnknown:
                    aBatteryIcon.setImageResource(R.drawable.batterylevel_unknown);
                    break;
                case eCharging:
                    aBatteryIcon.setImageResource(R.drawable.batterylevel_charging);
                    break;
                // Any other level keeps the current image but still gets the rotation below.
                default:
                    break;
            }
            // Rotation is only set here and never cleared, so passing false keeps whatever angle
            // the view already had.
            if (rotate) {
                aBatteryIcon.setRotation(-90);
            }
        }
    }

}
