/*
 * Opens a full-screen photo viewer for a discussion request. On click it takes the URL of the
 * item's first display photo and, only if that URL is non-empty, starts ViewPhotoActivity through
 * the adapter's context with the URL in the "photo" extra. A null item, a null or empty photo
 * list, a null first photo or an empty URL each leave the click with no effect.
 */
package app.follow;

import android.content.Intent;
import android.view.View;


import com.peldalix.normezo.entity.http.response.question.QuestionResponse;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickListener implements View.OnClickListener {

    public final QuestionResponse.Item item;
    public final DiscussionRequestAdapter host;

    public PhotoClickListener(final QuestionResponse.Item postResponse, final DiscussionRequestAdapter adapter) {
        this.item = postResponse;
        this.host = adapter;
    }

    @Override
    public final void onClick(final View v) {
        QuestionResponse.Item it = item;
        DiscussionRequestAdapter ths = host;
        Intrinsics.checkNotNullParameter(ths, "this$0");
        String str = null;
        List<QuestionResponse.Item.DisplayPhoto> displayPhotos;
        QuestionResponse.Item.DisplayPhoto displayPhoto;

        if (it != null) {
            displayPhotos = it.getDisplayPhotos();
            if (displayPhotos != null) {
                // firstOrNull returns null for an empty list instead of throwing, so an item with
                // zero photos ends with str null.
                displayPhoto = kotlin.collections.CollectionsKt.firstOrNull(displayPhotos);
                if (displayPhoto != null) {
                    str = displayPhoto.getUrl();
                }
            }
        }

        String url = str;
        boolean flag3;

        flag3 = true;
        if (!(url != null && url.length() != 0))
        {
            flag3 = false;
        }

        // Only open the viewer when the first photo has a URL.
        if (flag3) {
            Intent intent = new Intent(ths.getMContext(), ViewPhotoActivity.class);

            String postResponse = null;

            if (it != null) {
                displayPhotos = it.getDisplayPhotos();
                if (displayPhotos != null){
                    // first would throw on an empty list, but this point is reached only after the
                    // check above has found a first photo with a non-empty URL.
                    displayPhoto = kotlin.collections.CollectionsKt.first(displayPhotos);
                    if (displayPhoto != null)
                        postResponse = displayPhoto.getUrl();
                }
            }

            intent.putExtra("photo", postResponse);
            ths.getMContext().startActivity(intent);
        }
    }

}
