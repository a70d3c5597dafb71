package callback

/** Handed to the mall channel pages by their host; it has no members of its own. */
interface ScrollListener
