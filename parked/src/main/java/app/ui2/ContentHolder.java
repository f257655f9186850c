/*
 * Declares a final subclass of Za.a_2 that adds no fields or methods.
 */
package app.ui2;

public final class ContentHolder extends Za.a_2 {

}
