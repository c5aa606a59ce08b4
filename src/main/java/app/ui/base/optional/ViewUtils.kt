/*
 * Stateless helpers for views, the keyboard, text fields, Rx subscriptions, lists and money. Java
 * reaches them through @JvmStatic, and Kotlin also through the top-level extensions at the end,
 * most of which forward to the object. Every subscribe-style function hands back RxJava's
 * Disposable, which the caller owns: the subscription lives until it is disposed or the stream
 * ends. Amounts go through BigDecimal, so the decimal digits of a double, not its binary value,
 * are what get rounded.
 */
package app.ui.base.optional

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.ui.anim.setOnDoneListener
import com.google.gson.Gson
import com.talrono.judokit.android.Judo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Helpers for views, text fields, Rx subscriptions and small values. Each kind of job has one
 * function that does the work; the other names callers use for the same job delegate to it.
 * Subscriptions print errors they are not given a handler for.
 */
object ViewUtils {

    // -- Views

    /** VISIBLE or GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE: a hidden view takes no layout space, so its neighbours close the
        // gap.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun visibleIf(view: View, visible: Boolean) = setVisible(view, visible)

    /**
     * Reads only this view's own flag: false for INVISIBLE and GONE, and still true when a parent
     * is hidden.
     */
    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /**
     * A new list in index order; views added to or removed from the group later do not change it,
     * and an empty group gives an empty list.
     */
    @JvmStatic
    fun getChildren(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }

    @JvmStatic
    fun getChildViews(group: ViewGroup): List<View> = getChildren(group)

    @JvmStatic
    fun children(group: ViewGroup): List<View> = getChildren(group)

    /** The theme's touch ripple drawn over the view. */
    @JvmStatic
    fun addRipple(view: View) {
        // Set as the foreground, so the ripple draws over the content and the view's own
        // background stays.
        view.foreground = view.context.getDrawable(themeResource(view, android.R.attr.selectableItemBackground))
    }

    /** The theme's borderless touch ripple as the view's background. */
    @JvmStatic
    fun addBorderlessRipple(view: View) {
        // Replaces any earlier background, including a fill set by UiDecorator.
        view.setBackgroundResource(themeResource(view, android.R.attr.selectableItemBackgroundBorderless))
    }

    /**
     * With resolveRefs true, attribute references are followed to the final resource; an attribute
     * the theme lacks leaves the TypedValue unfilled, so the id is 0.
     */
    private fun themeResource(view: View, attr: Int): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    /** A colour such as "#RRGGBB"; the default when there is none or it doesn't parse. */
    @JvmStatic
    fun parseColor(color: String?, defaultColor: Int): Int =
        if (color.isNullOrBlank()) defaultColor
        else try {
            // Color.parseColor takes #RRGGBB, #AARRGGBB and a few colour names: "#FF0000" and
            // "red" both parse, while "FF0000" without the hash throws and falls back to the
            // default.
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }

    // -- Keyboard

