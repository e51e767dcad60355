/*
 * Shows a dialog with two spinners for picking a province and then a city, and hands the chosen
 * pair to listener. onCreate asks the view model to load data for profile. The view model's cities
 * list then fills the province spinner, and its provinces list fills the city spinner. After each
 * fill, a posted task asks the view model to preselect entries from profile, and the index
 * LiveData it updates moves the spinners and records the chosen City objects. A "success" value on
 * errorMessage4 passes province and city to listener and closes the dialog.
 */
package ir.ralvirel.bami.presentation.base.city

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.SpinnerBinding
import ir.ralvirel.bami.data.model.City
import ir.ralvirel.bami.data.model.Profile
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.presentation.profile.edit.SelectionListener
import ir.ralvirel.bami.util.spinner.onItemSelect

class CitySelectionFragment : BaseDialogFragment<CityViewModel, SpinnerBinding>() {
    override val layoutId = R.layout.spinner_content
    /**
     * This is lateinit, so it must be assigned before a "success" result arrives or reading it
     * throws.
     */
    lateinit var listener: SelectionListener.CityListener

    /**
     * Read in onCreate and by the posted preselection tasks, so it has to be set before the
     * fragment is created; when it is null, nothing is preselected.
     */
    var profile: Profile? = null

    /**
     * Kept in step with the spinners, both from user picks and from index updates. The success
     * branch reads it with !!, so it must be non-null by then.
     */
    private var province: City? = null
    private var city: City? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(CityViewModelFactory(AppContainer.cityRepository, AppContainer.userRepository))
        // Loading starts in onCreate rather than onViewCreated, so it runs once per fragment
        // instance and not again when only the view is recreated.
        viewModel.loadCities(profile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.submitButton.setOnClickListener { dismissDialog() }
        // Both spinners get an empty CitySpinnerAdapter first, because the observers below cast
        // spinner.adapter to that type.
        setupSpinner(binding.provinceSpinner)
        setupSpinner(binding.citySpinner)

        binding.provinceSpinner.onItemSelect { province ->
            viewModel.selectProvince(province)
            this.province = province
        }

        binding.citySpinner.onItemSelect { city ->
            viewModel.setSelectedCity(city)
            this.city = city
        }

        // The LiveData named cities feeds the province spinner and the one named provinces feeds
        // the city spinner, through the observers below.
        viewModel.cities.observe(viewLifecycleOwner, ProvinceObserver(this))
        viewModel.provinces.observe(viewLifecycleOwner, CityObserver(this))

        viewModel.selectedProvinceIndex.observe(viewLifecycleOwner, Observer { provincePosition ->
            provincePosition?.let {
                Log.i("CitySelectionDialogFrag", "onViewCreated: provincePosition={$it}")
                Log.i("CitySelectionDialogFrag", "onViewCreated: province adapter={${binding.provinceSpinner.adapter}}")
                // false turns off the selection animation. The item is read back from the adapter
                // so the cached value matches the shown position; index 2 gives the third entry of
                // the current list.
                binding.provinceSpinner.setSelection(it, false)
                province = (binding.provinceSpinner.adapter as ArrayAdapter<City>).getItem(it)
            }
        })

        viewModel.selectedCityIndex.observe(viewLifecycleOwner, Observer { cityPosition ->
            cityPosition?.let {
                Log.i("CitySelectionDialogFrag", "onViewCreated: cityPosition={$it}")
                Log.i("CitySelectionDialogFrag", "onViewCreated: city adapter={${binding.citySpinner.adapter}}")
                binding.citySpinner.setSelection(it, false)
                city = (binding.citySpinner.adapter as ArrayAdapter<City>).getItem(it)
            }
        })

        // Results arrive as strings: "NO_ITEM_SELECTED" asks for a province first, "success"
        // delivers the pair and closes the dialog, any other non-null value asks to retry, and
        // null is ignored.
        viewModel.errorMessage4.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it) {
                    "NO_ITEM_SELECTED" -> showToast(getString(R.string.choose_your_province_first))
                    "success" -> {
                        listener.onCitySelected(province!!, city!!)
                        showToast(getString(R.string.update_successfully))
                        dismissDialog()
                    }
                    else -> showToast(getString(R.string.please_retry))
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}

    private fun setupSpinner(spinner: Spinner) {
        // context!! throws if the fragment is detached; this runs from onViewCreated, while it is
        // attached.
        val adapter = CitySpinnerAdapter(context!!, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(R.layout.simple_spinner_item)
        spinner.adapter = adapter
    }

    inner class CitySpinnerAdapter(context: Context, textViewResourceId: Int) :
        ArrayAdapter<City>(context, textViewResourceId) {
        /**
         * Count, items and row text all come from this list instead of ArrayAdapter's own storage,
         * and null counts as empty.
         */
        private var cities: List<City>? = null

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return if (cities != null) cities!!.size else 0
        }

        /**
         * Returns null for a missing or empty list; any other out-of-range position throws from
         * the list access.
         */
        override fun getItem(position: Int): City? {
            return if (cities == null || cities!!.isEmpty()) null else cities!![position]
        }

        fun setCities(cities: List<City>?) {
            this.cities = cities
            notifyDataSetChanged()
        }

        override fun getView(i: Int, view: View?, viewgroup: ViewGroup): View {
            val v = super.getView(i, view, viewgroup) as TextView
            v.setTextColor(Color.BLACK)
            // super.getView inflates or reuses the row, and its text is then replaced by the city
            // name, or left empty when there is no list.
            v.text = cities?.get(i)?.name ?: ""
            return v
        }

        override fun getDropDownView(position: Int, cnvtView: View?, prnt: ViewGroup): View {
            val v = super.getDropDownView(position, cnvtView, prnt) as TextView
            v.setTextColor(Color.BLACK)
            v.text = cities?.get(position)?.name ?: ""
            return v
        }
    }

    private class ProvinceObserver(val fragment: CitySelectionFragment) : Observer<List<City>> {
        override fun onChanged(provinces: List<City>?) {
            provinces?.let {
                with(fragment.binding.provinceSpinner.adapter as CitySpinnerAdapter) {
                    setCities(provinces)
                    // Posting delays the profile-based preselection to a later turn of the main
                    // thread's message loop, after setCities has returned and the spinner has been
                    // told about the new items.
                    Handler().post(ProvinceLoadRunnable(it, this@ProvinceObserver))
                }
            }
        }

        private class ProvinceLoadRunnable(val cities: List<City>, val observer: ProvinceObserver) : Runnable {
            override fun run() {
                // Without a profile nothing is preselected and the user chooses from scratch.
                observer.fragment.profile?.let {
                    observer.fragment.viewModel.selectProvinceFromProfile(it, cities)
                }
            }
        }
    }

    private class CityObserver(val fragment: CitySelectionFragment) : Observer<List<City>> {
        override fun onChanged(cities: List<City>?) {
            cities?.let {
                with(fragment.binding.citySpinner.adapter as CitySpinnerAdapter) {
                    setCities(cities)
                    // This uses the same delay as for provinces, so the city index from the
                    // profile is applied only after the city list is in the adapter.
                    Handler().post(CityLoadRunnable(it, this@CityObserver))
                }
            }
        }

        private class CityLoadRunnable(val cities: List<City>, val observer: CityObserver) : Runnable {
            override fun run() {
                observer.fragment.profile?.let {
                    observer.fragment.viewModel.selectCityFromProfile(it, cities)
                }
            }
        }
    }
}
