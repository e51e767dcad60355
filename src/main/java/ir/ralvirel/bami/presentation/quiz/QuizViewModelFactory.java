/*
 * Builds QuizViewModel for a ViewModelProvider and gives each new instance the two repositories
 * passed to the factory's constructor.
 */
package ir.ralvirel.bami.presentation.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.quiz.remote.QuizRepository;
import ir.ralvirel.bami.repository.UserRepository;

/**
 * QuizViewModelFactory is a {@link ViewModelProvider.Factory} for
 * {@link QuizViewModel} construction.
 */
public final class QuizViewModelFactory implements ViewModelProvider.Factory {
    private final UserRepository userRepository;
    private final QuizRepository quizRepository;

    public QuizViewModelFactory(UserRepository userRepository, QuizRepository quizRepository) {
        this.userRepository = userRepository;
        this.quizRepository = quizRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The test asks whether QuizViewModel fits into modelClass, so QuizViewModel and its
        // supertypes, such as ViewModel, pass; any other class throws.
        if (!modelClass.isAssignableFrom(QuizViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
        } else {
            // Each call creates a new instance; the unchecked cast holds because the check above
            // passed.
            return (T) (new QuizViewModel(userRepository, quizRepository)) ;
        }
    }
}
