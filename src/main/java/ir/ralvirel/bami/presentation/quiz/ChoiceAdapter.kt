/*
 * Shows a question's choices as list rows and lets the user check them. Each row's layout depends
 * on whether the choice has text, an asset, both or neither. When a row is bound, it is marked
 * checked if its id appears among the question's stored user answers. A click goes through
 * handleSelection to single-choice or checkbox logic. That logic changes Choice.isChecked, removes
 * stored answers that would otherwise re-check a row, and redraws the whole list. getCheckedIds
 * then reads the result from the same Choice objects.
 */
package ir.ralvirel.bami.presentation.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ChoiceBinding as ItemChoiceImageBinding
import ir.ralvirel.bami.binding.ItemChoiceTextBinding
import ir.ralvirel.bami.binding.ChoiceBaseBinding as ItemChoiceTextImageBinding
import ir.ralvirel.bami.binding.PlaceholderBinding2 as ItemEmptyBinding
import ir.ralvirel.bami.data.model.Choice
import ir.ralvirel.bami.data.model.Question
import ir.ralvirel.bami.data.model.UserAnswer

class ChoiceAdapter(val question: Question) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Null choices give an empty list, which shows no rows. Otherwise the elements are the
     * question's own Choice objects, so isChecked changes also appear on the question.
     */
    private val choices: List<Choice> = question.choices ?: ArrayList()
    // Mutable copy of the answers already stored on the question
    private val userAnswersLazy: Lazy<ArrayList<UserAnswer>> = lazy {
        arrayListOf<UserAnswer>().apply {
            question.userAnswers?.let { addAll(it) }
        }
    }
    /**
     * Holds the position of the single selected choice, or -1 if there is none. Binding also sets
     * it for each stored answer it finds, so if several rows match, the last one bound wins.
     */
    private var selectedIndex: Int = -1
    /**
     * Returns the ids of all checked choices in list order. An id here may be null.
     */
    fun getCheckedIds(): List<Int?> =choices.filter { it.isChecked }.map { it.id }
    private val answerType: Int? = question.answerType

    override fun getItemCount(): Int {
        return choices.size
    }

    private val viewTypeNone = -1
    private val viewTypeText = 1
    private val viewTypeImage = 2
    private val viewTypeTextImage = 3

    /**
     * For example, text "Cat" with an asset gives viewTypeTextImage, while empty text and an empty
     * asset give viewTypeNone, which is shown as the placeholder row.
     */
    override fun getItemViewType(position: Int): Int {
        return choices[position].let {
            when {
                !it.text.isNullOrEmpty() && !it.asset.isNullOrEmpty() -> viewTypeTextImage
                !it.text.isNullOrEmpty() -> viewTypeText
                !it.asset.isNullOrEmpty() -> viewTypeImage
                else -> viewTypeNone
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        choices[position].let {
            // Every bind reads the remaining stored answers again and forces matching rows to
            // checked. This is why the click handlers remove the answer when a row is unchecked:
            // otherwise the next notifyDataSetChanged would check it again.
            val userAnswersList = userAnswersLazy.value.map { it.answer }
            if (userAnswersList.contains(it.id)) {
                it.isChecked = true
                selectedIndex = position
            }
            // viewTypeNone placeholder rows have nothing to bind.
            when (holder.itemViewType) {
                viewTypeText -> (holder as TextChoiceViewHolder).bind(it)
                viewTypeImage -> (holder as ImageChoiceViewHolder).bind(it)
                viewTypeTextImage -> (holder as TextImageChoiceViewHolder).bind(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeText -> TextChoiceViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_choice_text, parent, false
                )
            )
            viewTypeImage -> ImageChoiceViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_choice,
                    parent,
                    false
                )
            )
            viewTypeTextImage -> TextImageChoiceViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_choice_image_text, parent, false
                )
            )
            else -> EmptyViewHolder(
                DataBindingUtil.inflate<ItemEmptyBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.placeholder2, parent, false
                )
            )
        }
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class EmptyViewHolder(binding: ItemEmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ImageChoiceViewHolder(private val binding: ItemChoiceImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(choice: Choice) {
            binding.setChoice(choice)
            // The displayed number starts at 1 and comes from looking up the object's position in
            // choices.
            binding.setIndex(choices.indexOf(choice) + 1)
            // This passes whether the question allows several answers, not whether this particular
            // choice is checked.
            binding.setSelected(answerType == QuestionType.CHECKBOX.value)
            // adapterPosition is read when the click happens, so the listener uses the holder's
            // current row.
            binding.root.setOnClickListener { handleSelection(adapterPosition) }
        }
    }

    inner class TextChoiceViewHolder(private val binding: ItemChoiceTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(choice: Choice) {
            binding.setChoice(choice)
            binding.setIndex(choices.indexOf(choice) + 1)
            binding.setSelected(answerType == QuestionType.CHECKBOX.value)
            binding.root.setOnClickListener { handleSelection(adapterPosition) }
        }
    }

    inner class TextImageChoiceViewHolder(private val binding: ItemChoiceTextImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(choice: Choice) {
            binding.setChoice(choice)
            binding.setPosition(choices.indexOf(choice) + 1)
            binding.setSelected(answerType == QuestionType.CHECKBOX.value)
            binding.root.setOnClickListener { handleSelection(adapterPosition) }
        }
    }

    /**
     * For any answer type other than CHOICE or CHECKBOX, a click changes nothing.
     */
    private fun handleSelection(position:Int) {
        when (answerType) {

            QuestionType.CHOICE.value -> selectSingle(position)
            QuestionType.CHECKBOX.value -> toggleCheckbox(position)
        }
    }


    /**
     * Only this choice is flipped, and other checked choices keep their state. Its stored answer
     * is removed in both directions, so rebinding cannot check it again.
     */
    private fun toggleCheckbox(position: Int) {
        val choice = choices[position]
        choice.isChecked = !choice.isChecked
        userAnswersLazy.value.removeAll { it.answer == choice.id }
        notifyDataSetChanged()
    }

    private fun selectSingle(position: Int) {
        // There are three cases: nothing is selected yet, the selected row is tapped again, or a
        // different row is tapped.
        when (selectedIndex) {
            -1 -> {
                selectedIndex = position
                choices[position].isChecked = true
                notifyDataSetChanged()

            }
            // Tapping the selected row toggles it, and selectedIndex stays on that row even if it
            // ends up unchecked.
            position -> {
                selectedIndex = position
                choices[position].isChecked = !choices[position].isChecked
                notifyDataSetChanged()
                choices[position].id?.let { removeAnswer(it) }
            }
            else -> {
                // For example, if row 0 is selected and row 2 is tapped, row 0 is unchecked, row 2
                // is flipped, and selectedIndex becomes 2. Row 0's stored answer is then removed
                // so that binding does not check it again.
                val oldChoice = choices[selectedIndex]
                val newChoice = choices[position]

                oldChoice.isChecked = false
                newChoice.isChecked = !newChoice.isChecked

                notifyDataSetChanged()

                selectedIndex = position
                oldChoice.id?.let { removeAnswer(it) }

            }
        }

    }

    /**
     * The argument is a choice id, which is compared with UserAnswer.answer.
     */
    private fun removeAnswer(index: Int) {
        userAnswersLazy.value.removeAll { it.answer == index }
    }

}
