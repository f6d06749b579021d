package app.track.internal.placeholder;

/**
 * Holds no members or state.
 */
public final class PlaceholderHolder {
}
