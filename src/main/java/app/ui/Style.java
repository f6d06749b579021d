package app.ui;

/**
 * The look of the app's overlay messages: transparency, shadow, animation, text size, padding,
 * position and layer, with the index and timeout that a style may set.
 */
public interface Style {
    default int getStyleIndex() {
        return 0;
    }

    int getAlpha();

    int getShadowColor();

    int getFrameCount();

    int getDuration();

    float getTextSize();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    int getXOffset();

    int getYOffset();

    int getLayer();

    /**
     * Seconds before a shown message is dismissed; 0 leaves it to the message itself.
     */
    default int getTimeout() {
        return 0;
    }
}
