/*
 * Builds CityViewModel instances for the lifecycle ViewModel provider, handing each one the same
 * ProfileApi and UserRepository; any other requested class is rejected with
 * IllegalArgumentException.
 */
package ir.ralvirel.bami.presentation.base.city;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.ProfileApi;

public final class CityViewModelFactory implements ViewModelProvider.Factory {

    private final ProfileApi cityRepository;
    private final UserRepository userRepository;

    public CityViewModelFactory(ProfileApi cityRepository, UserRepository userRepository) {
        this.cityRepository = cityRepository;
        this.userRepository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts CityViewModel itself or any supertype of it, such as ViewModel; the unchecked
        // cast relies on that.
        if (modelClass.isAssignableFrom(CityViewModel.class)) {
            return (T) new CityViewModel(cityRepository, userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
    }
}
