/*
 * Declares an empty package-private class with no members.
 */
package at.sellafen.jugglingapp.gui.fragments;

class Placeholder {

}
