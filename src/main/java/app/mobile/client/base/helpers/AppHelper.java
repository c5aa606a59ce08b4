package app.mobile.client.base.helpers;

/**
 * App-wide helper handed to AvatarManager. Its callers use no members of it.
 */
public class AppHelper {
}
