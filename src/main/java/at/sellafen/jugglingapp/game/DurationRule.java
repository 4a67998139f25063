/*
 * Rule tied to the session's elapsed time, on top of MinCountRule's behaviour.
 */
package at.sellafen.jugglingapp.game;

public class DurationRule extends MinCountRule {

    public DurationRule(Setting setting) {
        super(setting);
    }

    @Override
    public void attach(Session session) {
        super.attach(session);

        ObservableNumber elapsed = session.getElapsed();
        elapsed.addListener(this);
        observed.add(elapsed);
        // Evaluates the current elapsed value at once instead of waiting for the next tick.
        onValueChanged(elapsed);
    }
}
