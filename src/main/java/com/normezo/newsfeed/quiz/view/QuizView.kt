/*
 * Shows one quiz inside a FrameLayout and rebuilds the whole layout each time `quiz` is assigned.
 * A null quiz hides the layout. Otherwise it fills in the question markup, an optional YouTube
 * video, optional photos, one OptionView per option with a computed result state, a result panel
 * and a summary line. Check changes on the options go through optionListener to
 * updateSubmitButton, and a submit click hands the current quiz to quizListener. The player is
 * initialized in onFinishInflate, and it loads the video id from the latest bind once it reports
 * ready.
 */
package com.normezo.newsfeed.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
// (k_2: an R8 synthetic of an unnamed library, see durationFormatter)
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.normezo.R
import databinding.QuizBinding
import feedactions.ItemActionAdapter
import java.util.HashMap
import markup.MarkupRenderer
import markupbuilder.MarkupBuilder
import markupplugins.MarkupPlugin
import optionlisteners.OptionListenerAdapter
import playerlisteners.FullscreenAdapter
import playerlisteners.PlayerListenerAdapter
import playeroptions.PlayerOptionsBuilder
import quizmodel.OptionResult
import quizmodel.Quiz
import quizui.OptionMode
import quizui.OptionView
import quizui.QuizListener
import timeutils.Duration
import timeutils.DurationRange
import timeutils.DurationUtils
import videoparser.VideoIdParser
import viewutils.dp

/**
 * DEFAULT_STYLE is passed as defStyleAttr, so 0 means no default style attribute is applied.
 */
