package com.sytavel.quikrfood.utils

/**
 * Whether a product is among the stored favourites, and the id of that favourite.
 */
class FavoriteData {

    private var favoriteID: String = "0"

    private var favorite: Boolean = false

    fun setFavoiriteID(favoriteID: String) {
        this.favoriteID = favoriteID
    }

    fun getFavoiriteID(): String {
        return favoriteID
    }

    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    fun isFavorite(): Boolean {
        return favorite
    }
}
