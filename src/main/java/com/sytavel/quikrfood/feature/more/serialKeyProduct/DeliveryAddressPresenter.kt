/*
 * Loads, deletes and updates delivery addresses through DeliveryAddressInteractor and reports the
 * results to an attached DeliveryAddressView. Each online action checks connectivity, shows
 * loading and subscribes to the interactor's stream. A successful load goes through onSucess,
 * which adds the stored Profile before populateData is called; a successful delete or update
 * reloads the list with getData. All three share one error mapping: an empty message shows the
 * no-search-result empty view, the exact text "no data" shows the no-data empty view, and any
 * other message goes to GlobalUtils.checkError. When offline, getData reads from
 * getDeliveryAddressOffline, while delete and update only show a no-network popup.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.initial.BaseView
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.functions.Consumer

/**
 * The context is used for connectivity checks, string lookups, interactor calls and dialogs.
 */
class DeliveryAddressPresenter(private var context: Context) : MvpBasePresenter<DeliveryAddressView>() {

    /**
     * One interactor serves every method here, so all reads and writes go through the same object.
     */
    val interactor = DeliveryAddressInteractor()

    /**
     * Only the online branch passes sessionId on, to the interactor; the offline branch does not
     * use it.
     */
    fun getData(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {

            if (isViewAttached) {
                view?.showLoading()
            }
            // On success the list is not handed to the view directly: onSucess first fetches the
            // profile, so populateData receives both together.
            interactor.getDeliveryAddress(context, sessionId).subscribe(Consumer {
                if (isViewAttached) {
                    onSucess(it)
                    view?.hideLoading()
                }
            }, Consumer { error ->
                if (TextUtils.isEmpty(error.localizedMessage)) {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_search_result))
                } else {
                    // This is exact string equality, so a message such as "No data" or "no data
                    // found" falls through to checkError instead.
                    if (error.localizedMessage == "no data") {
                        view?.hideLoading()
                        view?.showEmptyView(context.getString(R.string.info_no_data))
                    } else {
                        view?.let { GlobalUtils.checkError(error.localizedMessage, it, context) }
                    }
                }
            })
        } else {
            // The offline source feeds the same onSucess call and the same error mapping as the
            // online request.
            interactor.getDeliveryAddressOffline().subscribe(Consumer {
                if (isViewAttached) {
                    onSucess(it)
                    view?.hideLoading()
                }
            }, Consumer { error ->
                if (TextUtils.isEmpty(error.localizedMessage)) {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_search_result))
                } else {
                    if (error.localizedMessage == "no data") {
                        view?.hideLoading()
                        view?.showEmptyView(context.getString(R.string.info_no_data))
                    } else {
                        view?.let { GlobalUtils.checkError(error.localizedMessage, it, context) }
                    }
                }
            })
        }
    }

    /**
     * Deletes one address by its delivery ID, then refreshes the whole list.
     */
    fun deleteDeliveryAddress(deliveryID: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (isViewAttached) {
                view?.showLoading()
            }
            // After a successful delete the list is fetched again through getData, not edited in
            // place, so the view shows the server's list; getData shows loading a second time.
            interactor.deleteDeliverAddress(context, deliveryID, sessionId).subscribe(Consumer {
                if (isViewAttached) {
                    view!!.hideLoading()
                    getData(sessionId)
                }
            }, Consumer { error ->
                if (TextUtils.isEmpty(error.localizedMessage)) {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_search_result))
                } else {
                    if (error.localizedMessage == "no data") {
                        view?.hideLoading()
                        view?.showEmptyView(context.getString(R.string.info_no_data))
                    } else {
                        view?.let { GlobalUtils.checkError(error.localizedMessage, it, context) }
                    }
                }
            })
        } else {
            // Delete has no offline path: the user sees a popup and nothing is sent.
            CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * Follows the same pattern as deleteDeliveryAddress: a network check, the request, then a
     * reload on success.
     */
    fun updateDeliveryAddress(deliveryAddress: DeliverAddress, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (isViewAttached) {
                view?.showLoading()
            }
            // A successful update also triggers getData, so the edited address comes back from the
            // source rather than from the object passed in.
            interactor.updateDeliveryAddress(deliveryAddress, context, sessionId).subscribe(Consumer {
                if (isViewAttached) {
                    view!!.hideLoading()
                    getData(sessionId)
                }
            }, Consumer { error ->
                if (TextUtils.isEmpty(error.localizedMessage)) {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_search_result))
                } else {
                    if (error.localizedMessage == "no data") {
                        view?.hideLoading()
                        view?.showEmptyView(context.getString(R.string.info_no_data))
                    } else {
                        view?.let { GlobalUtils.checkError(error.localizedMessage, it, context) }
                    }
                }
            })
        } else {
            CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * Chains a second lookup: it reads the saved Profile and calls populateData with the addresses
     * and that profile. If the profile read fails, loading is only hidden and the view gets no
     * data.
     */
    private fun onSucess(addresses: List<DeliverAddress>?) {
        interactor.getProfileDb().subscribe(Consumer { profile ->
            view?.let { it.populateData(addresses!!, profile) }
        }, Consumer {
            view?.hideLoading()
        })
    }
}
