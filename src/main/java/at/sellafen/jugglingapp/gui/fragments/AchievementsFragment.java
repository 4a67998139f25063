package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.achievements.CatchLevel;
import at.sellafen.jugglingapp.modes.PatternListener;
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fragment that shows the achievement levels in a view pager.
 */
public class AchievementsFragment extends Fragment implements ViewPager.OnPageChangeListener, PatternListener {

    ViewPager viewPager;
    TextView starsNumberText, starsLabelText, levelNameText;
    private TextView levelText;
    AchievementManager achievementManager;
    String[] levelNames;
    ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    /**
     * Created with the field, so it exists before onCreateView attaches it to the pager.
     */
    AchievementsPagerAdapter pagerAdapter = new AchievementsPagerAdapter(this);
    TextView levelNumberText, reachLevelText;
    private ImageView rightArrow, leftArrow;
    /** {@link AchievementsFragment} tag */
    private static final String TAG = AchievementsFragment.class.getSimpleName();
    /** Shown view */
    View rootView;



    /**
     * The bitmap has the view's current size; a width or height of 0, as before layout, makes
     * createBitmap throw.
     */
    Bitmap captureView(View originalView){
        Bitmap image = Bitmap.createBitmap(originalView.getWidth(), originalView.getHeight(), Bitmap.Config.ARGB_8888);
        originalView.draw(new Canvas(image));
        return image;
    }
    /**
     * Saves a screenshot of the given bitmap in a given directory and returns its {@link Uri}.
     * @param image The bitmap of the shown achievements
     * @return the URI of the bitmap
     */
    Uri saveScreenshot(Bitmap image){
        // Always the same file name under external storage, so each call replaces the previous
        // screenshot.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/screenshots");
        myDir.mkdirs();
        String fname = "screenshot.png";
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless; the quality value is ignored for this format.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Write errors are only logged; the Uri is returned whether or not the file was written.
        return Uri.fromFile(file);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    	
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    	
    }

    /**
    * Listener for pageScrolling. Hides the arrows to the sides at the border levels.
    * @param position the selected level
    */
    @Override
    public void onPageSelected(int position) {
        // position must be a valid index into levelNames.
        levelText.setText(levelNames[position]);
        // Left arrow hidden at the first level. Right arrow hidden at the last level or at
        // getMaxLevel() - 1; with a max of 5 it is hidden from position 4 on.
        if (position <= CatchLevel.L01.getValue()) {
            leftArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (position >= CatchLevel.LAST.getValue() || position >= achievementManager
          .getMaxLevel() - 1) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
        // New listeners on every selection, so each holds the current position.
        rightArrow.setOnClickListener(new PagerClickListener(this, position));
        leftArrow.setOnClickListener(new PagerPositionClickListener(this, position));
    }

    @Override
    public void onUpdate(int catches,boolean catchGoalMet, int avgHeight, int maxHeight, int heightRange, long duration, boolean durationGoalMet) {
    	
    }

    @Override public void onRoundStart() {

    }

    @Override
    public void onFinish(boolean success, String descriptionStr) {
        // The follow-up is posted to the UI thread.
        getActivity().runOnUiThread(new PagerRefreshRunnable(this));
    }

    @Override public void onCatch() {

    }

    @Override public void onReset() {

    }

    /**
     * Inflates the layout, sets up the view pager at the current level and looks up the level
     * text and the arrows.
     * @param inflater Show this layout
     * @param container The parent view
     * @param savedInstanceState The saved state
     * @return The view with the layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so fields such as pagerAdapter persist while
        // views are rebuilt in each onCreateView.
        setRetainInstance(true);
        achievementManager = AchievementManager.getInstance();
        rootView = inflater.inflate(R.layout.fragment_achievements, container, false);
        layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewPager = (ViewPager)rootView.findViewById(R.id.achieve_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(AchievementManager.getCurrentLevel().getValue());
        viewPager.setOnPageChangeListener(this);
        levelNames = getResources().getStringArray(R.array.achievements_level_names);
        levelText = (TextView)rootView.findViewById(R.id.achieve_text_level);
        rightArrow = (ImageView)rootView.findViewById(R.id.achieve_right_arrow);
        leftArrow = (ImageView)rootView.findViewById(R.id.achieve_left_arrow);
        // The listener is set after setCurrentItem, so no callback fires for the first page;
        // called directly here, after levelNames and the arrows are looked up.
        onPageSelected(AchievementManager.getCurrentLevel().getValue());
        return rootView;
    }

    /**
     * Hides the "share" button and unregisters this fragment as pattern listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.getActivity().findViewById(R.id.button_share).setVisibility(View.GONE);
        // Unless the next screen has set its own; onResume sets this fragment as listener again.
        PatternRegistry.getInstance().getMonitor().removeListener(this);
    }

    /**
     * Applies the stored background colour, registers this fragment as pattern listener
     * and shows the "share" button.
     */
    @Override
    public void onResume() {
        super.onResume();
        String bgColor = JugglingDatabase.getInstance().getSetting("backgroundColor");
        // The stored value must be a decimal int; parseInt throws otherwise.
        int colorInt = Integer.parseInt(bgColor);
        // Colours both the activity container and this fragment's root view.
        RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.fragment_main_container);
        layout.setBackgroundColor(colorInt);
        rootView.setBackgroundColor(colorInt);

        PatternRegistry.getInstance().getMonitor().setListener(this);
        ImageButton shareButton = (ImageButton) this.getActivity().findViewById(R.id.button_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

}
