package ir.ralvirel.bami.home2

/** Told which category of the home list was tapped. */
interface HomeItemClickListener {
    fun onItemClick(categoryCode: Int, categoryName: String?)
}
