package app.menu;

/**
 * Base of the menu entries' actions. MultiCaseLambda (case 1) is the click listener it is bound
 * with: a click on the entry's view calls handle.
 */
public abstract class BaseActionHandler implements ActionHandler {
}
