package com.sytavel.quikrfood.feature.search

/**
 * Listener handed to SearchAdapter; the adapter keeps it but calls none of its members.
 */
interface OnSearchListner
