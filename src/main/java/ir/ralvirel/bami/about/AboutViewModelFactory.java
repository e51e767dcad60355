/*
 * Builds the about screen's view model for a ViewModelProvider, and create throws
 * IllegalArgumentException for any class that AboutViewModel can't be assigned to.
 */
package ir.ralvirel.bami.about;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AboutViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also passes for supertypes such as ViewModel itself, which still get an
        // AboutViewModel.
        if (modelClass.isAssignableFrom(AboutViewModel.class)) {
            return (T) new AboutViewModel();
        } else
            throw new IllegalArgumentException(
                    "Unknown ViewModel class: " +
                            "Add your new ViewModel into ViewmodelFactory.class"
            );
    }
}
