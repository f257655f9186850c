package valvobex

import app.ui3.ViewRootBinding

/** The spacer row around the country sections; it shows nothing, so bind keeps the no-op. */
class BackgroundTopItemViewHolder(binding: ViewRootBinding) : ValvoBexViewHolder(binding)
