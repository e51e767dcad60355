/*
 * Shows and edits the user's profile. When the view is created it wires the click handlers, loads
 * the profile from the network or from local storage depending on a permission check, and observes
 * the profile and error LiveData. Each editable field opens a dialog fragment built by reflection
 * and seeded from the current user data. The dialog's selection listener writes the chosen value
 * straight into the bound views, and only the city choice also changes the profile object. Logout
 * is handed to LogoutDialogFragment, shown on the activity's fragment manager.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.request.RequestOptions
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.app.ImageLoader
import ir.ralvirel.bami.binding.ProductDetailBinding8
import ir.ralvirel.bami.network.ApiError.ErrorType
import ir.ralvirel.bami.data.model.City
import ir.ralvirel.bami.data.model.Gender
import ir.ralvirel.bami.data.model.Profile
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.base.BaseViewModel
import ir.ralvirel.bami.presentation.base.city.CitySelectionFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.profile.PanelViewModelFactory
import ir.ralvirel.bami.profile.ProfileViewModel
import ir.ralvirel.bami.util.AppLogger
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.misc.permission.LocationPermissionHelper

class EditProfileFragment : BaseFragment<ProfileViewModel, ProductDetailBinding8>() {
    /**
     * Read when the avatar icon or the logout item is tapped, so it must be assigned before then;
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: MainNavigator
    override val layoutId: Int get() {
        return R.layout.fragment_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is installed in onCreate, ahead of onViewCreated, where viewModel is
        // dereferenced with !!.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // checkPermissions starts the profile load before the observers below are attached;
        // LiveData still delivers the latest value to them once they subscribe.
        checkPermissions()
        viewModel!!.profile.observe(viewLifecycleOwner, ProfileObserver)
        viewModel!!.errorType
            .observe(viewLifecycleOwner, Observer { errorType: ErrorType? ->
                if (ErrorType.UNAUTHORIZED === errorType) {
                    val message = getString(R.string.enter_again)
                    showToast(message)
                } else {
                    val error = getString(R.string.data_not_fetched)
                    showToast(error)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showBirthDateDialog() {
        val profile = viewModel!!.profile.value
        val birthDate = profile?.dateOfBirth
        val fragment =
            newInstance<BirthDateFragment>()
        // With no stored date, the dialog gets no preset date.
        if (birthDate != null) {
            fragment.setSelectedDate(birthDate)
        }
        fragment.setListener(object : SelectionListener {
            override fun onValueSelected(dateOfBirth: String) {
                displayBirthDate(dateOfBirth)
            }
        })
        showDialog(fragment as BaseDialogFragment<BaseViewModel, ViewDataBinding>)
    }

    private fun showCityDialog() {
        val profile = viewModel!!.profile.value
        val fragment =
            newInstance<CitySelectionFragment>()
        fragment.profile = profile
        fragment.listener = object : SelectionListener.CityListener {
            override fun onCitySelected(province: City, city: City) {
                displayCity(city.name ?: "")

                // Update the city details for the profile
                val profile = viewModel!!.profile.value
                // The profile is read again when the city is picked, not when the dialog opened,
                // and is changed in place. province.id, city.id and city.name are asserted with
                // !!, so a City lacking one of them throws after the label has been updated.
                if (profile != null) {
                    profile.provinceId = province.id!!
                }
                if (profile != null) {
                    profile.cityId = city.id!!
                }
                if (profile != null) {
                    profile.city = city.name!!
                }
            }
        }
        showDialog(fragment as BaseDialogFragment<BaseViewModel, ViewDataBinding>)
    }

    private fun showGenderDialog() {
        // Gender and nickname dialogs are seeded from repository.getUser() rather than the profile
        // LiveData; if the repository or user is null, parseGender receives null.
        val profile = viewModel!!.repository?.getUser()
        val gender = profile?.gender
        val fragment =
            newInstance<GenderFragment>()
        fragment!!.setGender(fragment.parseGender(gender))
        fragment.setListener(object : SelectionListener.GenderListener {
            override fun onGenderSelected(value: Gender) {
                // Display the selected gender
                displayGender(value)
            }
        })
        showDialog(fragment as BaseDialogFragment<BaseViewModel, ViewDataBinding>)
    }

    private fun showNicknameDialog() {
        val profile = viewModel!!.repository?.getUser()
        val nickname = profile?.nickname
        val fragment =
            newInstance<NicknameFragment>()
        // A missing nickname presets an empty string.
        fragment.setNickname(nickname ?: "")
        fragment.setListener(object : SelectionListener {
            override fun onValueSelected(nickname: String) {
                // Display the selected nickname
                displayNickname(nickname)
            }
        })
        showDialog(fragment as BaseDialogFragment<BaseViewModel, ViewDataBinding>)
    }

    private fun listenAvatarChanges() {
        // The navigator opens the avatar editor, and the id it returns is loaded straight into the
        // icon.
        navigator!!.openEditPhoto(object : SelectionListener {
            override fun onValueSelected(avatarId: String) {
                // Load the avatar using Glide
                loadAvatar(avatarId)
            }
        })
    }

    private fun checkPermissions() {
        val canWriteToStorage = LocationPermissionHelper.hasPermission(context!!)
        // With the permission granted the profile is fetched remotely; otherwise the locally
        // stored copy is loaded.
        if (canWriteToStorage) viewModel!!.fetchProfile() else viewModel!!.loadProfileFromLocal()
    }

    private fun initViewModel() {
        setViewModelFactory(
            PanelViewModelFactory(
                AppContainer.userRepository,
                AppContainer.panelRepository
            )
        )
    }

    private fun loadAvatar(avatarId: String) {
        val context = context
        // The callback can arrive after the fragment is detached, when context is null; the load
        // is then skipped.
        if (context != null) {
            ImageLoader.with(context).load(avatarId)
                .apply(RequestOptions.circleCropTransform())
                .transition(GenericTransitionOptions.with(R.anim.slide_left_in))
                .placeholder(R.drawable.crusade)
                .into(binding.icon)
        }
    }

    private fun showDialog(fragment: BaseDialogFragment<BaseViewModel, ViewDataBinding>) {
        fragment.show(childFragmentManager, fragment.getTag())
    }

    private fun displayBirthDate(dateOfBirth: String?) {
        // Expects year-month-day separated by dashes. For example, "1370-05-12" splits into
        // ["1370","05","12"], so formatDateSlash receives 12, 5, 1370. A null value or fewer than
        // three numeric parts throws.
        val parts = dateOfBirth!!.split("-")

        // Display only year, month, and day
        val birthDateInfo = binding.editInclude.titleView
        birthDateInfo.text = PersianDateUtils.toPersianDigits(
            PersianDateUtils.formatDateSlash(
                parts[2].toInt(),
                parts[1].toInt(),
                parts[0].toInt()
            )
        )
    }

    private fun displayCity(city: String) {
        val cityInfo = binding.editInclude.subtitleView
        cityInfo.text = city
    }

    private fun displayGender(gender: Gender) {
        val genderInfo = binding.editInclude.valueView
        genderInfo.text = gender.displayName
    }

    private fun displayNickname(nickname: String) {
        val tvNickname = binding.nicknameProfile
        tvNickname.text = nickname
    }

    private fun setupListeners() {
        // The view model is bound first so layout expressions can read it; both the nickname label
        // and the image open the nickname dialog.
        binding.viewModel = viewModel
        binding.icon.setOnClickListener { v: View? ->
            listenAvatarChanges()
        }
        binding.nicknameProfile.setOnClickListener { v: View? ->
            showNicknameDialog()
        }
        binding.image.setOnClickListener { v: View? -> showNicknameDialog() }
        binding.editInclude.genderButton.setOnClickListener { v: View? ->
            showGenderDialog()
        }
        binding.editInclude.birthDateButton.setOnClickListener { v: View? ->
            showBirthDateDialog()
        }
        binding.editInclude.cityButton.setOnClickListener { v: View? -> showCityDialog() }
        // The logout item is found by id inside the container, and the dialog is shown only while
        // the fragment is attached to an activity.
        binding.editProfileContainer.findViewById<TextView>(R.id.logout).setOnClickListener {
            val fragment: LogoutDialogFragment = newInstance<LogoutDialogFragment>()
            fragment.setNavigator(navigator)
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) fragment.show(
                fragmentManager,
                fragment.tag
            )
        }
    }

    /**
     * A stateless singleton that only logs the nickname and never touches views.
     */
    private object ProfileObserver : Observer<Profile> {
        override fun onChanged(response: Profile?) {
            AppLogger.verbose("axe profile: " + response?.nickname)
        }
    }

}

/**
 * Creates T through its public no-argument constructor by reflection; a class without one makes
 * the call throw at runtime.
 */
private inline fun <reified T : Any> newInstance(): T = T::class.java.newInstance()
