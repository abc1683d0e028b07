/*
 * Profile screen that inflates its layout with data binding, wires the back button, the avatar
 * image and a native ad view, then loads the avatar. refreshAvatar rereads the stored path each
 * time, so a caller that has just saved a new path only needs to call it again.
 */
package com.garsaza.fakechat2020.ui.owner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.ui.binding.FragmentProfileBinding
import app.ui.friendinfo.ProfileAdsListener
import com.fake.chat.garsaza.free.R
import com.squareup.picasso.Picasso
import java.io.File

/**
 * The user's profile: shows the avatar stored in the preferences. A tap on it picks an image
 * (MainActivity, request 3), which is cropped (request 203); MainActivity then stores the path and
 * calls refreshAvatar().
 */
class ProfileFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only between onCreateView and onDestroyView, and every use here dereferences it with !!,
     * so refreshAvatar or a click run outside that span throws.
     */
    var binding: FragmentProfileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding!!.myButtonBack.setOnClickListener(this)
        binding!!.myImageViewAvatar.setOnClickListener(this)
        binding!!.myNativeAdsLayout.setOnLoadedResponse(ProfileAdsListener(this))
        refreshAvatar()
        return binding!!.root
    }

    // An empty stored path means no custom avatar has been set.
    fun refreshAvatar() {
        val path = preference.avatarPath
        if (path.length == 0) {
            binding!!.myImageViewAvatar.setImageResource(R.drawable.ic_user_default)
        } else {
            // fit() waits until the image view is measured and scales to its size; the default
            // icon shows while loading and stays if the file is missing or can't be decoded.
            Picasso.get()
                .load(File(path))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(binding!!.myImageViewAvatar)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.myButtonBack -> findNavController().navigateUp()
            R.id.myImageViewAvatar -> baseActivity.pickImage()
        }
    }

    override fun onDestroyView() {
        // The ad view is destroyed while the binding still points to it, and nulling binding
        // afterwards drops the fragment's hold on the destroyed views.
        binding!!.myNativeAdsLayout.destroy()
        binding = null
        super.onDestroyView()
    }
}
