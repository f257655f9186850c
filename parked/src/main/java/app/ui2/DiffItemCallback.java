package app.ui2;

/**
 * Accepts only item types that implement DiffItem over themselves.
 */
public final class DiffItemCallback<T extends DiffItem<T>> extends androidx.recyclerview.widget.p_2.e_2<T> {

}
