/*
 * Builds a label such as "Player 2" from a position.
 */
package at.sellafen.jugglingapp.game;

public class PlayerLabel {
	private String label;

	public PlayerLabel(int pos) {
		label = String.format("Player %1$d", pos);
	}
}
