/*
 * Writes the main fragment's catch counts, star points, level and level progress to its tiles, on
 * the UI thread, after onUpdate has changed the counters.
 */
package at.sellafen.jugglingapp.gui.fragments;

class MainStatsUpdater implements Runnable {

	final MainFragment main;

	MainStatsUpdater(MainFragment fragment){
		this.main = fragment;
	}

	@Override
	public void run() {
		main.todayCatchText.setText(main.catchCount+"x");
		main.achieveCatchesText.setText(main.totalCatches+"x");
		main.starText.setText(String.valueOf(main.levelCalculator.getPoints()));
		// Levels are zero-based here, so level 0 shows as "L1" with the first level name.
		main.achieveLevelText.setText("L"+(main.currentLevel+1)+" "+ MainFragment.levelNames[main.currentLevel]);
		main.levelLabelText.setText("juggling level: "+main.achieveLevelText.getText());
		main.levelProgressBar.setProgress(main.levelCalculator.getProgressPercent(main.currentLevel));
	}
}
