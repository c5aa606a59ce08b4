/*
 * Declares what a date-of-birth presenter must do: check a day, month and year, and submit them.
 */
package signup.dob;

import app.ui.base.BasePresenter;

public abstract class BaseDobPresenter extends BasePresenter {
    public abstract void submitDate(int day, int month, int year);

    public abstract boolean isValidDate(int day, int month, int year);
}
