package app.base;

/**
 * An action button offered by a status or info view (for example "retry" or "network settings"):
 * its title and what a tap does.
 */
public interface ActionItem {

    String getTitle();

    void onClick();
}
