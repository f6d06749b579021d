/*
 * Gives code outside the package read access to InitState's initialization flag.
 */
package app.init;

public class Init {
    public static boolean isInitialized() {
        return InitState.isInitialized();
    }
}
