/*
 * Loads a quiz by the id passed in the intent and shows one question at a time, sending the user's
 * answers through the view model. Each question emitted by questionData becomes currentQuestion,
 * restarts the countdown, and then either refills the text fields or builds a fresh ChoiceAdapter.
 * The next and previous buttons read the answer from the adapter or from the matching text field,
 * apply isRequired, and ask the view model to submit and load the linked question. Submitting,
 * leaving and seeing the result each go through a dialog, and clearing currentQuestion is what
 * lets back navigation leave the screen.
 */
package ir.ralvirel.bami.presentation.quiz

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.QuizBaseBinding
import ir.ralvirel.bami.data.model.Question
import ir.ralvirel.bami.data.model.QuizResult
import ir.ralvirel.bami.data.model.UserAnswer
import ir.ralvirel.bami.data.model.UserAnswers
import ir.ralvirel.bami.presentation.base.BaseActivity
import ir.ralvirel.bami.util.TimeUtils

class QuizActivity : BaseActivity<QuizViewModel, QuizBaseBinding>() {
    override val layoutId: Int get() = R.layout.quiz_base_layout

    /**
     * Layout mode codes returned by computeLayoutMode and read by setupChoiceLayout.
     */
    private val LINEAR_LAYOUT = 1
    private val GRID_LAYOUT = 2
    /**
     * Read from the "quizId" intent extra, or 0 when the extra is missing, and passed to every
     * quiz-level view model call.
     */
    private var quizId: Int = 0
    /**
     * Kept so that a running countdown can be cancelled before a new one starts and when the
     * activity is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Replaced on each choice question that has choices. During a text question it still holds the
     * previous adapter, but collectAnswers and hasAnswer only read it for CHOICE and CHECKBOX.
     */
    private var choicesAdapter: ChoiceAdapter? = null
    fun setChoicesAdapter(init: ChoiceAdapter) {
        this.choicesAdapter = init

    }
    /**
     * Null means no question is open, so a back press leaves the screen at once instead of asking
     * first.
     */
    private var currentQuestion: Question? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(
            QuizViewModelFactory(
                AppContainer.userRepository,
                AppContainer.quizRepository
            )
        )
        binding.setViewModel(viewModel)
        initialize()
    }

    /**
     * With a question open, the exit dialog's confirm button sets currentQuestion to null and
     * calls this method again, which then takes the super path.
     */
    override fun onBackPressed() {
        if (currentQuestion == null) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    override fun onDestroy() {
        // Stops ticks from writing to the binding after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


    /**
     * The remaining duration is in seconds. For example, 90 becomes a 90000 ms timer that ticks
     * every 1000 ms and shows the formatted time left in subtitleText. A null or negative value
     * returns early and leaves any running timer as it is.
     */
    private fun startRemainingTimer() {
        val remainDuration = currentQuestion!!.quizRemainDuration
        if (remainDuration == null || remainDuration < 0) return
        // Cancelled first so that only one timer updates the subtitle at a time.
        countDownTimer?.cancel()
        val millis = currentQuestion?.quizRemainDuration?.times(1000L) ?: 0L
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.subtitleText.text = TimeUtils.formatDuration(millisUntilFinished)
            }

            override fun onFinish() {

            }
        }.apply { start() }
        binding.subtitleText.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE


    }

    private fun initialize() {
        quizId = intent.getIntExtra("quizId", 0)
        observeViewModel()
        fetchQuiz()
        setupClickListeners()
    }

    private fun fetchQuiz() {
        viewModel.loadQuiz(quizId)
    }

    private fun setupClickListeners() {

        binding.footer.participateButton.setOnClickListener {
            viewModel.participate(quizId)
        }
        // Does nothing when no question is loaded or when the answer type is unknown, because
        // collectAnswers then returns null. A required question needs a non-empty answer, but an
        // optional one is sent even when it is empty. The flow then moves on through
        // nextQuestionLink.
        binding.header.nextButton.setOnClickListener {
            val question = currentQuestion ?: return@setOnClickListener
            val answers = collectAnswers() ?: return@setOnClickListener
            if (question.isRequired == true) {
                if (hasAnswer()) {
                    viewModel.submitAnswerAndLoadNext(question.questionUrl!!, question.nextQuestionLink!!, answers)
                } else {
                    showMessage(getString(R.string.error_not_answer))

                }
            } else {
                viewModel.submitAnswerAndLoadNext(question.questionUrl!!, question.nextQuestionLink!!, answers)
            }
        }
        // Same rules as the next button, but it moves back through prevQuestionLink.
        binding.header.prevButton.setOnClickListener {
            val question = currentQuestion ?: return@setOnClickListener
            val answers = collectAnswers() ?: return@setOnClickListener
            if (question.isRequired == true) {
                if (hasAnswer()) {
                    viewModel.submitAnswerAndLoadNext(question.questionUrl!!, question.prevQuestionLink!!, answers)
                } else {
                    showMessage(getString(R.string.error_not_answer))
                }
            } else {
                viewModel.submitAnswerAndLoadNext(question.questionUrl!!, question.prevQuestionLink!!, answers)
            }
        }
        binding.header.submitButton.setOnClickListener {
            showSubmitDialog()

        }
        binding.imageView.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * For choice types, each checked id becomes one UserAnswer, and an empty list is returned when
     * there is no adapter. For text types the field text is wrapped in a single UserAnswer, so an
     * empty field still gives one answer with empty text. Unknown types return null, which makes
     * callers stop.
     */
    private fun collectAnswers(): UserAnswers? {
        val questionType=currentQuestion!!.answerType
        if (questionType==QuestionType.CHECKBOX.value||questionType==QuestionType.CHOICE.value) {
            val selectedIds = choicesAdapter?.getCheckedIds() ?: return UserAnswers(ArrayList())
            val selectedAnswers = selectedIds.map { id -> UserAnswer(answer = id) }
            return UserAnswers(selectedAnswers)
        }
        val editText:EditText = when(questionType){
            QuestionType.SHORT_ANSWER.value->binding.header.shortAnswer.edtAnswer
            QuestionType.LONG_ANSWER.value->binding.header.longAnswer.edtAnswer
            QuestionType.DATE.value->binding.header.date.edtAnswer
            QuestionType.PHONE_NUMBER.value->binding.header.phone.edtAnswer
            else -> return null
        }
        val answer=editText.text ?: return UserAnswers(ArrayList())
        return UserAnswers(listOf(UserAnswer(text = answer.toString())))
    }

    /**
     * Every type other than CHOICE and CHECKBOX goes to hasTextAnswer, which returns false for
     * types it does not map to a field.
     */
    private fun hasAnswer(): Boolean {
        if (currentQuestion == null) return false

        return when (currentQuestion!!.answerType) {
            QuestionType.CHOICE.value,
            QuestionType.CHECKBOX.value ->
                hasChoiceSelection()

            else ->
                hasTextAnswer()
        }
    }

    private fun hasChoiceSelection(): Boolean {
        val selectedIds = choicesAdapter?.getCheckedIds()
        return selectedIds?.isNotEmpty() == true
    }

    private fun hasTextAnswer(): Boolean {
        val editText:EditText = when (currentQuestion?.answerType) {
            QuestionType.SHORT_ANSWER.value -> binding.header.shortAnswer.edtAnswer
            QuestionType.LONG_ANSWER.value -> binding.header.longAnswer.edtAnswer
            QuestionType.DATE.value -> binding.header.date.edtAnswer
            QuestionType.PHONE_NUMBER.value -> binding.header.phone.edtAnswer
            else -> return false
        }
        return editText.text!!.length > 0
    }


    /**
     * An optional question with no answer is not submitted; the quiz result is requested directly
     * instead. A required question with no answer only shows the error message.
     */
    private fun submitAnswers() {
        if (currentQuestion == null) return
        val answers = collectAnswers() ?: return
        if (currentQuestion?.isRequired == false) {
            if (hasAnswer()) {
                viewModel.submitAnswer(quizId, currentQuestion!!.questionUrl!!, answers)
            } else {
                viewModel.loadQuizResult(quizId)
            }
        } else {
            if (hasAnswer()) {
                viewModel.submitAnswer(quizId, currentQuestion!!.questionUrl!!, answers)
            } else {
                showMessage(getString(R.string.error_not_answer))
            }
        }

    }


    private fun observeViewModel() {

        // Each emitted question resets the scroll, restarts the timer and then prepares the input
        // for its answer type.
        viewModel.questionData.observe(this, Observer {
            currentQuestion = it
            if (currentQuestion == null) return@Observer
            binding.header.questionContainer.fullScroll(33)
            startRemainingTimer()
            // Any type other than CHOICE and CHECKBOX only refills the text fields and stops here.
            if (currentQuestion?.answerType != QuestionType.CHOICE.value) {
                if (currentQuestion?.answerType != QuestionType.CHECKBOX.value) {
                    syncAnswerFields()
                    return@Observer
                }
            }
            val choices = currentQuestion?.choices
            // A choice question without choices keeps the previous adapter and layout.
            if (choices.isNullOrEmpty()) return@Observer
            val adapter = ChoiceAdapter(currentQuestion!!)
            this.setChoicesAdapter(adapter)
            setupChoiceLayout(computeLayoutMode())
        })

        viewModel.errorMessage.observe(this, Observer {
            showMessage(it)
        })

        viewModel.quizResultData.observe(this, Observer {
            displayResult(it)
        })
    }

    /**
     * An empty answer list clears all four text fields. Otherwise only the first saved answer's
     * text is put into the field that matches the answer type, and the other fields keep whatever
     * they held.
     */
    private fun syncAnswerFields() {
        val userAnswers = currentQuestion!!.userAnswers
        if (userAnswers?.isEmpty() == true) {
            binding.header.shortAnswer.edtAnswer.text!!.clear()
            binding.header.longAnswer.edtAnswer.text!!.clear()
            binding.header.phone.edtAnswer.text!!.clear()
            binding.header.date.edtAnswer.text!!.clear()
            return
        }
        when (currentQuestion!!.answerType) {
            QuestionType.SHORT_ANSWER.value ->
                binding.header.shortAnswer.edtAnswer.setText(currentQuestion!!.userAnswers!![0].text)

            QuestionType.LONG_ANSWER.value ->
                binding.header.longAnswer.edtAnswer.setText(currentQuestion!!.userAnswers!![0].text)

            QuestionType.PHONE_NUMBER.value ->
                binding.header.phone.edtAnswer.setText(currentQuestion!!.userAnswers!![0].text)

            QuestionType.DATE.value ->
                binding.header.date.edtAnswer.setText(currentQuestion!!.userAnswers!![0].text)

        }

    }

    /**
     * Both the list and the outer container are scrolled back to the top so that a new question
     * does not open partway down.
     */
    private fun setupChoiceLayout(layoutMode: Int) {
        val recyclerView = binding.header.choice.questionList
        if (layoutMode == LINEAR_LAYOUT)
            recyclerView.layoutManager = LinearLayoutManager(this)
        else if (layoutMode == GRID_LAYOUT)
            recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = choicesAdapter
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.scrollTo(0, 0)
        binding.header.questionContainer.scrollTo(0, 0)

    }

    // Choices without an asset use the two-column grid, otherwise a single column list
    private fun computeLayoutMode(): Int {

        // Only the first choice decides the mode. For example, if the first choice has an asset
        // and the second has none, the whole list is shown as a single column.
        val imagePath = currentQuestion!!.choices?.get(0)?.asset
        return if (imagePath.isNullOrEmpty()) {
            GRID_LAYOUT
        } else {
            LINEAR_LAYOUT
        }
    }

    /**
     * The secondary button confirms leaving the quiz, and the primary button just closes the
     * dialog.
     */
    private fun showExitDialog() {
        val dialog = QuizConfirmDialog()
        dialog.setListener(object : QuizActionListener {

            override fun onSecondaryClick() {
                currentQuestion = null
                dialog.dismiss()
                onBackPressed()
            }

            override fun onPrimaryClick() {
                dialog.dismiss()
            }

        })
        dialog.show(
            supportFragmentManager.beginTransaction(),
            QuizConfirmDialog.TAG
        )
    }

    /**
     * Answers are submitted only when the secondary button confirms.
     */
    private fun showSubmitDialog() {
        val dialog = QuizActionDialog()
        dialog.setListener(object : QuizActionListener {

            override fun onSecondaryClick() {
                dialog.dismiss()
                submitAnswers()
            }

            override fun onPrimaryClick() {
                dialog.dismiss()
            }

        })
        dialog.show(
            supportFragmentManager.beginTransaction(),
            QuizActionDialog.TAG
        )
    }

    /**
     * The secondary button clears the open question and leaves the screen, and the primary button
     * only closes the result dialog.
     */
    private fun displayResult(quizResult: QuizResult) {
        val dialog = QuizResultDialog(quizResult)
        dialog.setListener(object : QuizActionListener {

            override fun onSecondaryClick() {
                currentQuestion = null
                dialog.dismiss()
                onBackPressed()
            }

            override fun onPrimaryClick() {
                dialog.dismiss()
            }

        })
        dialog.show(
            supportFragmentManager.beginTransaction(),
            QuizConfirmDialog.TAG
        )

    }

}
