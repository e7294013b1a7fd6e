/*
 * Places the close button after ImageLayoutListener's phone resize, where the panel is centred
 * only horizontally.
 */
package app.inapp;

public final class PhoneCloseRunnable
        implements Runnable {
    public final ImageLayoutListener listener;

    public PhoneCloseRunnable(ImageLayoutListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Centres the close button on the layout's top-right corner
        int halfWidth = this.listener.closeImageView.getMeasuredWidth() / 2;
        // E.g. a 40 px button gives halfWidth 20, so with right 700 and top 0 the button lands at
        // x 680, y -20.
        this.listener.closeImageView.setX(this.listener.fragment.relativeLayout.getRight() - halfWidth);
        this.listener.closeImageView.setY(this.listener.fragment.relativeLayout.getTop() - halfWidth);
    }
}
