/*
 * Inflates the empty layout and returns it as the fragment's view, with no arguments, observers or
 * state of its own.
 */
package com.belvolin.app.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.state.BaseFragment
import com.belvolin.app.R

class PlaceholderFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_empty, container, false)


        return view
    }


}
