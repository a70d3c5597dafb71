package listener

/** The home page's header hook (MainFragment.setHeaderCallback); HomeFragment hands it one that does nothing. */
interface HeaderCallback
