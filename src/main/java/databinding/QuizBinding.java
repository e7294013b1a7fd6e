/*
 * Wraps the quiz layout. inflate builds it, optionally adds it to a parent, and passes it to bind,
 * which collects ten required views by id into final fields beside the LinearLayout root. bind
 * checks the ids inside a labelled block, so the first missing view breaks out to a single error
 * path that reports its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normezo.R;
import com.normezo.core.ui.GridPhotoView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * View binding of layout quiz, the face of com.normezo.newsfeed.quiz.view.QuizView: the question,
 * its video and photos, the options, the submit button and the result with its explanation.
 */
public final class QuizBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView answerIcon;

    @NonNull
    public final TextView answerStatus;

    @NonNull
    public final TextView explanation;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final GridPhotoView photos;

    @NonNull
    public final TextView questionCount;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final YouTubePlayerView youTubePlayer;

    /**
     * Only bind calls this private constructor, after every lookup has succeeded, so all fields
     * are non-null and fixed for the binding's life.
     */
    private QuizBinding(@NonNull LinearLayout rootView, @NonNull ImageView answerIcon,
            @NonNull TextView answerStatus, @NonNull TextView explanation,
            @NonNull LinearLayout optionsLayout, @NonNull GridPhotoView photos,
            @NonNull TextView questionCount, @NonNull TextView questionText,
            @NonNull LinearLayout resultLayout, @NonNull Button submitButton,
            @NonNull YouTubePlayerView youTubePlayer) {
        this.rootView = rootView;
        this.answerIcon = answerIcon;
        this.answerStatus = answerStatus;
        this.explanation = explanation;
        this.optionsLayout = optionsLayout;
        this.photos = photos;
        this.questionCount = questionCount;
        this.questionText = questionText;
        this.resultLayout = resultLayout;
        this.submitButton = submitButton;
        this.youTubePlayer = youTubePlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the root afterwards keeps the parent's
        // layout params on it; passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuizBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed, so the code after the block knows
        // which view to name; for example, if explanation is absent, the error names
        // R.id.explanation and no later id is checked.
        missingId: {
            id = R.id.answerIcon;
            // rootView.findViewById also checks the root itself, so a root carrying one of these
            // ids would match that lookup.
            ImageView answerIcon = rootView.findViewById(id);
            if (answerIcon == null) break missingId;
            id = R.id.answerStatus;
            TextView answerStatus = rootView.findViewById(id);
            if (answerStatus == null) break missingId;
            id = R.id.explanation;
            TextView explanation = rootView.findViewById(id);
            if (explanation == null) break missingId;
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = rootView.findViewById(id);
            if (optionsLayout == null) break missingId;
            id = R.id.photos;
            GridPhotoView photos = rootView.findViewById(id);
            if (photos == null) break missingId;
            id = R.id.questionCount;
            TextView questionCount = rootView.findViewById(id);
            if (questionCount == null) break missingId;
            id = R.id.questionText;
            TextView questionText = rootView.findViewById(id);
            if (questionText == null) break missingId;
            id = R.id.resultLayout;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) break missingId;
            id = R.id.submitButton;
            Button submitButton = rootView.findViewById(id);
            if (submitButton == null) break missingId;
            id = R.id.youTubePlayer;
            YouTubePlayerView youTubePlayer = rootView.findViewById(id);
            if (youTubePlayer == null) break missingId;
            // Reached only when all ten lookups succeed; the cast requires the quiz layout's top
            // element to be a LinearLayout.
            return new QuizBinding((LinearLayout) rootView, answerIcon, answerStatus, explanation,
                    optionsLayout, photos, questionCount, questionText, resultLayout, submitButton,
                    youTubePlayer);
        }
        // Runs only after a break; the missing view is reported as a NullPointerException carrying
        // its package:type/entry name, and null is never returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
