// Stand-in for Square In-App Payments SDK's Call (com.squareup.sdk.in-app-payments): a request
// that is run once, with its result handed to a Callback, and that can be cancelled before then.
package sqip;

public interface Call<T> {
    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    boolean isExecuted();
}
