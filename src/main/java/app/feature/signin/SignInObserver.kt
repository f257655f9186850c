/*
 * Dispatches a LiveData value by kind: 0 pushes an AuthState into a SignInRepository's loginState,
 * 1 fills a stats title's year text from a pair, and any other kind sets a title view's text. The
 * value's type must match the kind, since each branch casts without checking.
 */
package app.feature.signin
import com.belvolin.app.R

import app.stats.ui.StatsTitleViewHolder
import androidx.lifecycle.Observer
import com.belvolin.app.data.aws.AuthState
import kotlin.Pair
import app.home.nav.TitleViewHolder

class SignInObserver(
  private val kind: Int,
  private val target: Any,
) : Observer<Any> {
  override fun onChanged(it: Any) {
    when (kind) {
      0 -> {
        val it = it as AuthState
        val signInRepository = this.target as SignInRepository
        signInRepository.loginState.value = it
      }
      1 -> {
        val it = it as Pair<String, String>
        val holder = this.target as StatsTitleViewHolder
        // The pair's two strings fill the two-argument format, e.g. ("2020", "2021").
        holder.binding.root.findViewById<android.widget.TextView>(R.id.stats_title_year)?.text = holder.context.getString(R.string.default_string_format_two_numeric_args, *arrayOf(it.first, it.second))
      }
      else -> {
        val s = it as String
        val textCard = (this.target as TitleViewHolder).itemView.findViewById<android.widget.TextView>(R.id.title)
        textCard?.text = s
      }
    }
  }
}
