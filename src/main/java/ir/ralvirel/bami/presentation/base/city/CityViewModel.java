/*
 * Holds the state of a province-and-city picker. loadCities fetches the province list, puts a
 * placeholder in front of it and publishes it; given a profile, it then selects the stored
 * province, whose sub-list goes out through provinces for the second picker. The chosen city is
 * kept in selectedCity, and saveCity posts its id with the session token. Every request toggles
 * loading, reports its outcome through errorMessage4 and adds its Disposable to the base model's
 * disposables.
 */
package ir.ralvirel.bami.presentation.base.city;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.data.model.City;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.ProfileApi;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CityViewModel extends BaseViewModel {

    private final ProfileApi cityRepository;
    /**
     * Single channel for outcomes: the "NO_ITEM_SELECTED" marker, an API error message, or
     * "success" after a save.
     */
    private final MutableLiveData<String> errorMessage4 = new MutableLiveData<>();
    /**
     * A plain field, not LiveData, so observers are not told when it changes; only saveCity reads
     * it.
     */
    private City selectedCity;
    private final MutableLiveData<List<City>> cities = new MutableLiveData<>();
    /**
     * Despite its name, this receives the sub-list of the selected province; the province list
     * itself goes to cities.
     */
    private final MutableLiveData<List<City>> provinces = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedProvinceIndex = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedCityIndex = new MutableLiveData<>();

    public CityViewModel(ProfileApi cityRepository, UserRepository userRepository) {
        super(userRepository);
        this.cityRepository = cityRepository;
    }

    public final MutableLiveData<String> getErrorMessage4() {
        return errorMessage4;
    }

    public final void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    /**
     * Publishes the province's sub-list and resets the city index to 0. A previously chosen city
     * survives unless the new province has no sub-entries; in that case it is cleared, so saveCity
     * then reports no selection.
     */
    public final void selectProvince(City city) {
        provinces.setValue(city.getCities());
        selectedCityIndex.setValue(0);
        Collection<City> provinceCities = city.getCities();
        if (provinceCities == null || provinceCities.isEmpty()) {
            selectedCity = null;
        }
    }

    public final void saveCity() {
        City city = selectedCity;
        // With no selection, nothing is sent and loading is never shown.
        if (selectedCity == null) {
            errorMessage4.setValue("NO_ITEM_SELECTED");
            return;
        }
        showLoading();
        Integer id = city.getId();
        if (id != null) {
            UserRepository repository = getRepository();
            // A missing repository or token is sent as an empty string rather than null.
            String sessionToken = repository != null ? repository.getSessionToken() : null;
            io.reactivex.disposables.Disposable disposable = cityRepository.postProfile(id.intValue(), sessionToken != null ? sessionToken : "", new ResultCallback<ProfilePostResponse>() {
                @Override
                public void onError(ApiError e) {
                    hideLoading();
                    getErrorMessage4().setValue(e.getMessage());
                }

                @Override
                public void onSuccess(ProfilePostResponse t) {
                    hideLoading();
                    getErrorMessage4().setValue("success");
                }
            });
            getDisposables().add(disposable);
        }
    }

    public final void selectCityFromProfile(Profile profile, List<City> data) {
        // -1 marks a profile with no stored city; a null or empty list has nothing to match.
        if (profile.getCityId() == -1 || data == null || data.isEmpty()) {
            return;
        }
        int index = 0;
        // Every entry is visited without breaking, so if several entries share the id, the last
        // one wins. The index counts all entries, including a leading placeholder.
        for (Object item : data) {
            City data2 = (City) item;
            Integer id = data2.getId();
            int profileCityId = profile.getCityId();
            if (id != null && id == profileCityId) {
                setSelectedCity(data2);
                selectedCityIndex.setValue(index);
            }
            index++;
        }

    }

    public final void selectProvinceFromProfile(Profile profile, List<City> data) {
        if (profile.getProvinceId() == -1) {
            return;
        }
        // An empty list logs a size of 0 and then matches nothing, leaving all state unchanged.
        Log.i("CityViewModel", "tryToSetSelectProvince: data={" + data.size() + '}');
        int index = 0;
        for (Object item : data) {
            City data2 = (City) item;
            Integer id = data2.getId();
            int profileProvinceId = profile.getProvinceId();
            if (id != null && id == profileProvinceId) {
                // selectProvince runs before the index is published, so the city sub-list and the
                // reset city index are already in place when observers of the province index fire.
                selectProvince(data2);
                selectedProvinceIndex.setValue(index);
            }
            index++;
        }

    }

    public final MutableLiveData<List<City>> getProvinces() {
        return provinces;
    }

    public final MutableLiveData<Integer> getSelectedCityIndex() {
        return selectedCityIndex;
    }

    public final void loadCities(final Profile profile) {
        showLoading();
        io.reactivex.disposables.Disposable disposable = cityRepository.getCities(new ResultCallback<List<City>>() {
            @Override
            public void onError(ApiError e) {
                hideLoading();
                getErrorMessage4().setValue(e.getMessage());
            }

            @Override
            public void onSuccess(List<City> t) {
                hideLoading();
                // a "please select" entry without id goes first in the list
                ArrayList<City> list = new ArrayList();
                // The placeholder at position 0 shifts every loaded entry by one. For a result
                // [A(id 5), B(id 7)] and a profile province id of 7, the matching index is 2. The
                // placeholder's null id never matches a profile id.
                list.add(new City(null, new ArrayList(), "انتخاب کنید", ""));
                list.addAll(t);
                getCities().setValue(list);
                Profile profile2 = profile;
                if (profile2 != null) {
                    selectProvinceFromProfile(profile2, list);

                }
            }
        });
        getDisposables().add(disposable);

    }

    public final MutableLiveData<Integer> getSelectedProvinceIndex() {
        return selectedProvinceIndex;
    }

    public final MutableLiveData<List<City>> getCities() {
        return cities;
    }
}
