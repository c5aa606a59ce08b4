/*
 * The three actions that StampAwardView.showAction can show, each with an enabled flag.
 */
package app.award.stamp;

public enum StampAction {
    EARN,
    BURN,
    HELP;

    StampAction() {

    }
}
