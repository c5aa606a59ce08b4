/*
 * Empty marker interface that bounds the view type that presenters and their screens are
 * parameterised on.
 */
package app.ui.base;

public interface MvpView {
}
