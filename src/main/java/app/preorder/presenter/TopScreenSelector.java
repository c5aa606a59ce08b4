/*
 * Maps each backstack emission to its top screen, which becomes the presenter's current state.
 */
package app.preorder.presenter;

import io.reactivex.functions.Function;

import java.util.Stack;

public final class TopScreenSelector implements Function<Stack<PreOrderViewState>, PreOrderViewState> {

	public static final TopScreenSelector INSTANCE = new TopScreenSelector();

	@Override
	public final PreOrderViewState apply(Stack<PreOrderViewState> it) {
		// Stack.peek throws on an empty stack; only a stored null element falls back to
		// ErrorState.
		PreOrderViewState top = it.peek();
		if (top == null) {
			top = PreOrderViewState.ErrorState.INSTANCE;
		}

		return top;
	}
}
