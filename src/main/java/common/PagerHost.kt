package common

import androidx.recyclerview.widget.DiffUtil
import app.live.PageItem

/** The item callback the live bottom card's pager adapter diffs its pages with. */
typealias PagerHost = DiffUtil.ItemCallback<PageItem>
