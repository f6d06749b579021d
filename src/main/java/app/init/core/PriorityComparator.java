/*
 * Orders initializers by ascending priority(); InitManager reverses it so higher values run first.
 */
package app.init.core;

import java.util.Comparator;

public class PriorityComparator implements Comparator<AppInit> {
    public PriorityComparator() {
    }

    public int compare(AppInit first, AppInit second) {
        return Integer.compare(first.priority(), second.priority());
    }
}
