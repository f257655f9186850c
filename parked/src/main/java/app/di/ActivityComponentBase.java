package app.di;

/**
 * Declares no members; subclasses must supply every method of the listed interfaces.
 */
public abstract class ActivityComponentBase implements DropDownItem, O9.a_2.a_3, P9.e_2.a_2, S9.a_2 {
}