    /** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Any window token of the activity works for hiding, so the decor view's token serves when
        // nothing has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the view and shows the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        // showSoftInput acts only for the view holding input focus, so focus is requested first;
        // SHOW_IMPLICIT marks the request as not made directly by the user, and the system may
        // decline it.
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // -- Text fields

    /** Calls back with the field's whole text after each change. */
    @JvmStatic
    fun onTextChanged(editText: TextView, onText: (String) -> Unit) {
        // Each call adds a new watcher and none is removed, so calling this twice on one field
        // runs both callbacks on every change.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes the empty string, so the callback never sees null; it
                // also fires for setText from code, not only for typing.
                onText(s?.toString() ?: "")
            }
        })
    }

    @JvmStatic
    fun observeText(editText: TextView, onText: (String) -> Unit) = onTextChanged(editText, onText)

    @JvmStatic
    fun setOnTextChanged(editText: TextView, onText: (String) -> Unit) = onTextChanged(editText, onText)

    @JvmStatic
    fun setOnTextChangedListener(editText: TextView, onText: (String) -> Unit) = onTextChanged(editText, onText)

    @JvmStatic
    fun bindTextChanges(editText: TextView, onText: (String) -> Unit) = onTextChanged(editText, onText)

    /** Runs the action on the keyboard's "done" action (EditTextUtils does the work). */
    @JvmStatic
    fun onImeDone(editText: TextView, action: () -> Unit) = setOnDoneListener(editText, Runnable { action() })

    @JvmStatic
    fun setOnImeDoneListener(editText: TextView, action: () -> Unit) = onImeDone(editText, action)

    @JvmStatic
    fun onEditorAction(editText: TextView, action: () -> Unit) = onImeDone(editText, action)

    // -- Subscriptions

    @JvmStatic
    fun <T> subscribeWithError(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        observable.subscribe({ onNext(it) }, { onError(it) })

    /**
     * Errors go to printStackTrace when the caller gives no handler; because an onError is always
     * passed, RxJava never routes them to its global error handler.
     */
    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
        subscribeWithError(observable, onNext) { it.printStackTrace() }

    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithError(observable, onNext, onError)

    @JvmStatic
    fun <T> observe(observable: Observable<T>, onNext: (T) -> Unit): Disposable = subscribe(observable, onNext)

    @JvmStatic
    fun <T> observeOptional(observable: Observable<Optional<T>>, onNext: (Optional<T>) -> Unit): Disposable =
        subscribe(observable, onNext)

    @JvmStatic
    fun <T> observeWithErrors(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithError(observable, onNext, onError)

    @JvmStatic
    fun <T> subscribeBy(observable: Observable<T>, onNext: (T) -> Unit): Disposable = subscribe(observable, onNext)

    @JvmStatic
    fun <T> subscribeNext(observable: Observable<T>, onNext: (T) -> Unit): Disposable = subscribe(observable, onNext)

    @JvmStatic
    fun <T> subscribeOnNext(observable: Observable<T>, onNext: (T) -> Unit): Disposable = subscribe(observable, onNext)

    @JvmStatic
    fun <T> subscribeTo(observable: Observable<T>, onNext: (T) -> Unit): Disposable = subscribe(observable, onNext)

    @JvmStatic
    fun <T> subscribeSafely(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithError(observable, onNext, onError)

    /**
     * For a Single: onSuccess runs at most once, and an error is only printed.
     */
    @JvmStatic
    fun <T> subscribeSafely(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
        single.subscribe({ onSuccess(it) }, { it.printStackTrace() })

    @JvmStatic
    fun <T> subscribeErrors(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithError(observable, onNext, onError)

    @JvmStatic
    fun <T> subscribeWithHandlers(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithError(observable, onNext, onError)

    /** Subscribes for the stream's side effects only. */
    @JvmStatic
    fun subscribeAndForget(observable: Observable<*>): Disposable = observable.subscribe({}, { it.printStackTrace() })

    /** Runs the action for every event of the stream, whatever it carries. */
    @JvmStatic
    fun observeAction(events: Observable<*>, action: () -> Unit): Disposable =
        events.subscribe({ action() }, { it.printStackTrace() })

    /**
     * A Completable carries no values, so onComplete runs at most once, on success, and it and
     * onError never both run.
     */
    @JvmStatic
    fun subscribeCompletable(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
        completable.subscribe({ onComplete() }, { onError(it) })

    /** Subscribes, resubscribing up to three times after a failure. */
    @JvmStatic
    fun withRetry(completable: Completable): Disposable =
        completable.retry(RETRIES).subscribe({}, { it.printStackTrace() })

    /**
     * retry(3) resubscribes at most three times, so the source runs up to four times; only the
     * fourth failure reaches printStackTrace, and a success on any try ends the loop.
     */
    private const val RETRIES = 3L

    // -- Optional values

    @JvmStatic
    fun <T> toOptional(value: T?): Optional<T> = value.toOptional()

    @JvmStatic
    fun <T> optionalOf(value: T?): Optional<T> = toOptional(value)

    @JvmStatic
    fun <T> fromNullable(value: T?): Optional<T> = toOptional(value)

    /**
     * Null becomes the empty string; other strings, blank ones included, pass through.
     */
    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    /**
     * Null becomes an empty list; a given list is returned as it is, not copied.
     */
    @JvmStatic
    fun <T> orEmpty(list: List<T>?): List<T> = list ?: emptyList()

    /** Null for a missing or blank id. */
    @JvmStatic
    fun idOrNull(id: String?): String? = if (id.isNullOrBlank()) null else id

    // -- Lists

    /** The same elements, as many times each, in any order. */
    @JvmStatic
    fun <T> listsEqual(first: List<T>?, second: List<T>?): Boolean {
        // Two nulls are equal; a null and a list never are, even an empty list.
        if (first == null || second == null) {
            return first == second
        }
        // Counts each element through equals and hashCode and compares the counts: [a, b, a]
        // equals [a, a, b], while [a, b, b] does not, though the sizes and element sets match. The
        // size check rejects early, before both maps are built.
        return first.size == second.size && first.groupingBy { it }.eachCount() == second.groupingBy { it }.eachCount()
    }

    @JvmStatic
    fun <T> sameIds(first: List<T>?, second: List<T>?): Boolean = listsEqual(first, second)

    @JvmStatic
    fun <T> isSameContent(first: List<T>?, second: List<T>?): Boolean = listsEqual(first, second)

    /**
     * Negation of listsEqual: two nulls count as unchanged, and null against an empty list counts
     * as changed.
     */
    @JvmStatic
    fun <T> itemIdsChanged(first: List<T>?, second: List<T>?): Boolean = !listsEqual(first, second)

    /**
     * False for null and for an empty collection; stops at the first match.
     */
    @JvmStatic
    fun <T> anyMatch(items: Iterable<T>?, predicate: (T) -> Boolean): Boolean = items?.any(predicate) ?: false

    @JvmStatic
    fun <T> anyMatches(items: Iterable<T>?, predicate: (T) -> Boolean): Boolean = anyMatch(items, predicate)

    @JvmStatic
    fun <T> any(items: Iterable<T>?, predicate: (T) -> Boolean): Boolean = anyMatch(items, predicate)

    /**
     * Strictly more: three items against 3 is false, and null is always false.
     */
    @JvmStatic
    fun hasMoreThan(items: Collection<*>?, count: Int): Boolean = items != null && items.size > count

    /**
     * Runs of neighbouring items that match each other, in order: [a, a, b, a] with equality gives
     * [[a, a], [b], [a]].
     */
    @JvmStatic
    fun <T> groupAdjacent(items: List<T>, matches: (T, T) -> Boolean): List<List<T>> {
        val groups = mutableListOf<MutableList<T>>()
        for (item in items) {
            val last = groups.lastOrNull()
            // Compares with the first item of the current run, not the last, so a loose match can
            // split where chaining would not: [1, 2, 3] with "differ by at most 1" gives [[1, 2],
            // [3]].
            if (last != null && matches(last.first(), item)) {
                last.add(item)
            } else {
                groups.add(mutableListOf(item))
            }
        }
        // An empty input gives an empty list, and every run returned has at least one item.
        return groups
    }

    /** "2x Milk" for ("Milk", 2). */
    @JvmStatic
    fun indexedLabel(label: String, index: Int): CharSequence = "${index}x $label"

    // -- Numbers and amounts

    /** Rounded half up to the given number of decimals: round(2.345, 2) is 2.35. */
    @JvmStatic
    fun round(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /**
     * Like round and toMinorUnits, this rounds BigDecimal.valueOf(value), which is built from the
     * double's shortest decimal text: 2.345 rounds to 2.35 as written, where its exact binary
     * value, a little under 2.345, would give 2.34; toMinorUnits(12.345) is likewise 1235.
     */
    @JvmStatic
    fun roundTo(value: Double, decimals: Int): Double = round(value, decimals)

    /** Pounds to pence: 12.5 gives 1250. */
    @JvmStatic
    fun toMinorUnits(amount: Double): Long =
        BigDecimal.valueOf(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toLong()

    /** Pence to the payment SDK's amount text: 1250 gives "12.50". */
    @JvmStatic
    fun formatAmount(minorUnits: Long): String = BigDecimal.valueOf(minorUnits, 2).toPlainString()

    /** A builder holding the configuration's values, to change some and build a new one. */
    @JvmStatic
    fun toBuilder(judo: Judo): Judo.Builder = Judo.Builder(judo.paymentWidgetType)
        .setAmount(judo.amount)
        .setReference(judo.reference)
        .setPBBAConfiguration(judo.pbbaConfiguration)

    @JvmStatic
    fun paymentBuilder(judo: Judo): Judo.Builder = toBuilder(judo)
}

// -- Kotlin forms of the helpers above

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/**
 * Reads the view's own flag only, as in ViewUtils.isVisible; isDisplayed below is the same check.
 */
fun View.isVisible(): Boolean = ViewUtils.isVisible(this)

fun View.isDisplayed(): Boolean = ViewUtils.isVisible(this)

/** Fades the view in from transparent and makes it visible. */
fun fadeIn(view: View) {
    // Alpha drops to 0 before the view is shown, so it never flashes at full opacity; calling this
    // on a shown view restarts the fade from transparent.
    view.alpha = 0f
    ViewUtils.setVisible(view, true)
    view.animate().alpha(1f).start()
}

/**
 * Adds a watcher on each call, as ViewUtils.onTextChanged does.
 */
fun TextView.onTextChanged(onText: (String) -> Unit) = ViewUtils.onTextChanged(this, onText)

fun TextView.observeText(onText: (String) -> Unit) = ViewUtils.onTextChanged(this, onText)

fun TextView.onDoneAction(action: () -> Unit) = ViewUtils.onImeDone(this, action)

/**
 * Forwards both handlers unchanged, so errors go to onError and never to printStackTrace.
 */
fun <T> Observable<T>.subscribeBy(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    ViewUtils.subscribeWithError(this, onNext, onError)

fun <T> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable = ViewUtils.subscribe(this, onNext)

fun <T> Observable<T>.subscribeToValues(onNext: (T) -> Unit): Disposable = ViewUtils.subscribe(this, onNext)

/**
 * Subscribes directly, without going through ViewUtils; both callbacks are the caller's.
 */
fun <T> Single<T>.subscribeSingle(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })

/**
 * Errors are only printed, as in ViewUtils.subscribeSafely for a Single.
 */
fun <T> Single<T>.subscribeToResult(onSuccess: (T) -> Unit): Disposable = ViewUtils.subscribeSafely(this, onSuccess)

/** Runs the action once the completable completes. */
fun Completable.runAfter(action: () -> Unit): Disposable =
    ViewUtils.subscribeCompletable(this, action) { it.printStackTrace() }

/** Stores the value as JSON under the key. */
fun SharedPreferences.Editor.putJson(gson: Gson, key: String, value: Any?): SharedPreferences.Editor =
    putString(key, gson.toJson(value))
