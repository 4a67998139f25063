/*
 * Lists the kinds of training and game mode that a juggling mode can be built for.
 */
package at.sellafen.jugglingapp.modes;

public enum TrainingMode {
    eLearnToJuggle,
    eStartToJuggle,
    eReachYourGoal,
    eColorChange,
    eStartSequenceDebug,
    eRisingBattle,
    eJugglingTime,
    eFreeGame
}
