/*
 * Rule tied to the session's catch count, on top of MinCountRule's behaviour.
 */
package at.sellafen.jugglingapp.game;

public class CatchCountRule extends MinCountRule {

    public CatchCountRule(Setting setting) {
        super(setting);
    }

    @Override
    public void attach(Session session) {
        super.attach(session);

        ObservableNumber catches = session.getCatches();
        catches.addListener(this);
        observed.add(catches);
        // Evaluates the current count at once, so a session that already has catches is judged
        // without waiting for the next catch.
        onValueChanged(catches);
    }
}