class QuizView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * Holds the last id handed to setVideoId. onPlayerReady reads it so that a video bound before
     * the player was ready still loads.
     */
    private var videoId: String? = null
    /**
     * One renderer is shared by the question title and the explanation text.
     */
    private val markup:MarkupRenderer = MarkupBuilder(context, 0).apply {
        plugins.add(MarkupPlugin())
        plugins.add(MarkupPlugin())
    }.build()
    private val videoIdParser = VideoIdParser()
    private val durationFormatter: Any? = null // was k_2(7), an R8 synthetic (case 7) that this view never reads

    var quizListener: QuizListener? = null
    /**
     * Every assignment rebinds, even with the same instance. Reassigning is the way to refresh the
     * view after the quiz's selected ids change.
     */
    var quiz: Quiz? = null
        set(value) {
            field = value
            bindQuiz()
        }

    private val binding = QuizBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * One listener instance is attached to every OptionView built in bindQuiz. Both kinds of
     * change only recompute whether the submit button shows.
     */
    private val optionListener = object: OptionListenerAdapter() {

        override fun onToggleCheckedChange(optionView: OptionView,isChecked: Boolean) {
            updateSubmitButton()
        }

        override fun onSelectCheckedChanged(optionView: OptionView) {
            updateSubmitButton()
        }
    }

    /**
     * `quiz` is still null here, so bindQuiz only touches binding, which is already initialized
     * above. It hides the layout and never reaches setVideoId or the player fields declared
     * further down.
     */
    init {
        bindQuiz()

        // The click records nothing in the view itself. The listener receives the current quiz,
        // which may be null.
        binding.submitButton.setOnClickListener {
            // emit to quiz listener to perform next action
            quizListener?.onQuizSubmit(quiz)
        }
    }

    private val playerListener = object : PlayerListenerAdapter() {

        override fun onPlayerReady(player: YouTubePlayer) {
            // Stored so setVideoId can drive the player later. Until then setVideoId only records
            // the id.
            this@QuizView.player = player
            videoId?.let { player.loadVideo(it, 0f) }
        }

        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerConstants.PlayerState
        ) {
            // Any other state leaves videoPlaying as it was.
            when (state) {
                PlayerConstants.PlayerState.PAUSED -> {
                    videoPlaying = false
                }

                PlayerConstants.PlayerState.PLAYING -> {
                    videoPlaying = true
                }

                else -> {}
            }
        }

        override fun onValidYouTubeVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            super.onValidYouTubeVideoId(youTubePlayer, videoId)
            // The player's own id check overrides the visibility that bindQuiz set from the parser
            // result.
            binding.youTubePlayer.visibility = View.VISIBLE
        }

        override fun onInvalidYouTubeVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            super.onInvalidYouTubeVideoId(youTubePlayer, videoId)
            binding.youTubePlayer.visibility = View.GONE
        }
    }

    private val fullscreenListener = object: FullscreenAdapter() {

        override fun onEnterFullscreen(
            fullscreenView: View,
            exitFullscreen: () -> Unit
        ) {
            super.onEnterFullscreen(fullscreenView, exitFullscreen)
        }

    }

    private var player: YouTubePlayer? = null
    private var videoPlaying = false

    /**
     * Passing the id already held is a no-op, so rebinding the same quiz does not restart the
     * video at 0s. Null pauses the player and clears the flag; a new id loads from 0s. With no
     * player yet, only the field changes.
     */
    private fun setVideoId(value: String?) {
        if (videoId == value) return
        videoId = value
        if (value == null) {

            player?.pause()
            videoPlaying = false
        } else {
            player?.loadVideo(value, 0f)
        }
    }

    private fun updateSubmitButton(){
        // The button is hidden first and shown only when no answer is recorded and some option
        // child reports isSelected. For example, with selectedOptionIds [3] it stays hidden
        // whatever is selected.
        binding.submitButton.visibility = View.GONE
        // the submit button is only offered while the quiz has no answer yet and an option is selected
        if (quiz?.selectedOptionIds.isNullOrEmpty()) {
            val isSelected = binding.optionsLayout.children.firstOrNull { it.isSelected }
            if (isSelected != null) binding.submitButton.visibility = View.VISIBLE
        }
    }

    private fun bindQuiz() {
        // check if quiz populated else hide layout
        val quizView = binding.root
        // A local copy lets the mutable property smart-cast to non-null in the branch below.
        val quiz = quiz
        when (quiz) {
            // populate quizbinding
            null -> quizView.visibility = View.GONE
            else -> {
                quizView.visibility = View.VISIBLE

                markup.setMarkup(binding.questionText, quiz.title)
                binding.questionText.visibility = if( quiz.title.isEmpty()) View.GONE else View.VISIBLE

                // A null videoUrl is parsed as an empty string. When the parser gives null, the
                // player is hidden and paused through setVideoId(null).
                val videoId = videoIdParser.getVideoId(quiz.videoUrl.orEmpty())
                if(videoId == null){
                    binding.youTubePlayer.visibility = View.GONE
                    setVideoId(null)
                }else{
                    binding.youTubePlayer.visibility = View.VISIBLE
                    setVideoId(videoId)
                }

                // add photos to the quiz view
                val photoUrls = quiz.photoUrls.orEmpty()
                if(photoUrls.isEmpty()){
                    binding.photos.visibility = View.GONE
                }else{
                    binding.photos.visibility = View.VISIBLE
                    binding.photos.photoUrls = photoUrls
                    binding.photos.onItemAction = object: ItemActionAdapter() {
                        override fun onImpression(view: View, feed: Any, position: Int) {

                        }

                        override fun onAdded(position: Int) {

                        }
                    }
                }

                // Selected ids become a map of id to true, so a lookup gives true for chosen ids
                // and null (treated as false) otherwise. The options layout is then cleared, so
                // each bind rebuilds every OptionView.
                val selectedOptionIds: HashMap<Int, Boolean> = quiz.selectedOptionIds
                    .map { it to true }
                    .toMap(hashMapOf())

                // remove all views from options
                binding.optionsLayout.removeAllViews()

                // add options to quiz view
                quiz.options.forEach {option ->
                    when {
                        // The first matching branch wins, and the state is written onto the quiz's
                        // own option object. For a multiple-answer quiz with correct options 1 and
                        // 2 and selected {1,3}: 1 becomes CORRECT_RESULT, 2 becomes
                        // HALF_CORRECT_RESULT and 3 becomes FALSE_RESULT.
                        quiz.isScheduled ->  option.resultState = OptionResult.SCHEDULED_MODE
                        selectedOptionIds.isEmpty() && quiz.isSelectMode -> option.resultState = OptionResult.SELECT_MODE
                        // selected but incorrect, result is false
                        (selectedOptionIds[option.id] ?: false) && !option.isCorrect ->  option.resultState = OptionResult.FALSE_RESULT
                        // For "single_answer", a correct option is CORRECT_RESULT once any answer
                        // exists and HALF_CORRECT_RESULT before. Every other option not already
                        // caught above is NONE_RESULT.
                        quiz.type == "single_answer" -> when {
                                    option.isCorrect  && selectedOptionIds.isNotEmpty() -> option.resultState = OptionResult.CORRECT_RESULT
                                    option.isCorrect -> option.resultState = OptionResult.HALF_CORRECT_RESULT
                                    else -> option.resultState = OptionResult.NONE_RESULT
                        }
                        (selectedOptionIds[option.id] ?: false) && option.isCorrect ->  option.resultState = OptionResult.CORRECT_RESULT
                        option.isCorrect ->  option.resultState = OptionResult.HALF_CORRECT_RESULT
                        else -> option.resultState = OptionResult.NONE_RESULT
                    }

                    binding.optionsLayout.addView(
                        OptionView(context).apply {

                            // The cast below holds because FrameLayout.LayoutParams extends
                            // MarginLayoutParams. Each option gets a 4dp top and bottom margin.
                            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin = dp(4f,context)
                                bottomMargin = topMargin
                            }
                            // add listener to option
                            setOptionListener(optionListener)
                            // set option mode based on single or multiple quiz type
                            optionMode = if(quiz.type == "single_answer") OptionMode.SINGLE else OptionMode.MULTIPLE
                            // add option result state to option view model
                            setOptions(option)
                        }
                    )
                }
                // check if any options selected of this quiz
                updateSubmitButton()

                // see results of quiz based on type of quiz
                quiz?.let { quiz ->
                    binding.resultLayout.visibility = View.GONE
                    // add markup with descripton
                    val explanation = quiz.description.orEmpty()
                    // The explanation is set on every bind, as empty text when the description is
                    // null. The result panel was hidden just above and is shown again only by the
                    // cases below.
                    markup.setMarkup(binding.explanation, explanation)


                    when {
                        quiz.selectedOptionIds.isNotEmpty() -> {
                            binding.resultLayout.visibility = View.VISIBLE
                            // add results question and answer
                            binding.answerIcon.visibility = View.VISIBLE
                            binding.answerStatus.visibility = View.VISIBLE

                            // Keys come from getCorrectOption on each enabled OptionView, skipping
                            // nulls. Disabled option views contribute nothing.
                            val correctOptions = binding.optionsLayout.children.filter { it.isEnabled }.mapNotNull { (it as OptionView).getCorrectOption() }.toList().associateWithTo(HashMap()) { 1 }
                            when {

                                // The removal in apply runs only when the sizes match, because &&
                                // short-circuits. Correct keys {1,2} with selected [1,2] leave
                                // nothing and give "Correct". Selected [1,3] leave {2}, and
                                // selected [1] fail the size test, so both give "Incorrect".
                                correctOptions.size == quiz.selectedOptionIds.size
                                    && correctOptions.apply { quiz.selectedOptionIds.forEach { id ->
                                     remove(id)
                                }}.isEmpty()-> {
                                    binding.answerIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle))
                                    binding.answerStatus.text = "Correct"
                                    binding.answerStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
                                }
                                else -> {
                                    binding.answerIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cancel))
                                    binding.answerStatus.text = "Incorrect"
                                    binding.answerStatus.setTextColor(ContextCompat.getColor(context, R.color.bittersweet))
                                }
                            }

                        }
                        // An unanswered quiz outside select and scheduled mode shows the panel
                        // with only the explanation. Unanswered select-mode or scheduled quizzes
                        // keep the panel hidden.
                        !quiz.isSelectMode && !quiz.isScheduled -> {
                            binding.resultLayout.visibility = View.VISIBLE
                            binding.answerIcon.visibility = View.GONE
                            binding.answerStatus.visibility = View.GONE
                        }
                    }
                }

                quiz?.let { quiz ->
                    val count = quiz.count
                    val questionCount = context.resources.getQuantityString(R.plurals.count_summary,count,count)

                    // A missing or unparseable durationText falls back to Duration(0) instead of
                    // throwing.
                    val duration = try { Duration.parse(quiz.durationText.orEmpty()) } catch(ex:Exception) { null } ?: Duration(0)
                    val range = DurationRange(Duration(0), duration, 0)
                    val diff = DurationUtils.between(Duration(0),duration).amount
                    val size = range.size()
                    // A select-mode, unscheduled quiz with non-negative diff and size gets the
                    // question summary. The duration part is added only when diff > 0, so diff 0
                    // yields just the estimated plural. Scheduled quizzes get the scheduled text,
                    // and everything else, including select mode with a negative value, gets the
                    // answer text.
                    val text = when {
                        // if selected mode create text
                        diff >= 0 && size >= 0 && quiz.isSelectMode && !quiz.isScheduled -> context.getString(R.string.text_question_summary,
                            (if(diff > 0) "${context.resources.getQuantityString(R.plurals.duration_summary,diff,diff)} " else "") +
                             context.resources.getQuantityString(R.plurals.estimated_summary, size,size))
                        // else scheduled message
                        quiz.isScheduled -> context.getString(R.string.text_scheduled_quiz)
                        else -> context.getString(R.string.text_answer_quiz)
                    }

                    // The question count and summary are joined with a bullet character.
                    binding.questionCount.text = "$questionCount \u2022 $text"
                }
            }
        }
    }

    /**
     * onFinishInflate runs after inflation from XML, so a QuizView created in code never
     * initializes its player.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // initialize youtube player with controls and fullscreen enabled
        val optionsBuilder = PlayerOptionsBuilder(context, 10)
        // These are the YouTube player parameters that show the controls and allow the fullscreen
        // button.
        optionsBuilder.addInt(1, "controls")
        optionsBuilder.addInt(1, "fs")
        binding.youTubePlayer.initialize(playerListener, optionsBuilder.build())

        binding.youTubePlayer.addFullScreenListener(fullscreenListener)
    }

    /**
     * This reaches only the option views present now. Views built by a later bind are not changed
     * by this call.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.submitButton.isEnabled = enabled
        binding.optionsLayout.children.forEach { if(it is OptionView) it.isEnabled = enabled }

    }

    fun setLoading(value: Boolean){
        // Only the label changes; the button stays clickable while loading.
        binding.submitButton.text = if(value) "Submit Answer....." else "Submit Answer"
    }
}
