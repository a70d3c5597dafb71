package listener

/** Told which page or item was picked. */
fun interface ItemSelectListener {
    fun onItemSelected(position: Int)
}
