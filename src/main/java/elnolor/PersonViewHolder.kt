/*
 * View holder for an athlete row. It inflates the person layout, checks its twelve required child
 * views, and then binds the profile image, bib, HTML name, nationality and flag, up to four
 * shooting results, the follow controls and a details button. The image loader, flag resolver and
 * both click actions come from the constructor. The follow action and profile thunk are shared by
 * every bind of this holder, not taken from the model. Follow state is watched live through
 * followState, tied to the given lifecycle owner.
 */
package elnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.country.IocCountryResolver
import app.live.DispatchingThunk
import app.live.LiveViewObserver
import app.ui2.ImageLoader as ImageRepository
import app.ui2.ViewLifecycleObserver
import databinding.PersonItemBinding
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorPersonItemViewModel as PersonItemViewModel
import androidx.core.text.HtmlCompat

class PersonViewHolder(
    inflater: LayoutInflater, parent: ViewGroup,
    val imageRepository: ImageRepository,
    val lifecycleOwner: LifecycleOwner,
    val worldDataProvider: IocCountryResolver,
    val toggleFollow: FollowToggleAction,
    val viewAthleteProfile: DispatchingThunk
) : BindingViewHolder<PersonItemBinding>(inflateBinding(inflater, parent)) {

    /**
     * One observer helper per holder; each bind asks it to watch the new model's isFollowing.
     */
    val followState = ViewLifecycleObserver<Boolean>()

    override fun bind(model: AthleteItemViewModel) {
        model as PersonItemViewModel
        // The profile-size image for the model's ibuId is loaded straight into the row's image
        // view.
        imageRepository.loadAthleteImage(ImageRepository.AthleteImageSize.PROFILE, model.ibuId, binding.athleteImage)
        binding.bib.text = model.bib
        // Flag 0 is HtmlCompat's legacy mode, the same mode the intermediate rows use.
        binding.name.text = HtmlCompat.fromHtml(model.nameHtml, 0)
        binding.nationality.text = model.nationality
        // The same nationality string drives both the text and the flag icon.
        binding.flag.setImageResource(worldDataProvider.getFlagIconResId(model.nationality))
        // Shooting slot i shows shootings[i] if that entry exists and is hidden otherwise. With
        // two entries, slots 1 and 2 show and slots 3 and 4 are GONE. Entries past the fourth are
        // never shown.
        listOf(
            binding.shooting1,
            binding.shooting2,
            binding.shooting3,
            binding.shooting4).forEachIndexed { index, it ->
                if (index < model.shootings.size) {
                    // Each entry must be a Number, or the cast throws, and fractions are cut off
                    // by toInt().
                    it.text = (model.shootings[index] as Number).toInt().toString()
                }
                it.visibility = if (index < model.shootings.size) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        // Team members hide the follow button, flag and nationality together.
        val followVisibility = if (model.isPartOfTeam) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.followButton.visibility = followVisibility
        binding.flag.visibility = followVisibility
        binding.nationality.visibility = followVisibility
        // A new observer is created for each change, bound to this holder.
        followState.observe(model.isFollowing, lifecycleOwner) { LiveViewObserver(this, 1).onChanged(it) }
        // Listeners are set again on every bind, replacing the earlier ones.
        binding.followButton.setOnClickListener { toggleFollow() }
        // The status label is shown only for intermediate placeholder rows.
        binding.statusLabel.visibility = if (model.intermediatePlaceholder) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.detailsButton.setOnClickListener { viewAthleteProfile() }
    }

    private companion object {
        /**
         * Same lookup pattern as the intermediate row. id tracks the last lookup so the exception
         * names the first missing view, and the root must be a ConstraintLayout.
         */
        fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): PersonItemBinding {
            val view = inflater.inflate(2131558581, parent, false)
            var id = 2131361937
            val bib = ViewBindings.findChildViewById(view, id) as TextView?
            if (bib != null) {
                id = 2131361940
                val flag = ViewBindings.findChildViewById(view, id) as ImageView?
                if (flag != null) {
                    id = 2131361942
                    val followButton = ViewBindings.findChildViewById(view, id) as AppCompatButton?
                    if (followButton != null) {
                        id = 2131361944
                        val athleteImage = ViewBindings.findChildViewById(view, id) as ImageView?
                        if (athleteImage != null) {
                            id = 2131361952
                            val name = ViewBindings.findChildViewById(view, id) as TextView?
                            if (name != null) {
                                id = 2131361953
                                val nationality = ViewBindings.findChildViewById(view, id) as TextView?
                                if (nationality != null) {
                                    id = 2131361997
                                    val detailsButton = ViewBindings.findChildViewById(view, id) as Button?
                                    if (detailsButton != null) {
                                        id = 2131362968
                                        val statusLabel = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (statusLabel != null) {
                                            id = 2131362979
                                            val shooting1 = ViewBindings.findChildViewById(view, id) as TextView?
                                            if (shooting1 != null) {
                                                id = 2131362980
                                                val shooting2 = ViewBindings.findChildViewById(view, id) as TextView?
                                                if (shooting2 != null) {
                                                    id = 2131362981
                                                    val shooting3 = ViewBindings.findChildViewById(view, id) as TextView?
                                                    if (shooting3 != null) {
                                                        id = 2131362982
                                                        val shooting4 = ViewBindings.findChildViewById(view, id) as TextView?
                                                        if (shooting4 != null) {
                                                            return PersonItemBinding(view as ConstraintLayout, bib,
                                                                flag, followButton, athleteImage, name, nationality,
                                                                detailsButton, statusLabel, shooting1, shooting2,
                                                                shooting3, shooting4)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, with id still naming the missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
