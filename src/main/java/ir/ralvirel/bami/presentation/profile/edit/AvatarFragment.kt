/*
 * Lets the user change the profile picture either from a 3-column grid of avatars or from a
 * gallery image. Avatars come from fetchAvailableAvatars. Picking one calls selectAvatar with its
 * id and passes the avatar's string to the listener. Tapping the top card opens the picker, and
 * its result is copied into a cache file, uploaded with uploadAvatar, and reported as the content
 * URI string. Messages from avatarMessage are shown as they arrive.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.MainBaseBinding
import ir.ralvirel.bami.data.model.AvailableAvatar
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.profile.PanelViewModelFactory
import ir.ralvirel.bami.profile.ProfileViewModel
import java.io.File

/**
 * Profile photo: choose one of the server's avatars or upload a picture from the gallery; the
 * listener gets the new image's address.
 */
class AvatarFragment : BaseFragment<ProfileViewModel, MainBaseBinding>() {
    override val layoutId: Int get() = R.layout.fragment_edit_photo
    /**
     * Optional. When it is null, picks still reach the view model and only the callback is
     * skipped.
     */
    private var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(PanelViewModelFactory(AppContainer.userRepository, AppContainer.panelRepository))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = AvatarAdapter(object : SelectionListener.AvatarListener {
            override fun onAvatarSelected(avatar: AvailableAvatar) {
                // An avatar with a null id is dropped completely: the return leaves before the
                // listener is told anything.
                viewModel.selectAvatar(avatar.id ?: return)
                // A null image string reaches the listener as an empty string.
                listener?.onValueSelected(avatar.avatar.orEmpty())
            }
        })
        binding.topCard.setOnClickListener {
            // The request code lets onActivityResult recognise this picker's answer.
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE)
        }
        // Bound to the view's lifecycle, so the observer goes away with the view.
        viewModel.avatarMessage.observe(viewLifecycleOwner, Observer { showMessage(it) })
        viewModel.fetchAvailableAvatars()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, a cancelled pick, and a result that carries no URI.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || uri == null) return
        // The name is fixed, so each upload overwrites the previous copy in the cache.
        val file = File(requireContext().cacheDir, "avatar.jpg")
        // If the content resolver gives no stream, the elvis returns, so there is no upload and no
        // callback.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        viewModel.uploadAvatar(file)
        // The listener gets the local content URI, not an address from the server.
        listener?.onValueSelected(uri.toString())
    }

    companion object {
        private const val PICK_IMAGE = 1201
    }
}
