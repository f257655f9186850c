package app.di;

/**
 * Declares no members; subclasses must supply every method of the listed interfaces.
 */
public abstract class FragmentComponentBase implements P9.a_2.a_3, P9.c_2.c_3, S9.a_2 {
}
