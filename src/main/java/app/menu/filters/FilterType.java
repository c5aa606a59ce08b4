/*
 * With TAG as the only constant, a SelectedFilter's type is TAG or null.
 */
package app.menu.filters;

/**
 * The kind of a menu filter a SelectedFilter picks: a tag (e.g. vegan) from one of the menu's
 * tag categories.
 */
public enum FilterType {
	TAG
}
