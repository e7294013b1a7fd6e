/*
 * Places the close button after ImageLayoutListener's margin resize, which is used when a tablet
 * device shows a non-tablet message.
 */
package app.inapp;

public final class LandscapeCloseRunnable
        implements Runnable {
    public final ImageLayoutListener listener;

    public LandscapeCloseRunnable(ImageLayoutListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Centres the close button on the layout's top-right corner
        int halfWidth = this.listener.closeImageView.getMeasuredWidth() / 2;
        // E.g. a 48 px button gives halfWidth 24, so with right 800 and top 100 the button lands
        // at x 776, y 76.
        this.listener.closeImageView.setX(this.listener.fragment.relativeLayout.getRight() - halfWidth);
        this.listener.closeImageView.setY(this.listener.fragment.relativeLayout.getTop() - halfWidth);
    }
}
