/*
 * Unit tags for observable numbers and numerical settings; ObservableNumber defaults to COUNT.
 */
package at.sellafen.jugglingapp.game;

public enum Unit {
    COUNT, SECONDS, CENTIMETER;
}
