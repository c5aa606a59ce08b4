// Stand-in for Square In-App Payments SDK's Callback (com.squareup.sdk.in-app-payments): receives
// the result of a card entry or of a Call.
package sqip;

public interface Callback<T> {
    void onResult(T result);
}
