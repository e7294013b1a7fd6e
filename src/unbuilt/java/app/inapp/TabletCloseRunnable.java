/*
 * Places the close button after ImageLayoutListener's tablet resize, which applies when the
 * message and the device are both tablet.
 */
package app.inapp;

public final class TabletCloseRunnable
        implements Runnable {
    public final ImageLayoutListener listener;

    public TabletCloseRunnable(ImageLayoutListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Centres the close button on the layout's top-right corner
        int halfWidth = this.listener.closeImageView.getMeasuredWidth() / 2;
        // E.g. a 60 px button gives halfWidth 30, so with right 1000 and top 200 the button lands
        // at x 970, y 170.
        this.listener.closeImageView.setX(this.listener.fragment.relativeLayout.getRight() - halfWidth);
        this.listener.closeImageView.setY(this.listener.fragment.relativeLayout.getTop() - halfWidth);
    }
}
