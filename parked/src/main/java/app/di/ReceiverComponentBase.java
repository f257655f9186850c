package app.di;

/**
 * Declares no members; subclasses must supply the listed interfaces' methods.
 */
public abstract class ReceiverComponentBase implements O9.b_2.b_3, S9.a_2 {
}
