package app.push.action;

/**
 * Base of the push actions: the action's type.
 */
public class BaseAction {
    public final String actionType;

    public BaseAction(String actionType) {
        this.actionType = actionType;
    }
}
